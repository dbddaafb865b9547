/*
 * Builds a plain "k=v" parameter string from a map and reads device details: the Wi-Fi MAC
 * address, the telephony service and whether phone-state permission is granted.
 */
package com.vallenex.innerdriver.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Map;

/**
 * The request parameter string and device details.
 */
public class AddressUtils {

    /**
     * Returned when neither wlan0 nor WifiManager yields an address.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /** "k=v&k=v" in the map's iteration order; a null value gives "k=". */
    public static String mapToQueryString(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // A null map and an empty map both give "".
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are appended as their toString with no escaping, e.g. {a=1, b=null}
            // gives "a=1&b=".
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    /** The MAC address of wlan0, else WifiInfo's, else 02:00:00:00:00:00. */
    public static String getMacAddress(Context context) {
        try {
            // Any exception while enumerating interfaces is caught below and the WifiManager
            // lookup is tried next.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // break rather than continue: an empty wlan0 address skips the remaining
                    // interfaces and goes to WifiManager.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two uppercase hex digits, negative bytes included, e.g.
                    // 0x0A and 0xFF give "0A:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Looked up on the application context.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_MAC;
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
