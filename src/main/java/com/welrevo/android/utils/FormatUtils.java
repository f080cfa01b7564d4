/*
 * Provides static helpers that check and round decimal text and numbers, and that turn Base64 text
 * into a Bitmap.
 */
package com.welrevo.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @category 数字格式与图片转换工具类
 */
public class FormatUtils {

    /**
     * 是否为带符号的十进制数，如 "12"、"-0.5"、"+1.25"；null、空串、"1.0E-4" 与 "NaN" 都不是
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[-+]?\\d+(\\.\\d+)?");
    }

    /**
     * 保留position位小数，四舍五入：(2, 1.005) 得 "1.01"
     */
    public static String decimalPositionFormat(int position, double value) {
        // valueOf builds from the double's shortest text, so HALF_UP rounds the decimal as
        // written; toPlainString keeps plain digits even for a negative position, so (-2, 1234.0)
        // gives "1200".
        return BigDecimal.valueOf(value).setScale(position, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 把数字字符串保留position位小数，四舍五入
     */
    public static String keepPrecision(String number, int position) {
        // number must be decimal text that BigDecimal accepts, such as "3.14159", which gives
        // "3.14" at position 2; other text throws NumberFormatException, which is not caught here.
        return new BigDecimal(number).setScale(position, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Base64 字符串转成图片，无法解码时返回 null
     */
    public static Bitmap stringtoBitmap(String string) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below; bytes that
            // decode but are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
