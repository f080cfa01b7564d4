/*
 * Collects server addresses and request paths as compile-time string constants. Base addresses end
 * with a slash and relative paths do not start with one, so joining BASE_API with LOGIN gives
 * exactly one slash before v1. Paths ending in ? expect query parameters to be appended after
 * them.
 */
package com.welrevo.android.constant;

public class HeroURL {
    public static final String WL = "yhb";

    public  static final String BASE_STATIC = "https://static.broker.example/";
    public  static final String BASE = "https://api.broker.example/";
    public  static final String BASE_API = "https://api.broker.example/";
    public static final String BASE_H5 = "https://t-h5.broker.example/";
    /**
     * BASE_SAMPLE_ONE has no trailing slash while BASE_SAMPLE_6 has one, so they are not
     * interchangeable when a path is appended.
     */
    public static final String BASE_SAMPLE_ONE = "v3";
    public static final String BASE_SAMPLE_6 = "v3/";
    public static final String BASE_PRICE = "https://price.broker.example/";

    /**
     * A bare host name with no scheme, paired with the separate numeric port below.
     */
    public static final String HOST_STOMP = "rtprice.broker.example";
    public static final int HOST_STOMP_PORT = 61613;
    public static final String LOGIN = "v1/user/login";
    public static final String V4_USER = "v4/user/?";
    public static final String SMART_TIP_READ = "v1/user/smart_tips/";
    public static final String SMART_TIP_NEXT = "v1/user/smart_tips/next/?";
    public static final String IMAGE_CODE = "v1/imagevcode/";
    public static final String SNS_CODE = "v1/captcha/";
    public static final String REGISTER = "v1/user/create";
    public static final String FIND_LOGIN_PASSWORD = "v1/user/password/";
    public static final String FIND_TRADE_PASSWORD = "v1/user/real/tradepassword/set/";
    public static final String PUSH_DEVICE = "v1/user/push_device/register/";
    public static final String MARQUEE = "v1/marquee/?";
    public static final String USE_HELP_LIST = "v1/article/title_list/?";
    /**
     * Unlike the other query paths, this one already carries the wl parameter with the same value
     * as WL, so changing WL does not change it.
     */
    public static final String BANNER = "v1/user/banner/home/?wl=yhb";
    public static final String INBOX_MESSAGE_NUM = "v1/user/inbox/message/number/?";
    public static final String INBOX_MESSAGE_LIST = "v1/user/inbox/message/list/?";
    public static final String SNAPSHOT = "v2/symbol/snapshot?";
    public static final String CANDLE = "v3/price/candle?";
    public static final String USE_HELP_DETAIL = "v1/article/detail/?";


    /**
     * Built by concatenation at compile time and ending at article-id=, so the caller appends the
     * id; H5_NOVICE_DETAIL holds the same text.
     */
    public static final String H5_HELP_DETAIL = BASE_H5 + "s/help-detail.html?article-id=";
    public static final String H5_NOVICE_DETAIL = BASE_H5 + "s/help-detail.html?article-id=";
    public static final String H5_TUTORIAL_DETAIL = BASE_H5 + "s/tutorial-detail.html?article-id=";
    public static final String H5_NEWS = BASE_H5 + "s/news.html";
    public static final String H5_CALENDAR = BASE_H5 + "s/calendar.html";
    public static final String H5_INBOX = "https://t-app.broker.example/yhb/s/inbox.html?source=androidapp";
    public static final String H5_PASSWORD = "https://t-app.broker.example/yhb/s/recovery-password.html?source=androidAppRemoveBack";
    public static final String H5_REGISTER = "https://t-app.broker.example/yhb/s/my-guide/yhb/register.html";
    public static final String H5_MAIN = "https://t-app.broker.example/yhb/s/main.html";

}
