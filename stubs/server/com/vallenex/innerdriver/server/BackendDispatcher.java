// Backend stand-in (the driver server cannot be had here): routes each REST path of the app to a handler of the in-memory state.
package com.vallenex.innerdriver.server;

import com.vallenex.innerdriver.server.ServerState.Car;
import com.vallenex.innerdriver.server.ServerState.Driver;
import com.vallenex.innerdriver.server.ServerState.Order;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the driver backend's endpoints: routes each path of ServiceApi/DriverApi to a
 * small handler that answers from ServerState. A handler returns the reply's data (status 200)
 * or throws Refusal: 400 with a message for a broken rule, 300 for an unknown token (the app
 * then ends the session). WebSocket upgrades under /ws/ go to SocketHub. A new endpoint is one
 * route(...) line and one handler method.
 */
public class BackendDispatcher extends Dispatcher {

    /** A handler for a call made before login. */
    interface Handler {
        Object handle(Map<String, String> params);
    }

    /** A handler for a call that carries driver_id and token; it gets the token's driver. */
    interface DriverHandler {
        Object handle(Driver driver, Map<String, String> params);
    }

    /** A reply other than 200. */
    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final ServerState state;
    private final WireCodec codec;
    final SocketHub sockets;
    private final Map<String, Handler> routes = new HashMap<>();

    public BackendDispatcher(ServerState state, WireCodec codec, SocketHub sockets) {
        this.state = state;
        this.codec = codec;
        this.sockets = sockets;
        route("login/checkPhone", this::checkPhone);
        route("login/passLogin", this::passLogin);
        routeDriver("driver/authState", this::authState);
        routeDriver("driver/getEaseMob", this::getEaseMob);
        WalletRoutes.register(this, state);
        IntercityRoutes.register(this, state);
        LoginRoutes.register(this, state);
        ChatRoutes.register(this, state);
        OrderRoutes.register(this, state);
        HomeRoutes.register(this, state);
        MainRoutes.register(this, state);
        CertRoutes.register(this, state);
        ProfileRoutes.register(this, state);
        SettingRoutes.register(this, state);
        // Last: it wraps IntercityRoutes' "order/tripDetail".
        MineRoutes.register(this, state);
    }

    /** The handler a path has so far (null when none), for a route that hands some calls on to it. */
    Handler handler(String path) {
        return routes.get(path);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void routeDriver(String path, DriverHandler handler) {
        routes.put(path, params -> {
            String token = params.get("token");
            if (token == null || token.isEmpty()) {
                // No session yet (a first start): nothing has expired.
                throw refuse("未登录");
            }
            Driver driver = state.driverByToken(token);
            if (driver == null) {
                throw new Refusal(300, "登录已过期，请重新登录");
            }
            return handler.handle(driver, params);
        });
    }

    static Refusal refuse(String msg) {
        return new Refusal(400, msg);
    }

    /** A plain web page (not an API reply). */
    static MockResponse page(String title, String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><head><title>"
                + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return sockets.upgrade(path);
        }
        path = path.replaceFirst("^/+", "").replaceFirst("\\?.*$", "");
        synchronized (state) {
            if (state.files.containsKey(path)) {
                return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(state.files.get(path)));
            }
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            System.err.println("backend stand-in: no endpoint for " + path);
            return new MockResponse().setResponseCode(404);
        }
        try {
            Map<String, String> params = codec.params(request);
            // A web page's address carries its parameters in the query, not in "encode".
            for (String name : request.getRequestUrl().queryParameterNames()) {
                params.putIfAbsent(name, request.getRequestUrl().queryParameter(name));
            }
            Object data;
            try {
                synchronized (state) {
                    data = handler.handle(params);
                }
            } catch (Refusal refusal) {
                return codec.reply(refusal.status, refusal.getMessage(), null);
            }
            if (data instanceof MockResponse) {
                // A web page, sent as it is.
                return (MockResponse) data;
            }
            return codec.reply(200, "成功", data);
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
    }

    // ---- login ----

    /** 10001: "1" when the phone has an account with a password, else "0" (register by SMS). */
    private Object checkPhone(Map<String, String> p) {
        Driver driver = state.driverByPhone(p.get("driver_phone"));
        return driver != null && driver.password != null ? "1" : "0";
    }

    /** 20002: checks the password and starts a session. */
    private Object passLogin(Map<String, String> p) {
        Driver driver = state.driverByPhone(p.get("driver_phone"));
        if (driver == null || driver.password == null) {
            throw refuse("该手机号未注册");
        }
        if (!driver.password.equals(p.get("driver_pass"))) {
            throw refuse("密码错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", state.logIn(driver));
        data.put("driver_id", driver.id);
        data.put("auth_status", driver.authStatus);
        return data;
    }

    /** 10040: the driver's chat account (AccountInfo). */
    private Object getEaseMob(Driver driver, Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", driver.chatUser);
        data.put("password", driver.chatPassword);
        data.put("applicationName", driver.name);
        return data;
    }

    // ---- splash and home ----

    /** 10005: certification state, default car and open real-time order (entity.DriverInfo). */
    private Object authState(Driver driver, Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        // MainActivity reads firstPass 0 as "never applied" and only any other value but 1 by
        // auth_status: an application under review or refused is sent as 2.
        data.put("firstPass", driver.firstPass != 1 && driver.authStatus >= 2 ? 2 : driver.firstPass);
        data.put("auth_status", driver.authStatus);
        data.put("auth_type", driver.authType);
        data.put("reason", driver.refuseReason);
        data.put("driverType", driver.driverType);
        data.put("isRegister", driver.isRegister);
        data.put("licenseExpired", driver.licenseExpired);
        data.put("workProvince", driver.workProvince);
        data.put("workCity", driver.workCity);
        data.put("workCounty", driver.workCounty);
        data.put("sid", driver.serviceId);
        data.put("tid", driver.terminalId);
        Car car = state.defaultCar(driver);
        if (car != null) {
            data.put("car_id", String.valueOf(car.id));
            data.put("car_plate", car.plate);
            data.put("car_brand", car.brand);
            data.put("car_model", car.model);
            data.put("color", car.color);
            data.put("body_img", car.bodyImg);
        }
        Order order = state.openRealTimeOrder(driver);
        data.put("haveRealOrder", order != null ? 1 : 0);
        if (order != null) {
            data.put("realOrderModel", orderDetail(order));
        }
        return data;
    }

    /** An order as order.OrderDetail reads it. */
    static Map<String, Object> orderDetail(Order order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.id);
        data.put("orderType", order.type);
        data.put("orderStatus", order.status);
        data.put("startName", order.startName);
        data.put("startLocal", order.startLocal);
        data.put("arriveName", order.arriveName);
        data.put("arriveLocal", order.arriveLocal);
        data.put("passengerPhone", order.passengerPhone);
        data.put("needPrice", order.price);
        data.put("startTime", String.valueOf(order.startTime));
        return data;
    }
}
