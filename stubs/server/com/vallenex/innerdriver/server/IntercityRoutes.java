// Backend stand-in (the driver server cannot be had here): intercity shifts and their passengers.
package com.vallenex.innerdriver.server;

import com.vallenex.innerdriver.server.ServerState.Driver;
import com.vallenex.innerdriver.server.ServerState.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.vallenex.innerdriver.server.BackendDispatcher.refuse;

/**
 * Stands in for the backend's intercity shifts (banci): a shift of one driver carries passenger
 * orders (ServerState.Order, type 3), and each passenger moves through the app's statuses:
 * 0/36 waiting → 1 going to pick up → 38 at the pickup → 2 on board → 41 being delivered →
 * 45 arrived, to rate → 50 rated. Each step is taken only from the status before it.
 */
public final class IntercityRoutes {

    /** One shift: the driver's trip from one city to another at one time. */
    public static class Shift {
        public int id;
        public int driverId;
        public String startCity;
        public String arriveCity;
        /** Epoch seconds. */
        public long startTime;
        public final List<Passenger> passengers = new ArrayList<>();
    }

    /** A passenger's order in a shift and what only intercity orders carry. */
    public static class Passenger {
        public Order order;
        public Shift shift;
        public String name;
        public int passengerNum = 1;
        /** The privacy number that rings the passenger. */
        public String secretNo;
        public String chatUser;
        public String avatar = "";
        /** Epoch seconds at the pickup (status 38), 0 before. */
        public long arrivePassengerTime;
        public int score;
        public int unitPrice;
    }

    private IntercityRoutes() {
    }

    static void register(BackendDispatcher d, final ServerState state) {
        d.routeDriver("driver/getInterOrderDetail", (driver, p) -> shiftOrders(state, driver, p));
        d.routeDriver("driver/getInterOrderDetailByOrderId", (driver, p) -> {
            Passenger passenger = passenger(state, driver, p);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("banciId", passenger.shift.id);
            return data;
        });
        d.routeDriver("driver/receivePassenger", (driver, p) -> step(state, driver, p, 1, 0, 36));
        d.routeDriver("driver/arrivePassengerStartLocation", (driver, p) -> step(state, driver, p, 38, 1));
        d.routeDriver("driver/goonPassenger", (driver, p) -> step(state, driver, p, 2, 38));
        d.routeDriver("driver/deliverPassenger", (driver, p) -> step(state, driver, p, 41, 2));
        d.routeDriver("driver/arrivePassenger", (driver, p) -> step(state, driver, p, 45, 41));
        d.routeDriver("driver/evaluateInterPassenger", (driver, p) -> {
            int score = parseInt(p.get("score"));
            if (score < 1 || score > 5) {
                throw refuse("请选择评分");
            }
            step(state, driver, p, 50, 45).score = score;
            return null;
        });
        d.routeDriver("driver/updateInterPhone", (driver, p) -> {
            // The privacy number is bound to the phone the driver calls from.
            Passenger passenger = passenger(state, driver, p);
            String phone = p.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw refuse("手机号格式不正确");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("secretPhone", passenger.secretNo);
            return data;
        });
        d.routeDriver("order/tripDetail", (driver, p) -> tripDetail(state, driver, p));
    }

    // ---- state ----

    public static Shift addShift(ServerState state, Driver driver, String startCity, String arriveCity, long startTime) {
        Shift shift = new Shift();
        shift.id = state.newId();
        shift.driverId = driver.id;
        shift.startCity = startCity;
        shift.arriveCity = arriveCity;
        shift.startTime = startTime;
        state.shifts.add(shift);
        return shift;
    }

    /** A passenger waiting (status 0); places are "lng,lat". */
    public static Passenger addPassenger(ServerState state, Shift shift, String name, String phone,
                                  String startName, String startLocal, String arriveName, String arriveLocal) {
        Order order = new Order();
        order.id = state.newId();
        order.driverId = shift.driverId;
        order.type = 3;
        order.startName = startName;
        order.startLocal = startLocal;
        order.arriveName = arriveName;
        order.arriveLocal = arriveLocal;
        order.passengerPhone = phone;
        order.price = 8000;
        order.startTime = shift.startTime;
        state.orders.add(order);
        Passenger passenger = new Passenger();
        passenger.order = order;
        passenger.shift = shift;
        passenger.name = name;
        passenger.unitPrice = order.price;
        passenger.secretNo = "170" + (10000000 + order.id);
        passenger.chatUser = "passenger" + order.id;
        shift.passengers.add(passenger);
        return passenger;
    }

    static Passenger findPassenger(ServerState state, int orderId) {
        for (Shift shift : state.shifts) {
            for (Passenger passenger : shift.passengers) {
                if (passenger.order.id == orderId) {
                    return passenger;
                }
            }
        }
        return null;
    }

    // ---- handlers ----

    /** 10089: the shift's passenger orders (entity.IntercityOrder2), cancelled ones left out. */
    private static Object shiftOrders(ServerState state, Driver driver, Map<String, String> p) {
        Shift shift = null;
        for (Shift s : state.shifts) {
            if (s.id == parseInt(p.get("banciId")) && s.driverId == driver.id) {
                shift = s;
            }
        }
        if (shift == null) {
            throw refuse("班次不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Passenger passenger : shift.passengers) {
            if (passenger.order.status < 10 || passenger.order.status > 15) {
                list.add(interOrder(driver, passenger));
            }
        }
        return list;
    }

    /** Moves the passenger of orderId to status `to` when it stands at one of `from`. */
    private static Passenger step(ServerState state, Driver driver, Map<String, String> p, int to, int... from) {
        Passenger passenger = passenger(state, driver, p);
        for (int status : from) {
            if (passenger.order.status == status) {
                passenger.order.status = to;
                if (to == 38) {
                    passenger.arrivePassengerTime = System.currentTimeMillis() / 1000;
                }
                return passenger;
            }
        }
        throw refuse("订单状态已改变，请刷新");
    }

    private static Passenger passenger(ServerState state, Driver driver, Map<String, String> p) {
        Passenger passenger = findPassenger(state, parseInt(p.get("orderId")));
        if (passenger == null || passenger.order.driverId != driver.id) {
            throw refuse("订单不存在");
        }
        return passenger;
    }

    /** 10043 for an intercity order (entity.OrderDetail). */
    private static Object tripDetail(ServerState state, Driver driver, Map<String, String> p) {
        Passenger passenger = findPassenger(state, parseInt(p.get("common_id")));
        if (passenger == null || passenger.order.driverId != driver.id) {
            throw refuse("订单不存在");
        }
        Order order = passenger.order;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("common_id", String.valueOf(order.id));
        data.put("orderSN", "IC" + order.id);
        data.put("orderType", "3");
        data.put("order_status", String.valueOf(order.status));
        data.put("orderStatusName", statusName(order.status));
        data.put("startCity", passenger.shift.startCity);
        data.put("arriveCity", passenger.shift.arriveCity);
        data.put("start_name", order.startName);
        data.put("arrive_name", order.arriveName);
        data.put("start_local", order.startLocal);
        data.put("arrive_local", order.arriveLocal);
        data.put("passenger_phone", order.passengerPhone);
        data.put("passengerName", passenger.name);
        data.put("passengerNumber", String.valueOf(passenger.passengerNum));
        data.put("avatar", passenger.avatar);
        data.put("unitPrice", MineRoutes.yuan(passenger.unitPrice));
        data.put("original_price", MineRoutes.yuan(passenger.unitPrice * passenger.passengerNum));
        data.put("couponPrice", "0");
        data.put("needPrice", MineRoutes.yuan(passenger.unitPrice * passenger.passengerNum));
        data.put("startTime", String.valueOf(order.startTime));
        return data;
    }

    private static Map<String, Object> interOrder(Driver driver, Passenger passenger) {
        Order order = passenger.order;
        String[] start = order.startLocal.split(",");
        String[] end = order.arriveLocal.split(",");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.id);
        data.put("orderStatus", order.status);
        data.put("orderType", order.type);
        data.put("banciId", String.valueOf(passenger.shift.id));
        data.put("passengerNum", String.valueOf(passenger.passengerNum));
        data.put("passengerPhone", order.passengerPhone);
        data.put("secretNo", passenger.secretNo);
        data.put("startLocation", order.startName);
        data.put("endLocation", order.arriveName);
        data.put("orderStartLongitude", start[0]);
        data.put("orderStartLatitude", start[1]);
        data.put("orderArriveLongitude", end[0]);
        data.put("orderArriveLatitude", end[1]);
        data.put("tailNumber", "尾号" + order.passengerPhone.substring(order.passengerPhone.length() - 4));
        data.put("startTime", order.startTime);
        data.put("time", new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(order.startTime * 1000L)));
        data.put("avatar", passenger.avatar);
        data.put("avatarThumb", passenger.avatar);
        Map<String, Object> easeMob = new LinkedHashMap<>();
        easeMob.put("username", passenger.chatUser);
        easeMob.put("applicationName", passenger.name);
        data.put("easeMob", easeMob);
        data.put("remarks", "");
        data.put("sid", parseInt(driver.serviceId));
        data.put("tid", parseInt(driver.terminalId));
        data.put("traceId", passenger.shift.id);
        data.put("arrivePassengerTime", passenger.arrivePassengerTime);
        data.put("startCity", passenger.shift.startCity);
        data.put("arriveCity", passenger.shift.arriveCity);
        return data;
    }

    static String statusName(int status) {
        switch (status) {
            case 1: return "去接乘客";
            case 38: return "等候乘客";
            case 2: case 41: return "去送乘客";
            case 45: return "待评价";
            case 50: return "已完成";
            default: return "等待出发";
        }
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
