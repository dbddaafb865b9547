// Backend stand-in (the driver server cannot be had here): trips, distances, messages, offline orders and the web pages of the personal centre.
package com.vallenex.innerdriver.server;

import static com.vallenex.innerdriver.server.BackendDispatcher.refuse;

import com.vallenex.innerdriver.server.ServerState.Driver;
import com.vallenex.innerdriver.server.ServerState.Message;
import com.vallenex.innerdriver.server.ServerState.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the backend's "mine" endpoints:
 * the driver's trips (10024) with their details (10043, real-time and appointment orders; intercity
 * ones stay with IntercityRoutes) and distances (10021) from ServerState.orders, the message list
 * (10006, paged for the message screen) and clearing it (10035) and offline orders (10093-10095, 10104, 10105).
 * Register it after the route it wraps (IntercityRoutes' "order/tripDetail").
 */
public class MineRoutes {

    static final int PAGE_SIZE = 10;

    /** An order a driver wrote down for a passenger met off the platform. */
    static class OfflineOrder {
        int id;
        int driverId;
        String startName;
        String arriveName;
        int isContract;
        int passengerNumber;
        String passengerPhone;
        /** In cents. */
        int price;
        String departTime;
        long addTime;
        /** 1 unpaid, 2 paid, 3 cancelled (OfflineOrderAdapter). */
        int status = 1;
        /** Where a passenger with a phone pays online (the pay code); "" when paid in cash. */
        String payUrl = "";
    }

    static void register(BackendDispatcher d, ServerState state) {
        List<OfflineOrder> offline = state.offlineOrders;
        d.routeDriver("messages", (driver, p) -> messages(state, driver, p));
        d.routeDriver("messages/deleteAll", (driver, p) -> deleteAll(state, driver));
        d.routeDriver("order/myTripRecord", (driver, p) -> trips(state, driver, p));
        BackendDispatcher.Handler intercityDetail = d.handler("order/tripDetail");
        d.routeDriver("order/tripDetail", (driver, p) -> intercityDetail != null && isIntercity(state, p)
                ? intercityDetail.handle(p) : tripDetail(state, driver, p));
        d.routeDriver("order/tripRecord", (driver, p) -> distances(state, driver, p));
        d.routeDriver("order/offline/getInterBanciCity", (driver, p) -> cities(state));
        d.routeDriver("order/offline/createOrder", (driver, p) -> createOffline(state, offline, driver, p));
        d.routeDriver("order/offline/getOrderList", (driver, p) -> offlineList(offline, driver, p));
        d.routeDriver("order/offline/cancelOrder", (driver, p) -> offlineStep(offline, driver, p, 3));
        d.routeDriver("order/offline/confirmPayment", (driver, p) -> offlineStep(offline, driver, p, 2));
        // Web pages: 推荐有奖 (its buttons call the app's shareModel), 活动中心 and an offline order's pay address.
        d.route("activity/psgindex.html", p -> BackendDispatcher.page("推荐有奖", "<p>邀请人 " + p.get("invid") + "</p>"
                + shareButton("wx", "分享到微信") + shareButton("face2", "面对面邀请")));
        d.route("driver/activity.html", p -> BackendDispatcher.page("活动中心", "<p>暂无进行中的活动</p>"));
        d.route("pay/offline", p -> payPage(offline, p));
    }

    private static String shareButton(String type, String label) {
        return "<button onclick='shareModel.share(JSON.stringify({type:\"" + type + "\",link:location.href,"
                + "title:\"推荐有奖\",desc:\"邀请好友乘车\",imgurl:\"\",faceurl:\"\"}))'>" + label + "</button>";
    }

    /** The page a passenger pays an offline order on: its amount and state, by downId. */
    static Object payPage(List<OfflineOrder> offline, Map<String, String> p) {
        for (OfflineOrder order : offline) {
            if (String.valueOf(order.id).equals(p.get("downId"))) {
                String[] states = {"", "待支付", "已支付", "已取消"};
                return BackendDispatcher.page("订单支付", "<p>订单 OF" + order.id + "</p><p>金额 " + yuan(order.price)
                        + "元</p><p>" + states[order.status] + "</p>");
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static int page(Map<String, String> p, String key) {
        try {
            return Math.max(1, Integer.parseInt(p.get(key)));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    static <T> List<T> pageOf(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    // ---- messages ----

    /**
     * 10006: the driver's messages, newest first; notices are not messages. Paged by pageNum
     * (MyMsgActivity), else the first pageSize (default 10) for the home tab.
     */
    static Object messages(ServerState state, Driver driver, Map<String, String> p) {
        int size = 10;
        try {
            size = Integer.parseInt(p.get("pageSize"));
        } catch (RuntimeException noSize) {
            // the default
        }
        List<Message> own = new ArrayList<>();
        for (Message message : state.messages) {
            if (message.driverId == driver.id && !message.notice) {
                own.add(message);
            }
        }
        own.sort((a, b) -> Long.compare(b.sendTime, a.sendTime));
        List<Object> list = new ArrayList<>();
        for (Message message : p.containsKey("pageNum") ? pageOf(own, page(p, "pageNum")) : own.subList(0, Math.min(size, own.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mesId", message.id);
            m.put("relationId", message.id);
            m.put("title", message.title);
            m.put("content", message.content);
            m.put("sendTime", time(message.sendTime, "yyyy-MM-dd HH:mm"));
            m.put("isRead", message.read ? 1 : 2);
            list.add(m);
        }
        return list;
    }

    /** 10035: removes all the driver's messages. */
    static Object deleteAll(ServerState state, Driver driver) {
        state.messages.removeIf(m -> m.driverId == driver.id && !m.notice);
        return null;
    }

    // ---- trips ----

    static List<Order> ownOrders(ServerState state, Driver driver) {
        List<Order> own = new ArrayList<>();
        for (Order order : state.orders) {
            if (order.driverId == driver.id) {
                own.add(order);
            }
        }
        own.sort((a, b) -> Long.compare(b.startTime, a.startTime));
        return own;
    }

    /**
     * The trip list's status of an order (TripAdapter): intercity orders keep theirs; a real-time
     * or appointment order (OrderRoutes: 0.. steps, appointments one step later) reads 10
     * cancelled, 20 not on board, 30 on board, 40 delivered and unpaid, 45 paid, 50 rated.
     */
    static int tripStatus(Order order) {
        if (order.type == 3) {
            return order.status;
        }
        int onBoard = order.type == 2 ? 3 : 2;
        if (order.cancelled) {
            return 10;
        } else if (order.status < onBoard) {
            return 20;
        } else if (order.status == onBoard) {
            return 30;
        } else if (order.unpaidFee > 0) {
            return 40;
        }
        return order.score != 0 ? 50 : 45;
    }

    /** 10024: the driver's trips, newest first, by page. */
    static Object trips(ServerState state, Driver driver, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Order order : pageOf(ownOrders(state, driver), page(p, "page"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("common_id", String.valueOf(order.id));
            m.put("orderType", String.valueOf(order.type));
            m.put("order_status", String.valueOf(tripStatus(order)));
            m.put("order_time", time(order.startTime * 1000, "yyyy-MM-dd HH:mm"));
            m.put("start_name", order.startName);
            m.put("arrive_name", order.arriveName);
            m.put("passenger_phone", order.passengerPhone);
            m.put("need_price", yuan(WalletRoutes.fare(order)));
            m.put("startTime", order.startTime);
            if (order.type == 3) {
                IntercityRoutes.Passenger passenger = IntercityRoutes.findPassenger(state, order.id);
                if (passenger != null) {
                    m.put("banciId", passenger.shift.id);
                    m.put("passengerNumber", passenger.passengerNum);
                }
            }
            list.add(m);
        }
        return list;
    }

    static String yuan(int cents) {
        return String.format("%.2f", cents / 100.0);
    }

    static boolean isIntercity(ServerState state, Map<String, String> p) {
        for (Order order : state.orders) {
            if (String.valueOf(order.id).equals(p.get("common_id"))) {
                return order.type == 3;
            }
        }
        return "3".equals(p.get("orderType"));
    }

    /** 10043 for a real-time or appointment order (entity.OrderDetail): route, fare and times. */
    static Object tripDetail(ServerState state, Driver driver, Map<String, String> p) {
        Order order = OrderRoutes.driversOrder(state, driver, p.get("common_id"));
        int fare = WalletRoutes.fare(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("common_id", String.valueOf(order.id));
        data.put("orderSN", "RT" + order.id);
        data.put("orderType", String.valueOf(order.type));
        data.put("order_status", String.valueOf(tripStatus(order)));
        data.put("start_name", order.startName);
        data.put("arrive_name", order.arriveName);
        data.put("start_local", order.startLocal);
        data.put("arrive_local", order.arriveLocal);
        data.put("passenger_phone", order.passengerPhone);
        data.put("driverPhone", driver.phone);
        data.put("avatar", "");
        data.put("original_price", yuan(fare));
        data.put("zonePrice", yuan(Math.min(fare, order.dispatchFee)));
        data.put("mileMoney", yuan(fare - Math.min(fare, order.dispatchFee)));
        data.put("couponPrice", "0.00");
        data.put("needPrice", yuan(fare));
        data.put("real_distance", String.valueOf(order.mileage));
        data.put("on_car_time", order.onCarTime > 0 ? String.valueOf(order.onCarTime) : "");
        data.put("off_car_time", order.offCarTime > 0 ? String.valueOf(order.offCarTime) : "");
        List<Object> track = new ArrayList<>();
        for (double[] point : order.trace) {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("latitude", String.valueOf(point[0]));
            location.put("longitude", String.valueOf(point[1]));
            track.add(location);
        }
        data.put("localTrack", track);
        return data;
    }

    /** 10021: the distance of each finished trip (metres), newest first, and the sum of all. */
    static Object distances(ServerState state, Driver driver, Map<String, String> p) {
        List<Order> done = new ArrayList<>();
        long total = 0;
        for (Order order : ownOrders(state, driver)) {
            if (!order.cancelled && order.type != 3 && tripStatus(order) >= 40) {
                done.add(order);
                total += order.mileage;
            }
        }
        List<Object> record = new ArrayList<>();
        for (Order order : pageOf(done, page(p, "page"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            long at = order.offCarTime > 0 ? order.offCarTime : order.startTime;
            m.put("order_time", time(at * 1000, "yyyy-MM-dd HH:mm"));
            m.put("real_distance", order.mileage);
            record.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", total);
        data.put("record", record);
        return data;
    }

    // ---- offline orders ----

    /** 10104: the cities an offline trip can start or end in (location.CityInfo). */
    static Object cities(ServerState state) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> city : state.cities.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("areaId", city.getKey());
            m.put("cityName", city.getValue());
            m.put("name", city.getValue());
            list.add(m);
        }
        return list;
    }

    /** 10093: records the trip; the fare is collected offline, so the driver confirms it (freePayMent 1). */
    static Object createOffline(ServerState state, List<OfflineOrder> offline, Driver driver, Map<String, String> p) {
        OfflineOrder order = new OfflineOrder();
        order.startName = p.get("startName");
        order.arriveName = p.get("arriveName");
        if (WalletRoutes.isBlank(order.startName) || WalletRoutes.isBlank(order.arriveName)) {
            throw refuse("请输入出发城市和到达城市");
        }
        order.passengerNumber = WalletRoutes.intParam(p, "passengerNumber");
        order.price = WalletRoutes.intParam(p, "orderPrice");
        if (order.passengerNumber < 1 || order.price <= 0) {
            throw refuse("乘车人数和车费须大于0");
        }
        order.id = state.newId();
        order.driverId = driver.id;
        order.isContract = WalletRoutes.intParam(p, "isContract");
        order.passengerPhone = p.get("passengerPhone");
        order.departTime = p.get("departTime");
        order.addTime = System.currentTimeMillis();
        if (!WalletRoutes.isBlank(order.passengerPhone)) {
            order.payUrl = state.baseUrl + "pay/offline?downId=" + order.id;
        }
        offline.add(order);
        return offlineItem(order);
    }

    /** An OrderListResponse.OrderItem. */
    static Map<String, Object> offlineItem(OfflineOrder order) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("downId", order.id);
        m.put("driverId", order.driverId);
        m.put("orderSn", "OF" + order.id);
        m.put("startName", order.startName);
        m.put("arriveName", order.arriveName);
        m.put("isContract", order.isContract);
        m.put("passengerNumber", order.passengerNumber);
        m.put("passengerPhone", order.passengerPhone);
        m.put("money", yuan(order.price));
        m.put("orderPriceYuan", yuan(order.price));
        m.put("orderStatus", order.status);
        m.put("freePayMent", order.payUrl.isEmpty() ? 1 : 0);
        m.put("payUrl", order.payUrl);
        m.put("addTime", order.addTime);
        m.put("addTimeStr", order.departTime);
        return m;
    }

    /** 10094: {list}, newest first, by pageNum. */
    static Object offlineList(List<OfflineOrder> offline, Driver driver, Map<String, String> p) {
        List<OfflineOrder> own = new ArrayList<>();
        for (OfflineOrder order : offline) {
            if (order.driverId == driver.id) {
                own.add(0, order);
            }
        }
        List<Object> list = new ArrayList<>();
        for (OfflineOrder order : pageOf(own, page(p, "pageNum"))) {
            list.add(offlineItem(order));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return data;
    }

    /** The passenger pays an unpaid offline order by its pay code (OrderRoutes.pay); false when there is none. */
    static boolean payOnline(ServerState state, int id) {
        for (OfflineOrder order : state.offlineOrders) {
            if (order.id == id && order.status == 1 && !order.payUrl.isEmpty()) {
                order.status = 2;
                return true;
            }
        }
        return false;
    }

    /** 10095 cancel (to 3) and 10105 fare collected (to 2): only an unpaid order moves. */
    static Object offlineStep(List<OfflineOrder> offline, Driver driver, Map<String, String> p, int to) {
        for (OfflineOrder order : offline) {
            if (String.valueOf(order.id).equals(p.get("commonId")) && order.driverId == driver.id) {
                if (order.status != 1) {
                    throw refuse(order.status == 2 ? "该行程已收款" : "该行程已取消");
                }
                order.status = to;
                return null;
            }
        }
        throw refuse("订单不存在");
    }
}
