package com.vallenex.innerdriver.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money texts: the server sends amounts in fen, screens show yuan.
 */
public class MoneyUtil {

    /** Fen to yuan with two decimals: 12345 gives "123.45", null "0.00". */
    public static String toYuan(Number fen) {
        long value = fen == null ? 0 : fen.longValue();
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
