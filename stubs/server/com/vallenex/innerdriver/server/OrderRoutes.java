// Backend stand-in (the driver server cannot be had here): real-time and booked orders from grab to rating.
package com.vallenex.innerdriver.server;

import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.server.ServerState.Driver;
import com.vallenex.innerdriver.server.ServerState.Order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's real-time and booked order service: grab,
 * ignore, the order's details, its steps (depart, arrive, on board, off), the settlement from the
 * distance and time recorded over /ws/recordTrace, the rating, the privacy number and the
 * passenger's chat account. The passenger's own acts (pay, cancel) are methods the start command
 * or a test calls, as the passenger app would.
 *
 * Status by type. Real-time (1): 0 grabbed, 1 at the pickup, 2 on board, 3 off, 4 paid. Booked
 * (2): 0 waiting to depart, 1 on the way, 2 at the pickup, 3 on board, 4 off.
 */
public class OrderRoutes {

    /** Farther than this from the pickup an arrival needs the driver's confirmation (abnormalOrder=1). */
    static final int ARRIVE_METRES = 500;
    /** Fare in cents: a start price, per kilometre and per minute on board. */
    static final int START_FEE = 1000;
    static final int FEE_PER_KM = 200;
    static final int FEE_PER_MINUTE = 50;

    static void register(BackendDispatcher d, final ServerState state) {
        final SocketHub sockets = d.sockets;
        d.routeDriver("order/getOrderInfo", (driver, p) -> detail(open(state, driver, p)));
        d.routeDriver("driver/grabOrder", (driver, p) -> grab(state, sockets, driver, p));
        d.routeDriver("order/ignore/push", (driver, p) -> {
            find(state, p);
            return null;
        });
        d.routeDriver("order/getOrderVOByDriverId", (driver, p) -> driverOrders(state, driver, p));
        d.routeDriver("order/getOrderVOByOrderId", (driver, p) -> detail(held(state, driver, p)));
        d.routeDriver("driver/bookReceivePassenger", (driver, p) -> {
            Order order = held(state, driver, p);
            if (order.type != 2) {
                throw BackendDispatcher.refuse("实时订单无需出发确认");
            }
            step(order, 0);
            return null;
        });
        d.routeDriver("driver/abnormalOrder", (driver, p) -> arrive(state, driver, p));
        d.routeDriver("driver/arriveStart", (driver, p) -> arrive(state, driver, p));
        d.routeDriver("driver/confirmPassengerGetOn", (driver, p) -> {
            Order order = held(state, driver, p);
            step(order, 2);
            order.onCarTime = now();
            order.trace.clear();
            order.reportedDistance = 0;
            return null;
        });
        d.routeDriver("driver/confirmPassengerGetOff", (driver, p) -> {
            Order order = held(state, driver, p);
            step(order, 3);
            order.offCarTime = now();
            order.mileage = (int) metres(order);
            order.totalFee = fare(order, order.offCarTime);
            order.unpaidFee = order.totalFee;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalFee", order.totalFee);
            data.put("mileage", order.mileage);
            data.put("unpaidFee", order.unpaidFee);
            return data;
        });
        d.routeDriver("driver/evaluatePassenger", (driver, p) -> {
            Order order = held(state, driver, p);
            int score = parseInt(p.get("score"));
            if (order.status < offset(order) + 3) {
                throw BackendDispatcher.refuse("行程未结束，不能评价");
            }
            if (order.score != 0) {
                throw BackendDispatcher.refuse("已评价过该乘客");
            }
            if (score < 1 || score > 5) {
                throw BackendDispatcher.refuse("请选择1到5星");
            }
            order.score = score;
            return null;
        });
        d.routeDriver("driver/updatePhone", (driver, p) -> {
            Order order = held(state, driver, p);
            String phone = p.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw BackendDispatcher.refuse("手机号格式不正确");
            }
            order.driverPhone = phone;
            order.secretPhone = secretPhone(order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("secretPhone", order.secretPhone);
            return data;
        });
        d.route("order/getPassengerEaseMobByOrderId", p -> {
            Order order = find(state, p);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("username", order.passengerChatUser);
            return data;
        });
        d.routeDriver("driver/getDriverVO", (driver, p) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("driver_id", driver.id);
            data.put("name", driver.name);
            data.put("phone", driver.phone);
            data.put("avatar", driver.avatar);
            data.put("authAvatar", String.valueOf(driver.authAvatar));
            // The code a passenger scans to join the driver's shift names him.
            data.put("qrCode", String.valueOf(driver.id));
            return Collections.singletonList(data);
        });
    }

    // ---- the passenger's side ----

    /** A new order from a passenger, open for grabbing; the passenger's chat account goes with it. */
    public static Order newOrder(ServerState state, int type, String startName, String startLocal,
                                 String arriveName, String arriveLocal, String passengerPhone) {
        Order order = new Order();
        order.id = state.newId();
        order.type = type;
        order.startName = startName;
        order.startLocal = startLocal;
        order.arriveName = arriveName;
        order.arriveLocal = arriveLocal;
        order.passengerPhone = passengerPhone;
        order.passengerChatUser = "passenger" + order.id;
        order.startTime = now() + (type == 2 ? 3600 : 0);
        state.orders.add(order);
        return order;
    }

    /**
     * The passenger pays the fare: a real-time order moves to paid, and so does an offline order
     * paid by its pay code (MineRoutes). Returns the push the driver's app gets (JPush
     * EXTRA_EXTRA), or refuses while there is no fare to pay.
     */
    public static String pay(ServerState state, int orderId) {
        synchronized (state) {
            Order order = orderById(state, orderId);
            if (order == null) {
                if (!MineRoutes.payOnline(state, orderId)) {
                    throw BackendDispatcher.refuse("没有待支付的费用");
                }
            } else if (order.status != offset(order) + 3 || order.unpaidFee == 0) {
                throw BackendDispatcher.refuse("没有待支付的费用");
            } else {
                order.unpaidFee = 0;
                if (order.type == 1) {
                    order.status = 4;
                }
            }
            JSONObject push = new JSONObject();
            push.put("send_type", "passengerPay");
            push.put("commonId", String.valueOf(orderId));
            push.put("order_id", String.valueOf(orderId));
            return push.toJSONString();
        }
    }

    /**
     * The passenger cancels before getting off: the order ends and its driver's /ws/recordTrace
     * socket is told. Returns the push the driver's app gets as well (JPush EXTRA_EXTRA).
     */
    public static String cancel(ServerState state, SocketHub sockets, int orderId) {
        Order order;
        synchronized (state) {
            order = orderById(state, orderId);
            if (order == null || order.cancelled || order.status >= offset(order) + 3) {
                throw BackendDispatcher.refuse("订单不能取消");
            }
            order.cancelled = true;
        }
        JSONObject message = new JSONObject();
        message.put("code", "passengerCancelOrder");
        message.put("orderId", String.valueOf(order.id));
        if (order.driverId != 0) {
            sockets.push(order.driverId, "/ws/recordTrace", message);
        }
        JSONObject push = new JSONObject();
        push.put("send_type", order.type == 1 ? "userCancelARealTimeOrder" : "userCancelAppointmentOrder");
        push.put("commonId", String.valueOf(order.id));
        return push.toJSONString();
    }

    /**
     * A message on /ws/recordTrace ({driverId, orderId, longitude, latitude[, code, distance]}):
     * while the passenger is on board its position is recorded; a realTimePrice message is
     * answered with the fare so far. Returns the answer, or null.
     */
    static Object onTrace(ServerState state, int driverId, JSONObject message) {
        Order order = orderById(state, parseInt(message.getString("orderId")));
        if (order == null || order.driverId != driverId || order.cancelled) {
            return null;
        }
        if (order.status == offset(order) + 2) {
            double lat = parseDouble(message.getString("latitude"));
            double lng = parseDouble(message.getString("longitude"));
            if (lat != 0 || lng != 0) {
                order.trace.add(new double[]{lat, lng});
            }
            if (message.containsKey("distance")) {
                order.reportedDistance = message.getLongValue("distance");
            }
        }
        if (!"realTimePrice".equals(message.getString("code"))) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "realTimePrice");
        answer.put("orderId", String.valueOf(order.id));
        answer.put("fee", order.status >= offset(order) + 3 ? order.totalFee
                : order.status == offset(order) + 2 ? fare(order, now()) : 0);
        return answer;
    }

    // ---- rules ----

    /** 10002: the first driver to grab gets the order; the other drivers online are told. */
    private static Object grab(ServerState state, SocketHub sockets, Driver driver, Map<String, String> p) {
        Order order = find(state, p);
        if (order.cancelled) {
            throw BackendDispatcher.refuse("订单已取消");
        }
        if (order.driverId == driver.id) {
            throw BackendDispatcher.refuse("您已抢到该订单");
        }
        if (order.driverId != 0) {
            throw BackendDispatcher.refuse("订单已被其他司机抢走");
        }
        if (order.type == 1 && state.openRealTimeOrder(driver) != null) {
            throw BackendDispatcher.refuse("您还有未完成的实时订单");
        }
        order.driverId = driver.id;
        order.driverPhone = driver.phone;
        order.secretPhone = secretPhone(order);
        Map<String, Object> taken = new LinkedHashMap<>();
        taken.put("code", "grabed");
        taken.put("orderId", order.id);
        taken.put("orderType", String.valueOf(order.type));
        taken.put("scan", false);
        for (Driver other : state.drivers) {
            if (other.id != driver.id) {
                sockets.push(other.id, "/ws/driverLocation", taken);
            }
        }
        return null;
    }

    /** 10083 / 10080: at the pickup; farther than ARRIVE_METRES only with abnormalOrder=1. */
    private static Object arrive(ServerState state, Driver driver, Map<String, String> p) {
        Order order = held(state, driver, p);
        if (order.status != offset(order)) {
            throw BackendDispatcher.refuse("订单状态已改变");
        }
        double[] pickup = local(order.startLocal);
        double away = distance(parseDouble(p.get("latitude")), parseDouble(p.get("longitude")), pickup[0], pickup[1]);
        if (!"1".equals(p.get("abnormalOrder")) && away > ARRIVE_METRES) {
            throw BackendDispatcher.refuse("您距离乘客起点还有" + Math.round(away) + "米，确定已到达吗？");
        }
        step(order, 1);
        order.arriveTime = now();
        return null;
    }

    /** 10010: the driver's orders of the type, the asked one first. */
    private static Object driverOrders(ServerState state, Driver driver, Map<String, String> p) {
        int type = parseInt(p.get("orderType"));
        int orderId = parseInt(p.get("orderId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : state.orders) {
            if (order.driverId == driver.id && !order.cancelled && (type == 0 || order.type == type)) {
                list.add(order.id == orderId ? 0 : list.size(), detail(order));
            }
        }
        return list;
    }

    /**
     * Moves the order one step on: the step's index counts from the type's first served status
     * (0 depart, 1 arrive, 2 on board, 3 off), and the order must stand at the status just before.
     */
    private static void step(Order order, int index) {
        if (order.cancelled) {
            throw BackendDispatcher.refuse("订单已取消");
        }
        int to = offset(order) + index;
        if (order.status != to - 1) {
            throw BackendDispatcher.refuse("订单状态已改变");
        }
        order.status = to;
    }

    /** Booked orders have a departure step before the pickup. */
    private static int offset(Order order) {
        return order.type == 2 ? 1 : 0;
    }

    /** An order still open for grabbing or held by this driver. */
    private static Order open(ServerState state, Driver driver, Map<String, String> p) {
        Order order = find(state, p);
        if (order.cancelled) {
            throw BackendDispatcher.refuse("订单已取消");
        }
        if (order.driverId != 0 && order.driverId != driver.id) {
            throw BackendDispatcher.refuse("订单已被其他司机抢走");
        }
        return order;
    }

    private static Order held(ServerState state, Driver driver, Map<String, String> p) {
        Order order = find(state, p);
        if (order.driverId != driver.id) {
            throw BackendDispatcher.refuse("该订单不属于您");
        }
        return order;
    }

    private static Order find(ServerState state, Map<String, String> p) {
        Order order = orderById(state, parseInt(p.get("orderId")));
        if (order == null) {
            throw BackendDispatcher.refuse("订单不存在");
        }
        return order;
    }

    /** The driver's own order by its id as the app sends it; any other is refused as missing. */
    static Order driversOrder(ServerState state, Driver driver, String id) {
        for (Order order : state.orders) {
            if (String.valueOf(order.id).equals(id) && order.driverId == driver.id) {
                return order;
            }
        }
        throw BackendDispatcher.refuse("订单不存在");
    }

    static Order orderById(ServerState state, int id) {
        for (Order order : state.orders) {
            if (order.id == id) {
                return order;
            }
        }
        return null;
    }

    /** The recorded distance on board: the app's corrected distance, else the sum of the recorded legs. */
    static double metres(Order order) {
        if (order.reportedDistance > 0) {
            return order.reportedDistance;
        }
        double metres = 0;
        for (int i = 1; i < order.trace.size(); i++) {
            double[] a = order.trace.get(i - 1);
            double[] b = order.trace.get(i);
            metres += distance(a[0], a[1], b[0], b[1]);
        }
        return metres;
    }

    /** The fare in cents so far: start price, per kilometre and per whole minute on board. */
    public static int fare(Order order, long until) {
        long minutes = Math.max(0, until - order.onCarTime) / 60;
        return (int) (START_FEE + Math.round(metres(order) * FEE_PER_KM / 1000) + minutes * FEE_PER_MINUTE);
    }

    /** The number that hides both parties' phones, one per order. */
    private static String secretPhone(Order order) {
        return "170" + String.format("%08d", order.id % 100000000);
    }

    /** An order as order.OrderDetail reads it. */
    public static Map<String, Object> detail(Order order) {
        Map<String, Object> data = BackendDispatcher.orderDetail(order);
        data.put("dispatchFee", order.dispatchFee);
        data.put("remark", order.remark);
        data.put("bookTime", String.valueOf(order.startTime));
        data.put("passengerNum", "1");
        data.put("serviceId", String.valueOf(order.driverId));
        data.put("terminalId", String.valueOf(order.driverId));
        data.put("traceId", String.valueOf(order.id));
        data.put("arriveAppointmentTime", String.valueOf(order.arriveTime));
        data.put("onCarTime", order.onCarTime);
        data.put("offCarTime", order.offCarTime);
        data.put("mileage", order.mileage);
        data.put("totalFee", order.totalFee);
        data.put("unpaidFee", order.unpaidFee);
        data.put("driverPhone", order.driverPhone);
        data.put("secretPhone", order.secretPhone);
        return data;
    }

    /** "lng,lat" → {lat, lng}. */
    private static double[] local(String local) {
        String[] parts = local == null ? new String[0] : local.split(",");
        return parts.length < 2 ? new double[]{0, 0} : new double[]{parseDouble(parts[1]), parseDouble(parts[0])};
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static int parseInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
