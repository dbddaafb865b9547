/*
 * Static helpers for the app: dp-to-pixel conversion, date text and Unix-second timestamps,
 * masking of phone and ID numbers, MD5 hex digests, a TLS socket factory built from one asset
 * certificate, two-decimal rounding, keyboard hiding and reading the version name. The only state
 * kept between calls is a per-thread cached date format, used by isToday and getDateFormat. Date
 * text uses the patterns yyyy-MM-dd and yyyy-MM-dd HH:mm:ss in the device's default time zone. The
 * timestamp methods work in whole seconds, so dateTimeToTimestamp and timestampToDateTime undo
 * each other within one zone.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class AppUtils {

    /**
     * 将dp转换为像素px
     *
     * @param dpValue dp值
     * @return 像素值
     */
    public static int dpToPx(Context mContext, float dpValue) {
        /** 获取屏幕的密度 **/
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel instead of
        // truncating; at density 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, cast to 21.
        return (int) (scale * dpValue + 0.5f);
    }

    /**
     * 获得当前的日期时间
     *
     * @return yyyy-MM-dd HH:mm:ss 格式的时间
     */
    public static String getCurrentDateTime() {
        String date = null;
        // A new formatter is built on every call, so concurrent callers share no formatter state;
        // it uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        date = formatter.format(curDate);
        return date;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String dateTimeToTimestamp(String dateTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Text that does not match the pattern makes parse throw ParseException, which goes to the
        // caller.
        Date date1 = format.parse(dateTime);
        // getTime is milliseconds since the epoch; integer division by 1000 drops the millisecond
        // part, leaving whole seconds as text.
        return String.valueOf(date1.getTime() / 1000);
    }

    public static String dateToTimestamp(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = format.parse(date);
        // Only a date is parsed, so the result is the start of that day (00:00:00) in the default
        // time zone, in seconds.
        return String.valueOf(date1.getTime() / 1000);
    }

    public static String timestampToDateTime(String timestamp) {
        // Null, empty and the literal word null are all treated as no value and give an empty
        // string instead of a parse.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Seconds become milliseconds by appending three zeros to the text, so "12" becomes
            // 12000; non-numeric text makes Long.valueOf throw NumberFormatException.
            return format.format(new Date(Long.valueOf(timestamp + "000")));
        }
    }

    /**
     * 用星号替换手机号码的某一部分
     *
     * @param phoneNumber 手机号码
     * @return 替换后的号码，无效时为空字符串
     */
    public static String maskPhoneNumber(String phoneNumber) {
        StringBuilder sb = new StringBuilder();
        // Only strings longer than six characters are masked; anything shorter, null or empty
        // yields an empty string. Indices 3 to 6 become stars, so abcdefghijk becomes abc****hijk.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 6) {
            for (int i=0; i < phoneNumber.length(); i++) {
                char c = phoneNumber.charAt(i);
                /** 第4-7位用星号 **/
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 用星号替换身份证号码的某一部分
     *
     * @param idCardNumber 身份证号码
     * @return 替换后的号码，无效时为空字符串
     */
    public static String maskIdCardNumber(String idCardNumber) {
        StringBuilder sb = new StringBuilder();
        // At least 16 characters are required; indices 10 to 13 become stars, so an 18-character
        // number keeps its first ten and last four characters and its length.
        if (!TextUtils.isEmpty(idCardNumber) && idCardNumber.length() > 15) {
            for (int i=0; i < idCardNumber.length(); i++) {
                char c = idCardNumber.charAt(i);
                /** 11-14位用星号 **/
                if (i >= 10 && i <= 13) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    public static boolean isToday(String date) throws ParseException {
        //是否是今天
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar other = Calendar.getInstance();
        other.setTime(getDateFormat().parse(date));
        // Year and day of year must both match, so the same calendar day in another year is
        // rejected. DateFormat.parse reads from the start of the text, so a value with a time
        // after the date still parses as that date.
        return other.get(Calendar.YEAR) == today.get(Calendar.YEAR) && other.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * One formatter per thread, because SimpleDateFormat keeps mutable state while parsing and
     * must not be shared across threads.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat() {
        // The first call on each thread creates the formatter and later calls on that thread
        // return the same instance, so callers must not change its pattern or time zone.
        if (dateFormatCache.get() == null) {
            dateFormatCache.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatCache.get();
    }

    /**
     * md5加密
     *
     * @param s 原文
     * @return 十六进制的md5值
     */
    public static String md5(String s) {
        final String MD5 = "MD5";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(MD5);
            // A null input makes getBytes throw NullPointerException, which is not caught here.
            byte[] bytes = messageDigest.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Integer.toHexString drops leading zeros, so bytes below 0x10 get an explicit 0:
                // byte 0x0a becomes 0a, and the 16-byte digest always gives 32 hex characters.
                if ((b & 0xff) < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, so callers need no try block.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    /**
     * Builds a TLS socket factory whose trust managers check server chains only against the single
     * certificate in the named asset, not the system certificate store.
     */
    public static SSLSocketFactory createSslSocketFactory(Context context, String assetsCerName) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }

        // 读取assets目录下的证书文件
        InputStream cerInput = null;
        try {
            cerInput = context.getResources().getAssets().open(assetsCerName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // 生成证书
            Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(cerInput);
            // 创建一个默认类型的KeyStore，存储我们信任的证书
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password initialises an empty key store, which
            // setCertificateEntry needs; the asset name becomes the entry's alias.
            keyStore.load(null, null);
            keyStore.setCertificateEntry(assetsCerName, ca);
            // 创建一个默认类型的TrustManagerFactory
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // 用我们之前的keyStore实例初始化TrustManagerFactory,这样tmf就会信任keyStore中的证书
            tmf.init(keyStore);
            // 创建一个默认类型的SSLContext
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 用上面得到的trustManagers初始化SSLContext，这样sslContext就会信任keyStore中的证书
            // 第一个参数是授权的密钥管理器，用来授权验证，比如授权自签名的证书验证。第二个是被授权的证书管理器，用来验证服务器端的证书
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            // 通过sslContext获取SSLSocketFactory对象
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The asset stream is closed whether or not the factory was built.
            if (cerInput != null) {
                try {
                    cerInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any failure while building the factory is printed and ends here, so callers must check
        // for null.
        return null;
    }

    public static float formatToTwoDecimals(String data) {
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // Double.parseDouble throws on null or non-numeric text. DecimalFormat rounds half-even by
        // default, and Locale.US forces a dot separator that Float.parseFloat can read back;
        // 3.14159 becomes 3.14.
        String str = df.format(Double.parseDouble(data));
        return Float.parseFloat(str);
    }

    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Same output as formatDate(new Date()).
        return format.format(date);
    }

    /**
     * 隐藏输入法键盘
     *
     * @param view
     * @param context
     */
    public static void hideSoftKeyboard(View view, Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The versionName (sent as the appVersion header); "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Hides the soft keyboard of each of these views. */
    public static void hideSoftInput(Context context, java.util.List<? extends View> views) {
        // A null list does nothing; otherwise each view's window token is handed to the input
        // method manager in turn.
        if (views == null) {
            return;
        }
        for (View view : views) {
            hideSoftKeyboard(view, context);
        }
    }

    /**
     * Passes the arguments unchanged to hideSoftInput.
     */
    public static void hideKeyboard(Context context, java.util.List<? extends View> views) {
        hideSoftInput(context, views);
    }

}
