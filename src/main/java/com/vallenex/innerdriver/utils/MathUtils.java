package com.vallenex.innerdriver.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic for displayed figures.
 */
public class MathUtils {

    /** value / divisor rounded half up to scale decimals: divide(2345, 1000, 1) gives 2.3. */
    public static double divide(double value, int divisor, int scale) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
