package com.vallenex.innerdriver.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额工具类：服务端金额以分为单位，显示时换算为元。
 */
public class MoneyUtil {

    /** 分转元，两位小数，例如 12345 为 "123.45"，null 为 "0.00" */
    public static String toYuan(Number fen) {
        long value = fen == null ? 0 : fen.longValue();
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
