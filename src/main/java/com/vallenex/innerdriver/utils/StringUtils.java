package com.vallenex.innerdriver.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * String helpers: emptiness, null to "", number parsing (bad input gives 0), money and masked texts.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** null becomes "". */
    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return emptyIfNull(text);
    }

    /** null becomes "", anything else its toString(). */
    public static String format(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String formatLocation(String location) {
        return emptyIfNull(location);
    }

    /** Passenger count text; blank shows "0". */
    public static String toDisplayText(String count) {
        return isBlank(count) ? "0" : count.trim();
    }

    public static String formatCount(Object count) {
        return count == null ? "0" : toDisplayText(count.toString());
    }

    /** An amount in yuan with two decimals: "12.5" gives "12.50", a bad value "0.00". */
    public static String formatMoney(Object yuan) {
        return BigDecimal.valueOf(toDouble(yuan)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One decimal, rounded half up: 1.25f gives "1.3". */
    public static String formatFloat(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** Digits 4-7 starred: 13812345678 gives 138****5678; 6 characters or fewer give "" (AppUtils.maskPhoneNumber). */
    public static String maskPhone(String phone) {
        return AppUtils.maskPhoneNumber(phone);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    /** The last four digits. */
    public static String getPhoneTail(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.length() <= 4 ? phone : phone.substring(phone.length() - 4);
    }

    /** Payee account masked: an 11-digit number as maskPhone, an e-mail address as maskText before the @, anything else as maskText. */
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

    /** First and last character kept, each one between starred; two characters keep only the first ("张三" gives "张*"). */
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

    /** Joined with ","; null gives "". */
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

    /** A number of seconds as long; a bad value gives 0. */
    public static long toSeconds(Object seconds) {
        return parseLong(seconds);
    }

    /** An order type as int; a bad value gives 0. */
    public static int parseOrderType(Object orderType) {
        return parseInt(orderType);
    }

    public static int toOrderType(Object orderType) {
        return parseInt(orderType);
    }
}
