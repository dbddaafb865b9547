package com.vallenex.innerdriver.constant;

import com.vallenex.innerdriver.data.order.PendingOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State shared across screens, services and sockets for the running session: the last location
 * fix (written by LocationService), the logged-in driver, and the order flags and queues.
 * Nothing here is persisted; SharedPrefsUtils holds what must survive a restart.
 */
public class ApiConstants {

    /** Udesk support account; empty until the deployment sets one. */
    public static final String UDESK_DOMAIN = "";
    public static final String UDESK_APP_KEY = "";
    public static final String UDESK_APP_ID = "";

    /** Last location fix, as text: latitude, longitude, speed (m/s), direction (bearing, degrees). */
    public static String latitude;
    public static String longitude;
    public static String speed;
    public static String direction;
    /** Name of the place of the last fix, city and area code. */
    public static String localName;
    public static String city;
    public static String adCode;
    /** Distance of the current track in metres, from the track service. */
    public static long trackDistance;

    /** Logged-in driver; driverName is the real name from the face-check state reply (10037). */
    public static String driverId;
    public static String token;
    public static String driverName;
    public static int authType;
    public static String loginCache;
    public static String loginCacheExtra;

    /** Request arguments shared by screens. */
    public static int chatOrderType;
    public static int carType;
    /** The driver's type from the auth state (10005); 1 shows the real-time/appointment block in 接单模式. */
    public static int businessType;
    public static String voiceName = "xiaoyan";

    /** Order state. */
    public static boolean inService;
    public static boolean tripActive;
    public static boolean orderGrabbing;
    public static boolean hasRealOrder;
    /** Id of the last order that was intercepted while another order was running. */
    public static int cutOrderId;

    /** Orders pushed by the dispatch socket and not yet handled, oldest first. */
    public static final List<PendingOrder> orderQueue = Collections.synchronizedList(new ArrayList<PendingOrder>());
    /** Orders passengers joined by scanning the driver's code, announced by the same socket; the grab screen never reads them. */
    public static final List<PendingOrder> activeOrders = Collections.synchronizedList(new ArrayList<PendingOrder>());

    public static void markCutOrder(int orderId) {
        cutOrderId = orderId;
    }
}
