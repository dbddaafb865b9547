// Backend stand-in (the driver server cannot be had here): password change, listening settings and cities.
package com.vallenex.innerdriver.server;

import com.vallenex.innerdriver.server.ServerState.Driver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's settings endpoints: the password
 * change, which ends the session, and the order-listening settings with the cities they may name.
 */
final class SettingRoutes {

    /** One driver's listening settings: flags 1 = on, 2 = off; times "HH:mm" or ""; city codes or "". */
    static class Pattern {
        int realTimeOrder = 1;
        int appointmentOrder = 1;
        int intercityOrder = 2;
        int midwayOrder = 2;
        int intercityTakeAndSendOrder = 2;
        String appointmentStartTime = "";
        String appointmentEndTime = "";
        String intercityStartLocate = "";
        String intercityEndLocate = "";
        String intercityStartLocateTwo = "";
        String intercityEndLocateTwo = "";
    }

    private static final String[] FLAGS = {"realTimeOrder", "appointmentOrder", "intercityOrder", "midwayOrder",
            "intercityTakeAndSendOrder"};
    private static final String[] LOCATES = {"intercityStartLocate", "intercityEndLocate", "intercityStartLocateTwo",
            "intercityEndLocateTwo"};

    private SettingRoutes() {
    }

    /** The cities open to intercity orders, area id -> name. */
    static Map<String, String> seedCities() {
        Map<String, String> cities = new LinkedHashMap<>();
        cities.put("110100", "北京市");
        cities.put("120100", "天津市");
        cities.put("130100", "石家庄市");
        cities.put("130600", "保定市");
        return cities;
    }

    static void register(BackendDispatcher d, final ServerState state) {
        d.routeDriver("driver/modifyPassword", SettingRoutes::modifyPassword);
        d.routeDriver("driver/getPatternSetting", (driver, p) -> patternData(state, pattern(state, driver)));
        d.routeDriver("driver/updatePatternSetting", (driver, p) -> updatePattern(state, driver, p));
        d.routeDriver("driver/getUseableCity", (driver, p) -> cities(state));
    }

    /** 10022: the old password must match; the new one ends the session, so the app logs in again. */
    private static Object modifyPassword(Driver driver, Map<String, String> p) {
        String newPassword = p.get("newPassword");
        if (driver.password == null || !driver.password.equals(p.get("oldPassword"))) {
            throw BackendDispatcher.refuse("旧密码错误");
        }
        if (newPassword == null || !newPassword.matches("[A-Za-z0-9]{6,16}")) {
            throw BackendDispatcher.refuse("新密码不符合条件，请重新输入");
        }
        driver.password = newPassword;
        driver.token = null;
        return null;
    }

    private static Pattern pattern(ServerState state, Driver driver) {
        return state.patterns.computeIfAbsent(driver.id, id -> new Pattern());
    }

    /** 10056: as order2.IntercityOrderState reads it; each locate is an object, empty when unset. */
    private static Object patternData(ServerState state, Pattern pattern) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("realTimeOrder", pattern.realTimeOrder);
        data.put("appointmentOrder", pattern.appointmentOrder);
        data.put("intercityOrder", pattern.intercityOrder);
        data.put("midwayOrder", pattern.midwayOrder);
        data.put("intercityTakeAndSendOrder", pattern.intercityTakeAndSendOrder);
        data.put("appointmentStartTime", pattern.appointmentStartTime);
        data.put("appointmentEndTime", pattern.appointmentEndTime);
        String[] codes = {pattern.intercityStartLocate, pattern.intercityEndLocate, pattern.intercityStartLocateTwo,
                pattern.intercityEndLocateTwo};
        for (int i = 0; i < LOCATES.length; i++) {
            Map<String, Object> locate = new LinkedHashMap<>();
            locate.put("locateCode", codes[i]);
            String name = state.cities.get(codes[i]);
            locate.put("locateName", name == null ? "" : name);
            data.put(LOCATES[i], locate);
        }
        return data;
    }

    /**
     * 10057: each flag must be 1 or 2, a time "HH:mm" or empty with the end not before the start,
     * and a city code one of the open cities; a locate left out keeps its city.
     */
    private static Object updatePattern(ServerState state, Driver driver, Map<String, String> p) {
        int[] flags = new int[FLAGS.length];
        for (int i = 0; i < FLAGS.length; i++) {
            String value = p.get(FLAGS[i]);
            if (!"1".equals(value) && !"2".equals(value)) {
                throw BackendDispatcher.refuse("模式设置有误");
            }
            flags[i] = Integer.parseInt(value);
        }
        String start = time(p.get("appointmentStartTime"));
        String end = time(p.get("appointmentEndTime"));
        if (!start.isEmpty() && !end.isEmpty() && end.compareTo(start) < 0) {
            throw BackendDispatcher.refuse("结束时间不能小于开始时间");
        }
        for (String locate : LOCATES) {
            String code = p.get(locate);
            if (code != null && !code.isEmpty() && !state.cities.containsKey(code)) {
                throw BackendDispatcher.refuse("该城市暂未开通");
            }
        }
        Pattern pattern = pattern(state, driver);
        pattern.realTimeOrder = flags[0];
        pattern.appointmentOrder = flags[1];
        pattern.intercityOrder = flags[2];
        pattern.midwayOrder = flags[3];
        pattern.intercityTakeAndSendOrder = flags[4];
        pattern.appointmentStartTime = start;
        pattern.appointmentEndTime = end;
        pattern.intercityStartLocate = keep(p.get(LOCATES[0]), pattern.intercityStartLocate);
        pattern.intercityEndLocate = keep(p.get(LOCATES[1]), pattern.intercityEndLocate);
        pattern.intercityStartLocateTwo = keep(p.get(LOCATES[2]), pattern.intercityStartLocateTwo);
        pattern.intercityEndLocateTwo = keep(p.get(LOCATES[3]), pattern.intercityEndLocateTwo);
        return null;
    }

    /** 10058: [{name, areaId}] (location.CityInfo). */
    private static Object cities(ServerState state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> city : state.cities.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", city.getValue());
            row.put("areaId", city.getKey());
            list.add(row);
        }
        return list;
    }

    private static String time(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        if (!value.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw BackendDispatcher.refuse("时间格式不正确");
        }
        return value;
    }

    private static String keep(String sent, String old) {
        return sent == null ? old : sent;
    }
}
