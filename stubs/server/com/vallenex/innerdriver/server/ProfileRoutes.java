// Backend stand-in (the driver server cannot be had here): profile, avatar and driving data.
package com.vallenex.innerdriver.server;

import com.vallenex.innerdriver.server.ServerState.Driver;
import com.vallenex.innerdriver.server.ServerState.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's profile and driving-data endpoints:
 * the avatar upload, and the figures of the data centre and the history screens, all computed
 * from the driver's finished orders in ServerState (fares in cents, times in epoch seconds).
 */
final class ProfileRoutes {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private ProfileRoutes() {
    }

    static void register(BackendDispatcher d, final ServerState state) {
        d.routeDriver("driver/upAvatar", (driver, p) -> upAvatar(state, driver, p));
        d.routeDriver("driver/statistics/driverDailyDate", (driver, p) -> daily(state, driver, p));
        d.routeDriver("driver/statistics/driverMonthDate", (driver, p) -> month(state, driver, p));
        d.routeDriver("driver/getDriverOrderScore", (driver, p) -> rates(state, driver));
        d.routeDriver("driver/getHistoryData", (driver, p) -> history(state, driver, p));
        d.routeDriver("driver/historyOrderDate", (driver, p) -> historyOrders(state, driver, p));
    }

    /** The new avatar is kept under the driver and waits for review (authAvatar 2). */
    private static Object upAvatar(ServerState state, Driver driver, Map<String, String> p) {
        byte[] image = WireCodec.bytes(p.get("avatar"));
        if (image == null || image.length == 0) {
            throw BackendDispatcher.refuse("请选择头像");
        }
        driver.avatar = state.keepFile("uploads/" + driver.id + "/avatar/" + p.get("avatar.filename"), image);
        driver.authAvatar = 2;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", driver.avatar);
        return data;
    }

    /** 10086: one row per day with finished orders, newest day first, pageSize rows a page. */
    private static Object daily(ServerState state, Driver driver, Map<String, String> p) {
        Map<String, List<Order>> days = byDay(finished(state, driver, 0), "yyyyMMdd");
        List<String> keys = new ArrayList<>(days.keySet());
        Collections.reverse(keys);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String key : page(keys, p)) {
            List<Order> orders = days.get(key);
            int income = 0;
            long serving = 0;
            long last = 0;
            for (Order order : orders) {
                income += fare(order);
                serving += Math.max(0, doneAt(order) - Math.max(order.onCarTime, order.startTime));
                last = Math.max(last, doneAt(order));
            }
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(last * 1000);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("income", income);
            row.put("monthDay", format(last, "MM月dd日"));
            row.put("weekDay", WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
            row.put("completeOrderCount", orders.size());
            row.put("completeTime", format(last, "HH:mm"));
            row.put("onlineTime", serving);
            row.put("driverId", driver.id);
            rows.add(row);
        }
        return rows;
    }

    /** 10085: totals of the orders finished from startTime to the end of endTime's day. */
    private static Object month(ServerState state, Driver driver, Map<String, String> p) {
        long start = parseLong(p.get("startTime"));
        long end = parseLong(p.get("endTime"));
        if (start <= 0 || end <= 0) {
            throw BackendDispatcher.refuse("请选择时间");
        }
        if (start > end) {
            throw BackendDispatcher.refuse("开始时间不能大于结束时间");
        }
        long endOfDay = startOfDay(end) + 24 * 3600;
        double orderMoney = 0;
        double other = 0;
        double mileage = 0;
        int count = 0;
        for (Order order : finished(state, driver, start)) {
            if (doneAt(order) < endOfDay) {
                // The dispatch fee is paid on top of the fare: it counts as other income.
                orderMoney += fare(order) - order.dispatchFee;
                other += order.dispatchFee;
                mileage += order.mileage;
                count++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderMoney", orderMoney);
        // The stand-in pays no bonuses.
        data.put("award", 0d);
        data.put("other", other);
        data.put("orderCount", count);
        data.put("mileage", mileage);
        return data;
    }

    /** 10049: good ratings (4-5) and complaints (1) among rated orders; finished among all taken. */
    private static Object rates(ServerState state, Driver driver) {
        int rated = 0;
        int good = 0;
        int bad = 0;
        int taken = 0;
        int done = 0;
        for (Order order : state.orders) {
            if (order.driverId != driver.id) {
                continue;
            }
            taken++;
            if (!order.cancelled && isFinished(order)) {
                done++;
            }
            if (order.rating > 0) {
                rated++;
                good += order.rating >= 4 ? 1 : 0;
                bad += order.rating == 1 ? 1 : 0;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goodEvaluteRate", percent(good, rated));
        data.put("orderComplateRate", percent(done, taken));
        data.put("complaintRate", percent(bad, rated));
        return data;
    }

    /** 10059: from startTime on, the daily average rating and order count, days with orders only. */
    private static Object history(ServerState state, Driver driver, Map<String, String> p) {
        long start = parseLong(p.get("startTime"));
        if (start <= 0) {
            throw BackendDispatcher.refuse("请选择开始时间");
        }
        Map<String, List<Order>> days = byDay(finished(state, driver, startOfDay(start)), "yyyyMMdd");
        List<Map<String, Object>> scores = new ArrayList<>();
        List<Map<String, Object>> counts = new ArrayList<>();
        int ratingSum = 0;
        int rated = 0;
        int fares = 0;
        int orders = 0;
        for (Map.Entry<String, List<Order>> day : days.entrySet()) {
            int daySum = 0;
            int dayRated = 0;
            for (Order order : day.getValue()) {
                fares += fare(order);
                if (order.rating > 0) {
                    daySum += order.rating;
                    dayRated++;
                }
            }
            orders += day.getValue().size();
            ratingSum += daySum;
            rated += dayRated;
            if (dayRated > 0) {
                Map<String, Object> score = new LinkedHashMap<>();
                score.put("date", day.getKey());
                score.put("serviceScore", (float) daySum / dayRated);
                scores.add(score);
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("date", day.getKey());
            count.put("orderNum", day.getValue().size());
            counts.add(count);
        }
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("averageScore", rated == 0 ? "0" : String.format(Locale.US, "%.1f", (float) ratingSum / rated));
        service.put("scoreNum", rated);
        service.put("serviceEveryDayData", scores);
        Map<String, Object> order = new LinkedHashMap<>();
        // Whole yuan.
        order.put("averagePrice", orders == 0 ? 0 : fares / orders / 100);
        order.put("orderTotalNum", orders);
        order.put("orderEveryDayData", counts);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("serviceScoreHistoryData", service);
        data.put("orderHistoryData", order);
        data.put("startDate", format(start, "yyyy-MM-dd"));
        data.put("driverId", driver.id);
        return data;
    }

    /** 10060: the finished orders, newest first, pageSize a page. */
    private static Object historyOrders(ServerState state, Driver driver, Map<String, String> p) {
        List<Order> orders = finished(state, driver, 0);
        Collections.reverse(orders);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : page(orders, p)) {
            String phone = order.passengerPhone == null ? "" : order.passengerPhone;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("avatarThumb", "");
            row.put("commonId", order.id);
            row.put("driverId", driver.id);
            row.put("evaluate", order.ratingText);
            row.put("fare", String.format(Locale.US, "%.2f", fare(order) / 100.0));
            row.put("orderTime", format(order.startTime, "yyyy-MM-dd HH:mm"));
            row.put("score", order.rating == 0 ? "" : String.valueOf(order.rating));
            row.put("tailNum", phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
            rows.add(row);
        }
        return rows;
    }

    // ---- helpers ----

    /** The driver's finished orders done at or after `from` (seconds), oldest first. */
    private static List<Order> finished(ServerState state, Driver driver, long from) {
        List<Order> orders = new ArrayList<>();
        for (Order order : state.orders) {
            if (order.driverId == driver.id && !order.cancelled && isFinished(order) && doneAt(order) >= from) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> Long.compare(doneAt(a), doneAt(b)));
        return orders;
    }

    /** Paid: status 4 and on for real-time and appointment orders, 45 and on for intercity ones. */
    private static boolean isFinished(Order order) {
        return order.type == 3 ? order.status >= 45 : order.status >= 4;
    }

    /** When the order was finished: the passenger got off, else its start time. */
    private static long doneAt(Order order) {
        return order.offCarTime > 0 ? order.offCarTime : order.startTime;
    }

    /** What the passenger paid, in cents. */
    private static int fare(Order order) {
        return order.totalFee > 0 ? order.totalFee : order.price;
    }

    private static Map<String, List<Order>> byDay(List<Order> orders, String pattern) {
        Map<String, List<Order>> days = new LinkedHashMap<>();
        for (Order order : orders) {
            days.computeIfAbsent(format(doneAt(order), pattern), k -> new ArrayList<>()).add(order);
        }
        return days;
    }

    /** Page pageNum (from 1) of pageSize rows (5 when absent); past the end it is empty. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = (int) parseLong(p.get("pageSize"));
        int num = (int) parseLong(p.get("pageNum"));
        if (size <= 0) {
            size = 5;
        }
        int from = Math.max(0, num - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(part * 100f / whole) + "%";
    }

    private static long startOfDay(long seconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(seconds * 1000);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
