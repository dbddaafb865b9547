// Stand-in for JPush's JPushInterface: the broadcast names the app's receiver reads, and a registration id made once per install; init starts the app's push service and tells its receivers, as the SDK does; there is no push server.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String ACTION_USER_SERVICE = "cn.jiguang.user.service.action";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    /**
     * Registers the device: the app's receivers get the registration id, as from the push server.
     */
    public static void init(Context context) {
        // The SDK runs in the app's own JCommonService, found by its action.
        Intent service = new Intent(ACTION_USER_SERVICE).setPackage(context.getPackageName());
        ResolveInfo found = context.getPackageManager().resolveService(service, 0);
        if (found != null) {
            context.startService(service.setClassName(context, found.serviceInfo.name));
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context));
        context.sendBroadcast(intent);
        // The same registration, for the app's JPushMessageReceiver.
        context.sendBroadcast(new Intent(intent).setAction(ACTION_RECEIVE_MESSAGE));
    }

    /**
     * The id is made on the first call and kept in the app's preferences, so it holds across starts.
     */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
