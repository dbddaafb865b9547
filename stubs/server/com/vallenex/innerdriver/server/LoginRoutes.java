// Backend stand-in (the driver server cannot be had here): login, SMS codes, registration and password reset.
package com.vallenex.innerdriver.server;

import com.vallenex.innerdriver.server.ServerState.Driver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the backend's registration and password endpoints:
 * SMS codes made per phone and kept in ServerState.smsCodes (a test reads them there, as a driver
 * reads the SMS), their check, setting a password (which registers a new phone) and the
 * agreement pages that LoginActivity opens. checkPhone and passLogin are in BackendDispatcher.
 */
final class LoginRoutes {

    /** The agreements by the "value" of other/driver_agreement: their titles. */
    private static final Map<String, String> AGREEMENTS = new LinkedHashMap<>();

    static {
        AGREEMENTS.put("driverMIMIAgreement", "司机服务协议");
        AGREEMENTS.put("userAgreement", "用户协议");
    }

    /** Four digits: EditViewForCode has four boxes. */
    private static final int CODE_LENGTH = 4;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(BackendDispatcher d, final ServerState state) {
        d.route("login/sendMsg", p -> sendMsg(state, p));
        d.route("login/verifyCode", p -> verifyCode(state, p));
        d.route("login/setPassword", p -> setPassword(state, p));
        d.route("api/other/driver_agreement", LoginRoutes::agreement);
    }

    /**
     * 10031: makes a new code for the phone. "register" is refused for a phone that already has a
     * password, "forget" for one without; "resend" sends a new code for the step under way.
     */
    private static Object sendMsg(ServerState state, Map<String, String> p) {
        String phone = p.get("driver_phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw BackendDispatcher.refuse("手机号格式不正确");
        }
        Driver driver = state.driverByPhone(phone);
        boolean hasPassword = driver != null && driver.password != null;
        String type = p.get("type");
        if ("register".equals(type) && hasPassword) {
            throw BackendDispatcher.refuse("该手机号已注册，请直接登录");
        } else if ("forget".equals(type) && !hasPassword) {
            throw BackendDispatcher.refuse("该手机号未注册");
        } else if ("resend".equals(type) && !state.smsCodes.containsKey(phone)) {
            throw BackendDispatcher.refuse("请先获取验证码");
        } else if (!"register".equals(type) && !"forget".equals(type) && !"resend".equals(type)) {
            throw BackendDispatcher.refuse("验证码类型错误");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(RANDOM.nextInt(10));
        }
        state.smsCodes.put(phone, code.toString());
        state.verifiedPhones.remove(phone);
        return null;
    }

    /** 10032: the code must be the last one sent to the phone; it is used up by a match. */
    private static Object verifyCode(ServerState state, Map<String, String> p) {
        String phone = p.get("driver_phone");
        String sent = state.smsCodes.get(phone);
        if (sent == null) {
            throw BackendDispatcher.refuse("请先获取验证码");
        }
        if (!sent.equals(p.get("code"))) {
            throw BackendDispatcher.refuse("验证码错误");
        }
        state.smsCodes.remove(phone);
        state.verifiedPhones.add(phone);
        return null;
    }

    /**
     * 10033: for a phone whose code was checked: registers it (new driver, not yet certified) or
     * replaces its password, and starts a session (order2.DriverInfo).
     */
    private static Object setPassword(ServerState state, Map<String, String> p) {
        String phone = p.get("driver_phone");
        String password = p.get("password");
        if (!state.verifiedPhones.contains(phone)) {
            throw BackendDispatcher.refuse("请先验证手机号");
        }
        if (password == null || !password.matches("[A-Za-z0-9]{6,16}")) {
            throw BackendDispatcher.refuse("密码格式不对");
        }
        Driver driver = state.driverByPhone(phone);
        if (driver == null) {
            driver = state.addDriver(phone, password, "");
        } else {
            driver.password = password;
        }
        state.verifiedPhones.remove(phone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", state.logIn(driver));
        data.put("driver_id", driver.id);
        data.put("auth_status", driver.authStatus);
        return data;
    }

    /** The agreement page named by "value", the driver's without one (a web page, not an API reply). */
    private static Object agreement(Map<String, String> p) {
        String title = AGREEMENTS.get(p.getOrDefault("value", "driverMIMIAgreement"));
        if (title == null) {
            return new MockResponse().setResponseCode(404);
        }
        return BackendDispatcher.page(title, "");
    }
}
