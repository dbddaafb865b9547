/*
 * Formats and parses times for display with SimpleDateFormat in the default time zone and locale,
 * converting between Date, millisecond values, Unix seconds and pattern strings. Several methods
 * label a time relative to today, from 前天 to 后天, using the same local day-number calculation, and
 * fall back to full dates outside that range. Others format durations, hour values and times
 * shifted half an hour earlier. Each call builds its own formatter, so no formatter is shared
 * between threads. The short-named methods at the end forward to the others.
 */
package com.vallenex.innerdriver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {
    /**
     *
     * @param n 几天后的日期 正数为将来几天 负数为之前几天 0为今天
     * @return 6月23日
     */
    public static String getMonthDayOffset(int n){
        Date date= new Date();
        // The month has no padding and the day is padded to two digits, giving for example 6月03日.
        SimpleDateFormat myFmt=new SimpleDateFormat("M月dd日");
        Calendar c=new GregorianCalendar();
        c.setTime(date);
        String day = "";
        try{
            // Calendar.add carries over month and year boundaries, so adding 1 to the last day of
            // a month gives the 1st of the next month.
            c.add(Calendar.DATE,n);
            Date d1=c.getTime();
            day = myFmt.format(d1);
        }catch(Exception e){
            e.printStackTrace();
        }
        return day;
    }

    /**
     *
     * @param n 几天后的日期 正数为将来几天 负数为之前几天 0为今天
     * @return yyyy-MM-dd
     */
    public static String getDateOffset(int n){
        Date date= new Date();
        SimpleDateFormat myFmt=new SimpleDateFormat("yyyy-MM-dd");
        Calendar c=new GregorianCalendar();
        c.setTime(date);
        String day = "";
        try{
            c.add(Calendar.DATE,n);
            Date d1=c.getTime();
            day = myFmt.format(d1);
        }catch(Exception e){
            e.printStackTrace();
        }
        return day;
    }

    //Date --> Unix时间戳(秒)，null返回0
    public static long toUnixSeconds(Date date) {
        if (date == null) {
            return 0L;
        }
        // The round trip through String yields the same long. Integer division truncates, so 1500
        // ms gives 1 second.
        return Long.valueOf(String.valueOf(date.getTime() / 1000L));
    }

    //获取本月一日
    public static long getMonthStartSeconds(){
        Calendar cal = Calendar.getInstance();
        // Adding 0 months leaves the month unchanged. The result is midnight on the 1st of the
        // current month in the default zone, expressed in seconds.
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * @param timeInMillis
     * @return 今天/昨天/明天/yyyy-MM-dd HH:mm:ss
     */
    public static String getRelativeDay(long timeInMillis) {
        Calendar ca = Calendar.getInstance();
        // The raw offset moves UTC milliseconds to local standard time, so dividing by 86,400,000
        // numbers local days. In UTC+8, 57,600,000 ms plus 28,800,000 gives 86,400,000, which is
        // day 1.
        int offset = ca.getTimeZone().getRawOffset();
        long day = (System.currentTimeMillis() + offset) / (1000 * 3600 * 24);
        //计算差多少天
        int days = (int) ((timeInMillis + offset) / (1000 * 3600 * 24) - day);

        switch (days) {
            case -2:
                return "前天";
            case -1:
                return "昨天";
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                // More than two days away in either direction, the full date and time is shown
                // instead of a label.
                return formatDateTimeMillis(timeInMillis);
        }
    }

    /**
     * @param timeInMillis
     * @return 今天/昨天/明天/09月18日
     */
    public static String getRelativeDayMonthDay(long timeInMillis) {
        Calendar ca = Calendar.getInstance();
        int offset = ca.getTimeZone().getRawOffset();
        long day = (System.currentTimeMillis() + offset) / (1000 * 3600 * 24);
        int days = (int) ((timeInMillis + offset) / (1000 * 3600 * 24) - day);
        switch (days) {
            case -2:
                return "前天";
            case -1:
                return "昨天";
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return formatMillisWithPattern(timeInMillis,"MM月dd日");
        }
    }
    /**
     * @param timeInMillis
     * @return 昨天12:12
     */
    public static String getRelativeDayTime(long timeInMillis) {
        Calendar ca = Calendar.getInstance();
        int offset = ca.getTimeZone().getRawOffset();
        long day = (System.currentTimeMillis() + offset) / (1000 * 3600 * 24);
        int days = (int) ((timeInMillis + offset) / (1000 * 3600 * 24) - day);
        switch (days) {
            case -2:
                // The label and HH:mm are joined with no space, as in 昨天12:12.
                return "前天" + formatMillisWithPattern(timeInMillis,"HH:mm");
            case -1:
                return "昨天" + formatMillisWithPattern(timeInMillis,"HH:mm");
            case 0:
                return "今天" + formatMillisWithPattern(timeInMillis,"HH:mm");
            case 1:
                return "明天" + formatMillisWithPattern(timeInMillis,"HH:mm");
            case 2:
                return "后天" + formatMillisWithPattern(timeInMillis,"HH:mm");
            default:
                return formatDateTimeMillis(timeInMillis);
        }
    }

    /**
     * @param timeInMillis
     * @return 10月12日(明天) 12:22
     */
    public static String getRelativeDateTime(long timeInMillis) {
        Calendar ca = Calendar.getInstance();
        int offset = ca.getTimeZone().getRawOffset();
        long day = (System.currentTimeMillis() + offset) / (1000 * 3600 * 24);
        int days = (int) ((timeInMillis + offset) / (1000 * 3600 * 24) - day);
        switch (days) {
            case -2:
                return formatMillisWithPattern(timeInMillis,"MM月dd日") + "(前天) " + formatMillisWithPattern(timeInMillis,"HH:mm");
            case -1:
                return formatMillisWithPattern(timeInMillis,"MM月dd日") + "(昨天) " + formatMillisWithPattern(timeInMillis,"HH:mm");
            case 0:
                return formatMillisWithPattern(timeInMillis,"MM月dd日") + "(今天) " + formatMillisWithPattern(timeInMillis,"HH:mm");
            case 1:
                return formatMillisWithPattern(timeInMillis,"MM月dd日") + "(明天) " + formatMillisWithPattern(timeInMillis,"HH:mm");
            case 2:
                return formatMillisWithPattern(timeInMillis,"MM月dd日") + "(后天) " + formatMillisWithPattern(timeInMillis,"HH:mm");
            default:
                // Outside the ±2-day window the date is kept, but no label is added.
                return formatMillisWithPattern(timeInMillis,"MM月dd日") + " " + formatMillisWithPattern(timeInMillis,"HH:mm");
        }
    }

    //一位补零
    public static String padTwoDigits(int num) {
        // Only 0–9 gain a zero; negative numbers and numbers of two or more digits are returned as
        // they are, so -3 gives "-3".
        return num >= 0 && num < 10 ? "0" + num : String.valueOf(num);
    }
    //一位补零
    public static String padTwoDigitsString(String num) {
        int result = StringUtils.toInt(num);
        // The output is rebuilt from the int that StringUtils.toInt returns, not from num's
        // original text.
        return result >= 0 && result < 10 ? "0" + result : String.valueOf(result);
    }


    /**
     * 将总秒数化为*天*小时, *小时*分, *分*秒 或 *秒
     *
     * @param total 总秒数
     * @return "1天2小时 || 16小时3分 || 16分4秒 || 4秒"
     */
    public static String formatDuration(long total) {
        // The thresholds are strict: 60 gives "60秒" and 61 gives "1分1秒". 3661 is 61 minutes, which
        // gives "1小时1分" and drops the seconds. 90000 is 25 hours, which gives "1天1小时".
        String time = total + "秒";
        if (total > 60) {
            time = total / 60 + "分" + total % 60 + "秒";
            if (total / 60 > 60) {
                time = total / 60 / 60 + "小时" + total / 60 % 60 + "分";
                if (total / 60 / 60 > 24) {
                    time = total / 60 / 60 / 24 + "天" + total / 60 / 60 % 24 + "小时";
                }
            }
        }
        return time;
    }

    public static String formatHoursChinese(long millis) {
        String result = "0小时";
        if (millis != 0) {
            // The value is divided by 3600, so 5400 becomes 1.5 before StringUtils.formatFloat
            // renders it.
            result = StringUtils.formatFloat(millis / 3600f) + "小时";
        }
        return result;
    }

    public static String formatHoursShort(long millis) {
        String result = "0h";
        if (millis != 0) {
            result = StringUtils.formatFloat(millis / 3600f) + "h";
        }
        return result;
    }

    //根据时间获取提前半小时的时间
    public static String getHalfHourEarlierTime(String time) throws ParseException {
        // 1,800,000 ms is 30 minutes. The input must match "yyyy年MM月dd日 HH:mm" or ParseException
        // is thrown, and only HH:mm is returned, so 09:10 gives 08:40.
        long tween = 1800000;//半小时
        long stringToMillis = parseToMillis(time,"yyyy年MM月dd日 HH:mm");
        long newTime =stringToMillis-tween;
        return formatMillisWithPattern(newTime,"HH:mm");
    }

    //根据时间获取提前半小时的时间
    public static String getHalfHourEarlierDateTime(long time) {
        long tween = 1800000;//半小时
        long newTime =time-tween;

        // The shifted time is labeled relative to today, so 00:10 today gives 昨天23:40.
        return getRelativeDayTime(newTime);
    }

    //Unix时间戳 --> 时间
    public static String formatTimestamp(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time * 1000L));
    }

    //秒数 --> 00:00
    public static String formatMinuteSecond(long timeSeconds) {
        // This formats a clock time from the epoch in the default zone, so the hour is dropped and
        // minutes wrap at 60. With a whole-hour zone offset, 3725 gives "02:05".
        return new SimpleDateFormat("mm:ss").format(new Date(timeSeconds * 1000L));
    }

    //秒数 --> 00:00
    public static String formatHourMinute(long timeSeconds) {
        // The hour includes the default zone's offset: 0 seconds in UTC+8 gives "08:00".
        return new SimpleDateFormat("HH:mm").format(new Date(timeSeconds * 1000L));
    }

    // Get Time From string time
    public static long parseToMillis(String time, String pattern) throws ParseException {
        // Only null falls back to the default pattern; an empty string is passed to
        // SimpleDateFormat as it is.
        if (pattern == null) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // parse reads from the start of the text and can stop before its end, so trailing
        // characters after a match are ignored.
        return simpleDateFormat.parse(time).getTime();
    }

    //时间 --> Unix时间戳
    public static String toUnixSecondsDateTime(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time1 = simpleDateFormat.parse(time).getTime();//得到时间戳
        return String.valueOf(time1 / 1000L);
    }

    //时间 --> Unix时间戳
    public static String toUnixSecondsDate(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long time1 = simpleDateFormat.parse(time).getTime();//得到时间戳
        return String.valueOf(time1 / 1000L);
    }

    //Unix时间戳 --> 时间
    public static String formatStringTimestamp(String time, String pattern) {
        // The literal text "null" is treated like a missing value and gives "".
        if (time == null || time.isEmpty() || time.equals("null")) {
            return "";
        }
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // Appending "000" scales seconds to milliseconds as text: "1700" becomes 1700000. Text
        // that is not numeric throws NumberFormatException.
        return simpleDateFormat.format(new Date(Long.valueOf(time + "000")));
    }

    // 秒数<Unix时间戳>格式化时间
    public static String formatSecondsWithPattern(long time, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(time * 1000L));
    }

    // 获取当前时间
    public static String getCurrentTime(String pattern) {
        if (StringUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    // 毫秒 格式化--> yyyy-MM-dd HH:mm:ss
    public static String formatDateTimeMillis(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    // 时间<unix时间戳 秒为单位> 格式化--> yyyy-MM-dd HH:mm
    public static String formatDateMinute(long unixMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The argument is treated as seconds and scaled by 1000.
        return sdf.format(new Date(unixMillis * 1000L));
    }

    // 毫秒-->时间
    public static String formatMillisWithPattern(long unixMillis, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(unixMillis));
    }

    /*******
     * @param date  需要进行判断的时间
     * @param start   开始的时间
     * @param end  结束的时间
     * @return
     */
    public static boolean isBetween(Date date, Date start, Date end) {

        if (date == null || start == null || end == null) return false;


        // Both ends count as inside only on exact millisecond equality; between them, after and
        // before are strict comparisons. When start is later than end, only those two equal times
        // return true.
        if (date.getTime() == start.getTime() || date.getTime() == end.getTime()) return true;


        Calendar cal = Calendar.getInstance();             // 创建一个日期，并初始化
        cal.setTime(date);

        Calendar minDate = Calendar.getInstance();         // 创建一个最小日期
        minDate.setTime(start);

        Calendar maxDate = Calendar.getInstance();         // 创建一个最大日期
        maxDate.setTime(end);

        return cal.after(minDate) && cal.before(maxDate);
    }
    // Names the screens call for the methods above.
    public static String padZero(int num) { return padTwoDigits(num); }
    public static String padZero(String num) { return padTwoDigitsString(num); }
    public static String dateToTimestamp(String time) throws ParseException { return toUnixSecondsDateTime(time); }
    public static String formatNow(String pattern) { return getCurrentTime(pattern); }
    public static boolean isInTimeRange(Date date, Date start, Date end) { return isBetween(date, start, end); }
    public static String formatTime(long seconds) { return formatDuration(seconds); }
    public static String getHourMinute(long seconds) { return formatHourMinute(seconds); }
    public static String getDayText(long timeInMillis) { return getRelativeDayMonthDay(timeInMillis); }
    public static String getTimeText(String time) throws ParseException { return getHalfHourEarlierTime(time); }
    public static String getStartDateText(long timeInMillis) { return getHalfHourEarlierDateTime(timeInMillis); }
    public static String getElapsedText(long seconds) { return formatMinuteSecond(seconds); }
}
