/*
 * Shows long-duration Snackbar messages anchored to a given view, either arbitrary text or a fixed
 * no-network notice.
 */
package com.welrevo.android.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.welrevo.android.MyApplication;

/**
 * @category Snackbar工具类
 */
public class SnackBarUtil {

    /**
     * @param errString String
     */

    public static void showSnackBarView(View view, String errString) {
        // Exceptions from Snackbar.make, such as finding no suitable parent for the view, are
        // printed rather than passed to the caller.
        try {

            if (view != null) {
                Snackbar.make(view, errString, Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNetStatusMessage(View view) {
        Context mContext = MyApplication.getContext();
        if (mContext != null) {
            int apn = NetStatusUtils.getAPNType(mContext);
            // An APN type of 0 is treated as having no connection; any other value shows nothing.
            if (apn == 0) {
                if (view != null) {
                    Snackbar.make(view, "当前没有网络", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

}
