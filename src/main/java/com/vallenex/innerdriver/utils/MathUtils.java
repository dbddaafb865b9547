package com.vallenex.innerdriver.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值计算。
 */
public class MathUtils {

    /** value / divisor，四舍五入保留 scale 位小数，例如 divide(2345, 1000, 1) 为 2.3 */
    public static double divide(double value, int divisor, int scale) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
