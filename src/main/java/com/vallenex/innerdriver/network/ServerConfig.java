/*
 * Holds the app's server endpoints and picks the HTTP base URL and the socket address to use. A
 * value saved in shared preferences takes precedence, under key javaUrl for HTTP and IPS for the
 * socket. With none saved, the environment from getEnvironment selects one of the hard-coded host
 * constants. baseUrl and socketAddress are computed once, when the singleton is created, while
 * getBaseUrl re-reads preferences on every call.
 */
package com.vallenex.innerdriver.network;

import com.common.log.Logger;
import com.vallenex.innerdriver.MyApplication;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;

public class ServerConfig {
    /**
     * Creating the instance reads preferences through MyApplication.getContext(), so the
     * application context must be available before the first getInstance call.
     */
    private static ServerConfig instance = null;
    /**
     * These H5 URLs are plain mutable fields not derived from the environment, so a change of
     * environment leaves them as they are.
     */
    public String h5BaseUrl = "http://devh5.rideservice-cn.example/";//h5路径
    public String apiBaseUrl = "http://devm.rideservice-cn.example/api/";//h5接口路径
    public String mobileBaseUrl = "http://devm.rideservice-cn.example/";//移动端h5路径

    //Web服的地址
    public final String webDriverUrl = "http://webdriver.rideservice.example:9051/";
    public final String devSocketAddress = "devsocket.rideservice.example:8067";

    //Dev服的地址
    public final String devDriverUrl = "http://devdriver.rideservice.example:8066/";
    public final String webSocketAddress = "devsocket.rideservice.example:8067";

    //Test服的地址
    public final String testDriverUrl = "http://testdriver.rideservice.example:9001/";
    public final String testSocketAddress = "testsocket.rideservice.example:9003";

    //Pre服的地址
    public final String preDriverUrl = "http://predriver.rideservice.example:8080/";
    public final String preSocketAddress = "presocket.rideservice.example:8084";

    //Pro服的地址
    public final String proDriverUrl = "http://driverinfo.rideservice-cn.example/";
    public final String proSocketAddress = "socket.rideservice-cn.example";

    /**
     * Instance initializers run in declaration order, yet the host constants declared below are
     * usable here because final String fields with constant initializers are compile-time
     * constants and get inlined.
     */
    public String baseUrl = resolveBaseUrl(getEnvironment());
    public String socketAddress = resolveSocketAddress(getEnvironment());
    //局域网地址
    public final String host134DriverUrl = "http://192.168.1.134:8082/";
    public final String host134SocketAddress = "192.168.1.134:8085";
    public final String host109DriverUrl = "http://192.168.1.109:8084/";
    public final String host109SocketAddress = "192.168.1.109:8086";
    public final String host137DriverUrl = "http://192.168.1.137:8084/";
    public final String host137SocketAddress = "192.168.1.137:8085";
    public final String host135DriverUrl = "http://192.168.1.135:8081/";
    public final String host135SocketAddress = "192.168.1.135:8085";

    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Fixed to production, so with no stored override the app uses proDriverUrl and
     * proSocketAddress.
     */
    Environment getEnvironment() {
        return Environment.ENVIRONMENT_PRO;
    }

    public String getBaseUrl() {
        return resolveBaseUrl(getEnvironment());
    }

    /**
     * Example: an empty or missing javaUrl with ENVIRONMENT_PRO yields proDriverUrl. Any non-empty
     * stored value is returned as is, unchecked, and Retrofit rejects a base URL whose path does
     * not end in a slash.
     */
    String resolveBaseUrl(Environment environment) {
        String javaUrl = SharedPrefsUtils.getString(MyApplication.getContext(), "javaUrl");

        Logger.e("Constant", javaUrl);
        String url = "";
        if (!StringUtils.isEmpty(javaUrl)) {
            url = javaUrl;
        } else {
            // Every enum constant has a case, so url stays empty only if a constant is added
            // without one.
            switch (environment) {
                case ENVIRONMENT_WEB:
                    url = webDriverUrl;
                    break;
                case ENVIRONMENT_DEV:
                    url = devDriverUrl;
                    break;
                case ENVIRONMENT_TEST:
                    url = testDriverUrl;
                    break;
                case ENVIRONMENT_PRE:
                    url = preDriverUrl;
                    break;
                case ENVIRONMENT_PRO:
                    url = proDriverUrl;
                    break;
                case ENVIRONMENT_WJ:
                    url = host134DriverUrl;
                    break;
                case ENVIRONMENT_LMY:
                    url = host109DriverUrl;
                    break;
                case ENVIRONMENT_CZH:
                    url = host137DriverUrl;
                    break;
                case ENVIRONMENT_LB:
                    url = host135DriverUrl;
                    break;
            }
        }

        return url;
    }

    /**
     * Follows the same precedence as resolveBaseUrl, using the IPS preference. Results are
     * host:port strings without a scheme; WEB and DEV share devSocketAddress, and the production
     * address has no port.
     */
    String resolveSocketAddress(Environment environment) {
        String ips = SharedPrefsUtils.getString(MyApplication.getContext(), "IPS");
        String address = "";
        if (!StringUtils.isEmpty(ips)) {
            address = ips;
        } else {
            switch (environment) {
                case ENVIRONMENT_WEB:
                    address = devSocketAddress;
                    break;
                case ENVIRONMENT_DEV:
                    address = devSocketAddress;
                    break;
                case ENVIRONMENT_TEST:
                    address = testSocketAddress;
                    break;
                case ENVIRONMENT_PRE:
                    address = preSocketAddress;
                    break;
                case ENVIRONMENT_PRO:
                    address = proSocketAddress;
                    break;
                case ENVIRONMENT_WJ:
                    address = host134SocketAddress;
                    break;
                case ENVIRONMENT_LMY:
                    address = host109SocketAddress;
                    break;
                case ENVIRONMENT_CZH:
                    address = host137SocketAddress;
                    break;
                case ENVIRONMENT_LB:
                    address = host135SocketAddress;
                    break;
            }
        }

        return address;
    }

    /**
     * Both switches match constants by name, so reordering them changes nothing here.
     */
    enum Environment {
        ENVIRONMENT_DEV, ENVIRONMENT_PRE, ENVIRONMENT_WEB, ENVIRONMENT_TEST, ENVIRONMENT_PRO, ENVIRONMENT_LMY, ENVIRONMENT_WJ, ENVIRONMENT_CZH, ENVIRONMENT_LB
    }
}
