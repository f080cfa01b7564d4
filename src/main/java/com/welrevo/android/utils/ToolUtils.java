/*
 * Holds two small helpers: one colours the status bar and one checks phone-number text.
 */
package com.welrevo.android.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * @category 界面与输入校验工具类
 */
public class ToolUtils {

    /**
     * 设置状态栏颜色（Android 5.0 及以上）
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar colour only shows when the window draws the system bar backgrounds,
            // so that flag is added first; colorResId is a resource id and is resolved here. Below
            // 5.0 the call does nothing.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
        }
    }

    /**
     * 是否为大陆手机号：1 开头，第二位 3 至 9，共 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // matches must cover the whole string: "13000000000" passes, "12345678901" fails on its
        // second digit, and a leading "+86" fails outright.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
