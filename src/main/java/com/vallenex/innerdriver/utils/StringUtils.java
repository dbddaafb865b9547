package com.vallenex.innerdriver.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 字符串工具类：判空、空串替换、数字解析（非法输入得 0）、金额与遮掩显示。
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** null 转为空串 */
    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return emptyIfNull(text);
    }

    /** null 转为空串，其他值取 toString() */
    public static String format(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String formatLocation(String location) {
        return emptyIfNull(location);
    }

    /** 乘客人数显示，空值显示 0 */
    public static String toDisplayText(String count) {
        return isBlank(count) ? "0" : count.trim();
    }

    public static String formatCount(Object count) {
        return count == null ? "0" : toDisplayText(count.toString());
    }

    /** 以元为单位的金额显示为两位小数，例如 "12.5" 为 "12.50"，非法值为 "0.00" */
    public static String formatMoney(Object yuan) {
        return BigDecimal.valueOf(toDouble(yuan)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 保留一位小数，例如 1.25f 为 "1.3" */
    public static String formatFloat(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** 手机号第 4-7 位用星号，例如 13812345678 为 138****5678；7 位以下原样返回 */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return emptyIfNull(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    /** 手机号后四位 */
    public static String getPhoneTail(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.length() <= 4 ? phone : phone.substring(phone.length() - 4);
    }

    /** 收款账号遮掩：手机号同 maskPhone，邮箱遮掩 @ 前除首尾外的字符，其他同 maskText */
    public static String maskAccount(String account) {
        if (isEmpty(account)) {
            return emptyIfNull(account);
        }
        int at = account.indexOf('@');
        if (at > 0) {
            return maskText(account.substring(0, at)) + account.substring(at);
        }
        if (account.matches("\\d{11}")) {
            return maskPhone(account);
        }
        return maskText(account);
    }

    /** 保留首尾字符，中间每个字符换成星号；两个字符时只保留首字符，例如 "张三" 为 "张*" */
    public static String maskText(String text) {
        if (text == null || text.length() < 2) {
            return emptyIfNull(text);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(text.charAt(0));
        int end = text.length() == 2 ? 2 : text.length() - 1;
        for (int i = 1; i < end; i++) {
            sb.append('*');
        }
        if (text.length() > 2) {
            sb.append(text.charAt(text.length() - 1));
        }
        return sb.toString();
    }

    public static String getText(TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString();
    }

    public static String getTrimmedText(TextView view) {
        return getText(view).trim();
    }

    /** 以英文逗号连接，null 为空串 */
    public static String join(List<String> items) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static double parseDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(Object value) {
        return parseDouble(value);
    }

    public static int parseInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(Object value) {
        return parseInt(value);
    }

    public static long parseLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(Object value) {
        return parseLong(value);
    }

    /** 秒数字符串转为 long，非法值为 0 */
    public static long toSeconds(Object seconds) {
        return parseLong(seconds);
    }

    /** 订单类型字符串转为 int，非法值为 0 */
    public static int parseOrderType(Object orderType) {
        return parseInt(orderType);
    }

    public static int toOrderType(Object orderType) {
        return parseInt(orderType);
    }
}
