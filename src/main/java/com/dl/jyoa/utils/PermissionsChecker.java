/*
 * Reports whether the app still lacks any of a set of runtime permissions, checked against the
 * Context given at construction.
 */
package com.dl.jyoa.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsChecker {
   private final Context context;

   public PermissionsChecker(Context context) {
       this.context = context;
   }

   /* 判断是否缺少权限 */
   private boolean lacksPermission(String permission) {
       return ContextCompat.checkSelfPermission(context, permission) ==
               PackageManager.PERMISSION_DENIED;
   }

   public boolean lacksPermissions(String... permissions) {
       for (String permission : permissions) {
           // Stops at the first denied permission; an empty argument list returns false.
           if (lacksPermission(permission)) {
               return true;
           }
       }
       return false;
   }
}
