package com.dl.jyoa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕密度相关工具类，setDefault 按设计稿宽度适配
 */
public class DensityUtil {
    /** 设计稿宽度(dp) */
    private static final float DESIGN_WIDTH = 360f;

    /**
     * Scales the activity's and the application's density so the screen's shorter side is
     * DESIGN_WIDTH dp; the font scale the user chose is kept.
     */
    public static void setDefault(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        DisplayMetrics sysMetrics = Resources.getSystem().getDisplayMetrics();
        float density = Math.min(appMetrics.widthPixels, appMetrics.heightPixels) / DESIGN_WIDTH;
        float scaledDensity = density * (sysMetrics.scaledDensity / sysMetrics.density);
        for (DisplayMetrics m : new DisplayMetrics[]{appMetrics, activity.getResources().getDisplayMetrics()}) {
            m.density = density;
            m.scaledDensity = scaledDensity;
            m.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 导航栏显示时返回其高度，未显示（屏幕全部可用）时返回0
     */
    public static int getNavigationBarHeightIfRoom(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        if (real.heightPixels <= usable.heightPixels && real.widthPixels <= usable.widthPixels) {
            return 0;
        }
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
