/*
 * Subtracts, multiplies and divides doubles through BigDecimals built from each double's shortest
 * decimal text, so sub(0.3, 0.1) returns 0.2 rather than 0.19999999999999998. NaN or infinite
 * inputs make BigDecimal.valueOf throw NumberFormatException.
 */
package com.welrevo.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @category 精确的浮点运算
 */
public class DoubleUtil {

    /** 除法结果保留的小数位数 */
    private static final int DIV_SCALE = 10;

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 四舍五入到 10 位小数；除数为 0 时抛出 ArithmeticException
     */
    public static double divide(double v1, double v2) {
        // For example, divide(1, 3) is 0.3333333333, and divide(2, 3) rounds up to 0.6666666667.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
