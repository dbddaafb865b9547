// Stands in for JPush's push server: delivers a push to the app's receivers.
package com.vallenex.innerdriver.server;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Stands in for the JPush push server: delivers a custom message to the device as the JPush SDK
 * hands it to the app, a broadcast ACTION_MESSAGE_RECEIVED to the app's package whose EXTRA_EXTRA
 * is the message's JSON extras ({send_type, commonId, ...}, as OrderRoutes.pay/cancel return).
 */
public final class PushServer {

    private PushServer() {
    }

    public static void push(Context app, String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(intent);
    }
}
