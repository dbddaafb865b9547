// Backend stand-in (the driver server cannot be had here): the home tab: face check, driver status, figures, list, dispatching orders.
package com.vallenex.innerdriver.server;

import com.vallenex.innerdriver.server.ServerState.Driver;
import com.vallenex.innerdriver.server.ServerState.Message;
import com.vallenex.innerdriver.server.ServerState.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's home-tab endpoints: the face check, the
 * driver's online status, today's figures, the home list (intercity shifts and passengers,
 * appointment and real-time orders), reading and deleting a message (the message list is
 * MineRoutes'), the passenger's chat account. The row steps, order details and privacy numbers are IntercityRoutes' and OrderRoutes'. dispatch and
 * invite are the server's pushes of a new order or a scan over /ws/driverLocation.
 */
public final class HomeRoutes {

    static final String LOCATION_SOCKET = "/ws/driverLocation";

    /** The status DiscernCameraActivity reads as "not certified" (UploadResult tag 1). */
    static final int NOT_CERTIFIED = 420;

    private HomeRoutes() {
    }

    static void register(BackendDispatcher d, final ServerState state) {
        d.routeDriver("face/checkFaceBase", HomeRoutes::checkFaceBase);
        d.routeDriver("face/upFaceBase", HomeRoutes::upFaceBase);
        d.routeDriver("face/compareFace", HomeRoutes::compareFace);
        d.routeDriver("driver/updateDriverStatus", HomeRoutes::updateDriverStatus);
        d.routeDriver("driver/getDriverStatus", (driver, p) -> driverStatus(state, driver));
        d.routeDriver("driver/getDriverHomePage", (driver, p) -> homePage(state, driver));
        d.routeDriver("driver/driverOrderReceiving", (driver, p) -> homeList(state, driver));
        d.routeDriver("driver/getUserEaseMob", (driver, p) -> passengerChat(state, driver, p));
        d.routeDriver("messages/read", (driver, p) -> readMessage(state, driver, p));
        d.routeDriver("messages/delete", (driver, p) -> deleteMessage(state, driver, p));
    }

    // ---- the server's pushes ----

    /**
     * A new real-time or appointment order: pushed as newOrder over /ws/driverLocation to every
     * online driver. Returns how many drivers were told.
     */
    public static int dispatch(ServerState state, SocketHub sockets, Order order) {
        List<Integer> online = new ArrayList<>();
        synchronized (state) {
            for (Driver driver : state.drivers) {
                if (driver.driverStatus == 1) {
                    online.add(driver.id);
                }
            }
        }
        int told = 0;
        for (int id : online) {
            if (sockets.push(id, LOCATION_SOCKET, socketMessage("newOrder", order, false))) {
                told++;
            }
        }
        return told;
    }

    /**
     * A passenger scanned the driver's code and joined his shift (IntercityRoutes.addPassenger):
     * the driver hears of it over /ws/driverLocation. False when his socket is not open.
     */
    public static boolean invite(SocketHub sockets, Order order) {
        return sockets.push(order.driverId, LOCATION_SOCKET, socketMessage("scanOrder", order, true));
    }

    /** DriverLocationSocketClient reads scan on every message, so it is always there. */
    private static Map<String, Object> socketMessage(String code, Order order, boolean scan) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("code", code);
        message.put("orderType", order.type);
        message.put("orderId", order.id);
        message.put("scan", scan);
        return message;
    }

    // ---- face check and status ----

    /** 10037: url 1 while the driver has no face photo (the camera then enrols one). */
    private static Object checkFaceBase(Driver driver, Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", driver.faceEnrolled ? 0 : 1);
        data.put("driver_name", driver.name);
        return data;
    }

    /** 10036: enrols the driver's face photo (face_base). */
    private static Object upFaceBase(Driver driver, Map<String, String> p) {
        if (driver.firstPass != 1) {
            throw new BackendDispatcher.Refusal(NOT_CERTIFIED, "您还未通过认证，请先认证");
        }
        if (p.get("face_base") == null || p.get("face_base").isEmpty()) {
            throw BackendDispatcher.refuse("请上传人脸照片");
        }
        driver.faceEnrolled = true;
        return "录入成功";
    }

    /** 10038: the check the driver passes before going online, with a photo (face_compare). */
    private static Object compareFace(Driver driver, Map<String, String> p) {
        if (driver.firstPass != 1) {
            throw new BackendDispatcher.Refusal(NOT_CERTIFIED, "您还未通过认证，请先认证");
        }
        if (!driver.faceEnrolled) {
            throw BackendDispatcher.refuse("请先录入人脸照片");
        }
        if (p.get("face_compare") == null || p.get("face_compare").isEmpty()) {
            throw BackendDispatcher.refuse("请上传人脸照片");
        }
        driver.faceChecked = true;
        return "识别成功";
    }

    /** 10011: "1" online (after a face check), "0" offline; the time online is counted. */
    private static Object updateDriverStatus(Driver driver, Map<String, String> p) {
        long now = System.currentTimeMillis();
        if ("1".equals(p.get("driverStatus"))) {
            if (!driver.faceChecked) {
                throw BackendDispatcher.refuse("请先进行人脸识别");
            }
            if (driver.driverStatus != 1) {
                driver.onlineSince = now;
            }
            driver.driverStatus = 1;
        } else if ("0".equals(p.get("driverStatus"))) {
            if (driver.driverStatus == 1) {
                driver.onlineMillis += now - Math.max(driver.onlineSince, startOfToday());
            }
            driver.driverStatus = 0;
            driver.onlineSince = 0;
            driver.faceChecked = false;
        } else {
            throw BackendDispatcher.refuse("状态有误");
        }
        return null;
    }

    /** 10008: [{driverStatus}], 2 while a real-time order is being served. */
    private static Object driverStatus(ServerState state, Driver driver) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("driverStatus", state.openRealTimeOrder(driver) != null ? 2 : driver.driverStatus);
        List<Object> list = new ArrayList<>();
        list.add(data);
        return list;
    }

    // ---- today's figures ----

    /** 10045: today's income (cents) and orders from the driver's finished orders, average rating, time online (s). */
    private static Object homePage(ServerState state, Driver driver) {
        long today = startOfToday();
        int income = 0;
        int count = 0;
        for (Order order : state.orders) {
            long done = order.offCarTime != 0 ? order.offCarTime : order.startTime;
            if (order.driverId == driver.id && !order.cancelled && isFinished(order) && done * 1000 >= today) {
                income += WalletRoutes.fare(order);
                count++;
            }
        }
        long online = driver.onlineMillis;
        if (driver.driverStatus == 1) {
            online += System.currentTimeMillis() - Math.max(driver.onlineSince, today);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("todayIncome", income);
        data.put("todayOrder", String.valueOf(count));
        data.put("score", averageRating(state, driver));
        data.put("onlineTime", online / 1000);
        return data;
    }

    /** The average of the passengers' ratings of the driver's finished orders, "0" before any (as 10059). */
    private static String averageRating(ServerState state, Driver driver) {
        int sum = 0;
        int rated = 0;
        for (Order order : state.orders) {
            if (order.driverId == driver.id && !order.cancelled && isFinished(order) && order.rating > 0) {
                sum += order.rating;
                rated++;
            }
        }
        return rated == 0 ? "0" : String.format(Locale.US, "%.1f", (float) sum / rated);
    }

    /** Done: a real-time order paid (4), a booked one off (4), an intercity passenger arrived (45). */
    static boolean isFinished(Order order) {
        return order.type == 3 ? order.status >= 45 : order.status >= 4;
    }

    private static long startOfToday() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    // ---- the home list ----

    /**
     * 10046: the driver's open orders. Each unfinished intercity shift is one row (type 0) whose
     * status tells how far it is (0 waiting, 1 picking up, 2 delivering); each of its passengers
     * being picked up (1/38) or on board (2/41) is a row of its own (type 1, orderStatus 1 or 2).
     * Unfinished real-time and appointment orders come as they are (the app keeps the ones it shows).
     */
    private static Object homeList(ServerState state, Driver driver) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (IntercityRoutes.Shift shift : state.shifts) {
            if (shift.driverId != driver.id) {
                continue;
            }
            int passengers = 0;
            int orders = 0;
            int progress = 0;
            boolean open = shift.passengers.isEmpty();
            List<Map<String, Object>> served = new ArrayList<>();
            for (IntercityRoutes.Passenger passenger : shift.passengers) {
                int status = passenger.order.status;
                if (status >= 10 && status <= 15 || status >= 45) {
                    continue;
                }
                open = true;
                passengers += passenger.passengerNum;
                orders++;
                if (status == 1 || status == 38 || status == 2 || status == 41) {
                    int rowStatus = status == 1 || status == 38 ? 1 : 2;
                    progress = Math.max(progress, rowStatus);
                    Map<String, Object> row = row(shift, passenger.order);
                    row.put("type", 1);
                    row.put("orderStatus", rowStatus);
                    row.put("passengerNum", String.valueOf(passenger.passengerNum));
                    row.put("secretNo", passenger.secretNo);
                    served.add(row);
                }
            }
            if (!open) {
                continue;
            }
            Map<String, Object> row = row(shift, null);
            row.put("type", 0);
            row.put("orderStatus", progress);
            row.put("passengerNum", String.valueOf(passengers));
            row.put("orderCount", orders);
            rows.add(row);
            rows.addAll(served);
        }
        for (Order order : state.orders) {
            if (order.driverId == driver.id && order.type != 3 && !order.cancelled && !isFinished(order)) {
                Map<String, Object> row = row(null, order);
                row.put("orderStatus", order.status);
                row.put("onCarTime", order.onCarTime * 1000);
                rows.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("driverOrder", rows);
        return data;
    }

    /** A row as order.DriverOrderDetail reads it, from a shift, an order or both; places are "lng,lat". */
    private static Map<String, Object> row(IntercityRoutes.Shift shift, Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        long startTime = shift != null ? shift.startTime : order.startTime;
        row.put("startTime", startTime);
        row.put("time", new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(startTime * 1000)));
        if (shift != null) {
            row.put("banciId", shift.id);
            row.put("startCity", shift.startCity);
            row.put("arriveCity", shift.arriveCity);
        }
        if (order != null) {
            row.put("orderId", order.id);
            row.put("orderType", order.type);
            row.put("startLocation", order.startName);
            row.put("endLocation", order.arriveName);
            row.put("orderStartLongitude", part(order.startLocal, 0));
            row.put("orderStartLatitude", part(order.startLocal, 1));
            row.put("orderArriveLongitude", part(order.arriveLocal, 0));
            row.put("orderArriveLatitude", part(order.arriveLocal, 1));
            row.put("phone", order.passengerPhone);
            row.put("secretNo", order.secretPhone);
            row.put("tailNumber", tail(order.passengerPhone));
        } else {
            row.put("orderType", 3);
        }
        return row;
    }

    private static String part(String lngLat, int index) {
        String[] parts = lngLat == null ? new String[0] : lngLat.split(",");
        return parts.length > index ? parts[index].trim() : "";
    }

    private static String tail(String phone) {
        return phone == null || phone.length() < 4 ? "" : phone.substring(phone.length() - 4);
    }

    /** 10054: the passenger's chat account of one of the driver's orders (ChatInfoModel). */
    private static Object passengerChat(ServerState state, Driver driver, Map<String, String> p) {
        Order order = OrderRoutes.driversOrder(state, driver, p.get("orderId"));
        IntercityRoutes.Passenger passenger = IntercityRoutes.findPassenger(state, order.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", passenger != null ? passenger.chatUser : order.passengerChatUser);
        data.put("orderId", String.valueOf(order.id));
        data.put("orderType", String.valueOf(order.type));
        return data;
    }

    // ---- messages ----

    private static Message ownMessage(ServerState state, Driver driver, String relationId) {
        for (Message message : state.messages) {
            if (message.driverId == driver.id && String.valueOf(message.id).equals(relationId)) {
                return message;
            }
        }
        throw BackendDispatcher.refuse("消息不存在");
    }

    /** 10007 */
    private static Object readMessage(ServerState state, Driver driver, Map<String, String> p) {
        ownMessage(state, driver, p.get("relationId")).read = true;
        return null;
    }

    /** 20001 */
    private static Object deleteMessage(ServerState state, Driver driver, Map<String, String> p) {
        state.messages.remove(ownMessage(state, driver, p.get("relationId")));
        return null;
    }
}
