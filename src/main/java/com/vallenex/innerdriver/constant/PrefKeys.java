/*
 * Holds shared string key names and a few numeric values; as interface fields, every entry is
 * implicitly public static final.
 */
package com.vallenex.innerdriver.constant;

public interface PrefKeys {
    String driverId = "driver_id";

    String provinceId = "province_id";
    String province = "province";
    String cityId = "city_id";

    String navMap = "nav_map";
    String url = "url";

    String token = "token";
    String pageNum = "pageNum";
    String mesId = "mesId";
    String relationId = "relationId";
    int pageSize = 100;

    String phone = "phone";
    String authStatus = "auth_status";
    String driverPhone = "driver_phone";
    String driverPass = "driver_pass";
    String terminalId = "terminal_id";
    String loginIMEI = "login_IMEI";
    String loginIMSI = "login_IMSI";
    String loginMac = "login_MAC";
    String loginLocal = "login_local";
    String guide = "guide";
    /**
     * Unlike the String and int entries, this Object holding a boxed 2 is not a compile-time
     * constant, so users read it at run time instead of inlining it, and changing the inlined
     * constants needs callers recompiled.
     */
    Object statusValue = 2;
    String city = "city";

    String money = "money";

    int loginRequestCode = 2001;
    int authRequestCode = 2002;
    String authState = "auth_state";
    String time = "time";
    String isSetting = "is_setting";
    String isRegister = "isRegister";
    String serviceId = "service_id";

}
