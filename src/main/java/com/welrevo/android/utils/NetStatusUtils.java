/*
 * Classifies the current connection into a small integer code, based on ConnectivityManager's
 * active network.
 */
package com.welrevo.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @category 网络状态工具类
 */
public class NetStatusUtils {

    /**
     * 网络类型：0 没有网络，1 WIFI，2 移动网络，3 其它网络
     */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 0;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        // Any connected type other than Wi-Fi and mobile, such as Ethernet, lands here.
        return 3;
    }
}
