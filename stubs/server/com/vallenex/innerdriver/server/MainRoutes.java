// Backend stand-in (the driver server cannot be had here): the main screen: app release, signature check, push id, read flags.
package com.vallenex.innerdriver.server;

import com.vallenex.innerdriver.server.ServerState.Driver;
import com.vallenex.innerdriver.server.ServerState.Message;
import com.vallenex.innerdriver.utils.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Stands in for the backend's endpoints that the main screen calls: the
 * push registration id, the version check and the package of the latest release, the check
 * that the installed package is the official build and the unread flags. driver/authState is in
 * BackendDispatcher; the driver's cars are in CertRoutes.
 */
public final class MainRoutes {

    /** Where the release's package is served; AppRelease.url points here on the server. */
    public static final String APK_PATH = "download/driver.apk";

    /**
     * The signing certificate of the official build (hex, as Signature.toCharsString gives it).
     * Packages signed otherwise are refused by driver/check2ndPackage.
     */
    public static final String OFFICIAL_CERT = "308201a43082010da003020102020401c0ffee";

    /** The app as published: the latest release and the official build's signature digest. */
    public static class AppRelease {
        /** Version name (andriod_num) and build of it (andriodMinorVersion, the first is 1). */
        public String version = "1.0";
        public int minorVersion = 1;
        public String notes = "";
        /** "0": the driver may put the update off; otherwise it is forced. */
        public String status = "0";
        /** The package's address ("" while none is published) and its bytes. */
        public String url = "";
        public byte[] apk = new byte[0];
        public String signMd5 = AppUtils.md5(OFFICIAL_CERT);
    }

    private MainRoutes() {
    }

    static void register(BackendDispatcher d, ServerState state) {
        d.routeDriver("driver/updateJPushRegistrationId", (driver, p) -> {
            String id = p.get("registrationId");
            if (id == null) {
                throw BackendDispatcher.refuse("缺少推送注册ID");
            }
            // An empty id unbinds the device: SettingActivity sends one when the driver logs out.
            driver.registrationId = id;
            return null;
        });
        d.route("login/updateVersion", p -> updateVersion(state.release, p));
        d.routeDriver("driver/check2ndPackage", (driver, p) -> {
            if (!state.release.signMd5.equals(p.get("sign"))) {
                throw BackendDispatcher.refuse("非官方安装包，请到应用市场下载");
            }
            return null;
        });
        d.routeDriver("messages/findByRead", (driver, p) -> readFlags(state, driver));
        d.route(APK_PATH, p -> {
            if (state.release.url.isEmpty()) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(state.release.apk));
        });
    }

    /** 10030: the latest release when it is newer than the caller's appVersion, else 400. */
    private static Object updateVersion(AppRelease release, Map<String, String> p) {
        // "app" is sent by MainActivity only; RegardActivity's check leaves it out.
        if (p.containsKey("app") && !"android".equals(p.get("app"))) {
            throw BackendDispatcher.refuse("不支持的客户端");
        }
        String current = p.get("appVersion");
        int order = current == null ? -1 : compareVersions(current, release.version);
        // The installed build of a version is its first; a later build of the same version is newer.
        if (release.url.isEmpty() || order > 0 || order == 0 && release.minorVersion <= 1) {
            throw BackendDispatcher.refuse("已是最新版本");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", p.get("type"));
        data.put("andriod_num", release.version);
        data.put("andriodMinorVersion", release.minorVersion);
        data.put("andriod_content", release.notes);
        data.put("andriod_status", release.status);
        data.put("andriod_url", release.url);
        return data;
    }

    /** Compares dotted version names number by number; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0,
                    i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** 10098: 1 when every notice (noticRead) or every message (mesRead) of the driver is read, else 0. */
    private static Object readFlags(ServerState state, Driver driver) {
        int noticRead = 1;
        int mesRead = 1;
        for (Message message : state.messages) {
            if (message.driverId == driver.id && !message.read) {
                if (message.notice) {
                    noticRead = 0;
                } else {
                    mesRead = 0;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("noticRead", noticRead);
        data.put("mesRead", mesRead);
        return data;
    }
}
