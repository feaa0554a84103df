/*
 * Requests the camera permission in a standalone activity and reports the outcome as the
 * activity's result code. startForResult passes the permission array as an extra, and initView
 * arms requiresCheck. onResume returns PERMISSIONS_GRANTED at once when nothing is missing, or
 * otherwise asks the system. onRequestPermissionsResult then finishes with PERMISSIONS_GRANTED or
 * PERMISSIONS_DENIED. checkCameraPermissions lets callers test first without opening the activity.
 */
package com.dl.jyoa.ui.prepare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.utils.PermissionsChecker;

public class CameraPermissionsActivity extends BaseActivity {
    /**
     * Matches only the system permission callback; it is separate from the requestCode a caller
     * gives to startForResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * These codes are 12 and 11, unlike PermissionsActivity's 0 and 1, so callers must compare
     * against this class's constants.
     */
    public static final int PERMISSIONS_GRANTED = 12; // 权限授予
    public static final int PERMISSIONS_DENIED = 11; // 权限拒绝

    private static final String EXTRA_PERMISSIONS =
            "com.permissions.EXTRA_PERMISSIONS";

    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    private static final String[] CameraPermission =
            new String[]{Manifest.permission.CAMERA,};

    //权限检查类
    private PermissionsChecker mChecker;

    // 是否需要系统权限检测, 防止和系统提示框重叠
    private boolean requiresCheck;

    /**
     * 获取权限集中需要申请权限的列表
     */
    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    /**
     * Any PERMISSION_DENIED entry gives false; so does an empty array (a cancelled request).
     */
    public static boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    private void requestPermissions(@NonNull String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }


    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraPermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, CameraPermission);
        activity.startActivityForResult(intent, requestCode);
    }

    // 返回值为true表示缺少相机权限
    public static boolean checkCameraPermissions(Context context){
        PermissionsChecker checker = new PermissionsChecker(context);
        // Returns true when the camera permission is still missing, so callers typically call
        // startForResult only on true.
        return checker.lacksPermissions(CameraPermission);
    }

    @Override
    protected void initView() {
        mChecker = new PermissionsChecker(this);
        requiresCheck = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A result for any other request code is also handled as a denial.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            requiresCheck = true;
            showMessage("获取权限成功");
            allPermissionsGranted();
        } else {
            // Unlike PermissionsActivity, a refusal finishes at once with no settings prompt.
            requiresCheck = false;
            setResult(PERMISSIONS_DENIED);
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A false flag skips exactly one resume and re-arms itself, so the resume that follows the
        // system dialog does not start a second request.
        if (requiresCheck) {
            String[] permissions = getPermissions();
            // When the permission is already granted, no dialog appears and the first resume
            // returns GRANTED.
            if (mChecker.lacksPermissions(permissions)) {
                requestPermissions(permissions);
            } else {
                allPermissionsGranted();
            }
        } else {
            requiresCheck = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permissions;
    }
}
