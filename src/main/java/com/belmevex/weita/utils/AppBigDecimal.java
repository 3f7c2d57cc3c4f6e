/*
 * Money formatting and decimal arithmetic, done with BigDecimal to avoid binary double errors.
 */
package com.belmevex.weita.utils;

import java.math.BigDecimal;

/**
 * 金额计算
 */
public class AppBigDecimal {

    /**
     * 保留两位小数，如 12.5 → "12.50"
     */
    public static String formatMoney1(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static double multiply(double v1, double v2, int scale) {
        return multiply(v1, String.valueOf(v2), scale);
    }

    public static double multiply(double v1, String v2, int scale) {
        // Both values go through their decimal text, so 0.1 stays 0.1 rather than its long binary
        // expansion. The product is rounded half-up: 1.005 × 1 at scale 2 gives 1.0050, which
        // becomes 1.01.
        return new BigDecimal(String.valueOf(v1)).multiply(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double add(double v1, double v2) {
        // Unlike multiply, the sum is not rounded to any scale.
        return new BigDecimal(String.valueOf(v1)).add(new BigDecimal(String.valueOf(v2))).doubleValue();
    }
}
