/*
 * Keeps process-wide shared state in static fields reached through static getters and setters, so
 * every caller sees and overwrites the same values, with no locking around them. Most values live
 * only in memory and are lost when the process ends. The pro-quick value instead goes through
 * FileUtil to a file named proquick.txt under the application context, so it survives restarts.
 */
package com.welrevo.android.constant;

import android.net.Uri;

import com.welrevo.android.MyApplication;
import com.welrevo.android.bean.CateBean;
import com.welrevo.android.bean.V4UserBean;
import com.welrevo.android.utils.FileUtil;

import java.util.List;
import java.util.Map;

public class HeroData {
    public static final String PHONE_TEST = "13000000000";
    public static final String RegisterReource = "android_official";
    public static final String QUICK_SYMBOLS = "XTIUSD.MICRO,XAUUSD.MICRO,EURUSD.MICRO,GBPUSD.MICRO";
    /**
     * Starts as demo; the trailing note lists real and demo as the expected values, but
     * setRealDemo accepts any string.
     */
    public static String realDemo ="demo"; //real,demo
    public static List<String> listSamp6;
    public static List<String> messageDelete;
    public static List<String> messageMarkRead;
    /**
     * Raw List values carry no element type, so readers must cast the elements; getStompPrice and
     * setStompPrice pass this same reference without copying it.
     */
    public static Map<String, List> map;

    public static String snapJson;
    public static String candle;
    public static String isRed;
    public static CateBean.DataBean placeSingleDataBean;
    public static V4UserBean.DataBean dataBeanV4User;
    public  static Uri headUri = null;     // 头像的Uri
    public static void setRealDemo(String realDemo) {
        HeroData.realDemo = realDemo;
    }

    public static String getRealDemo() {
        return realDemo;
    }
    public static void setProQuick(String proQuick) {
        // Writes through FileUtil using the application context; getProQuick reads the same file
        // name, so the two names must stay identical or the saved value will not be found.
        FileUtil.saveDataToFileOverCover(MyApplication.getContext(),proQuick,"proquick.txt");


    }

    public static String getProQuick() {
        return FileUtil.loadDataFromFile(MyApplication.getContext(),"proquick.txt");
    }
    public static String getSnapJson() {
        return snapJson;
    }

    public static void setSnapJson(String snapJson) {
        HeroData.snapJson = snapJson;
    }
    public static V4UserBean.DataBean getV4UserDataBean() {
        return dataBeanV4User;
    }

    public static void setV4UserDataBean(V4UserBean.DataBean dataBeanV4User) {
        // Stores the bean reference itself, so later setter calls on that DataBean are seen by
        // every reader of getV4UserDataBean.
        HeroData.dataBeanV4User = dataBeanV4User;
    }

    public static CateBean.DataBean getPlaceSingleDataBean() {
        return placeSingleDataBean;
    }

    public static void setPlaceSingleDataBean(CateBean.DataBean placeSingleDataBean) {
        HeroData.placeSingleDataBean = placeSingleDataBean;
    }
    public static List<String> getListSamp6() {
        return listSamp6;
    }

    public static void setListSamp6(List<String> listSamp6) {
        HeroData.listSamp6 = listSamp6;
    }
    public static String getCandle() {
        return candle;
    }

    public static void setCandle(String candle) {
        HeroData.candle = candle;
    }
    public static String getIsRed() {
        return isRed;
    }

    public static void setIsRed(String isRed) {
        HeroData.isRed = isRed;
    }

    public static void setStompPrice(Map<String, List> map) {
        HeroData.map = map;
    }
    public static Map<String, List> getStompPrice() {
        return HeroData.map;
    }

    public static List<String> getMessageDelete() {
        return HeroData.messageDelete;
    }

    public static void setMessageDelete(List<String> messageDelete) {
        HeroData.messageDelete = messageDelete;
    }

    public static List<String> getMessageMarkRead() {
        return HeroData.messageMarkRead;
    }

    public static void setMessageMarkRead(List<String> messageMarkRead) {
        HeroData.messageMarkRead = messageMarkRead;
    }

    public static Uri getHeadUri() {
        return headUri;
    }

    public static void setHeadUri(Uri headUri) {
        HeroData.headUri = headUri;
    }
}
