/*
 * Turns JPush broadcasts into in-app events. Custom-message and notification intents both pass
 * their extras to dispatchExtras, while a registration-ID intent only logs the ID. dispatchExtras
 * parses the JSON string stored under JPushInterface.EXTRA_EXTRA. When send_type is one of nine
 * known values, it posts a SharedModels.CommonTypeInfo on the default EventBus. Separately, when
 * sound names the new-order file, it raises the music stream to full volume.
 */
package com.vallenex.innerdriver.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.utils.StringUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class JGReceiver extends BroadcastReceiver {

    private AudioManager audioManager;
    private Context context;

    public JGReceiver(){}

    public JGReceiver(Context context){
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Messages and notifications take the same path, so a payload behaves the same
            // whichever way JPush delivered it.
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                dispatchExtras(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                dispatchExtras(context, bundle);
            } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                // If the intent carries no extras, bundle is null and this getString throws; the
                // catch below absorbs that.
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.e("regId", regId);
            }
        } catch (Exception e) {
            // Catches anything the branches throw, including a NullPointerException from a missing
            // extras bundle reaching dispatchExtras, so a bad broadcast only prints a stack trace.
            e.printStackTrace();
        }
    }

    private void dispatchExtras(Context context, Bundle bundle) {
        // A null or empty payload string skips all parsing, so no event is posted and the volume
        // is not touched.
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(message)) {
            try {
                // Malformed JSON throws JSONException here, which is caught below, so nothing is
                // posted.
                JSONObject jsonObject = new JSONObject(message);
                // An empty object such as {} posts no event and leaves the volume alone.
                if (jsonObject != null && jsonObject.length() > 0) {
                    String sound = jsonObject.optString("sound");
                    // optString returns an empty string for a missing key, so an absent send_type
                    // matches no branch below and an absent commonId is posted as an empty string.
                    String send_type = jsonObject.optString("send_type");
                    String commonId = jsonObject.optString("commonId");
                    // The checks are separate ifs but the values all differ, so at most one branch
                    // posts; for example send_type cancelIntercityOrder with commonId 42 posts
                    // CommonTypeInfo("cancelIntercityOrder", "42").
                    if (!StringUtils.isEmpty(send_type) && send_type.equals("userPayIntercityOrder")) {
                        EventBus.getDefault().post(new SharedModels.CommonTypeInfo("userPayIntercityOrder", commonId));
                    }
                    if (!StringUtils.isEmpty(send_type) && send_type.equals("interPassengerConfirmArrival")) {
                        EventBus.getDefault().post(new SharedModels.CommonTypeInfo("interPassengerConfirmArrival", commonId));
                    }
                    if (!StringUtils.isEmpty(send_type) && send_type.equals("sendIntercityOrder")) {
                        EventBus.getDefault().post(new SharedModels.CommonTypeInfo("sendIntercityOrder", commonId));
                    }
                    if (!StringUtils.isEmpty(send_type) && send_type.equals("cancelIntercityOrder")) {
                        EventBus.getDefault().post(new SharedModels.CommonTypeInfo("cancelIntercityOrder", commonId));
                    }
                    if (!StringUtils.isEmpty(send_type) && send_type.equals("userCancelIntercityOrder")) {
                        EventBus.getDefault().post(new SharedModels.CommonTypeInfo("userCancelIntercityOrder", commonId));
                    }
                    if (!StringUtils.isEmpty(send_type) && send_type.equals("userCancelAppointmentOrder")) {
                        EventBus.getDefault().post(new SharedModels.CommonTypeInfo("userCancelAppointmentOrder", commonId));
                    }
                    if (!StringUtils.isEmpty(send_type) && send_type.equals("userCancelARealTimeOrder")) {
                        EventBus.getDefault().post(new SharedModels.CommonTypeInfo("userCancelARealTimeOrder", commonId));
                    }
                    if (!StringUtils.isEmpty(send_type) && send_type.equals("systemCancelOrder")) {
                        EventBus.getDefault().post(new SharedModels.CommonTypeInfo("systemCancelOrder", commonId));
                    }
                    if (!StringUtils.isEmpty(send_type) && send_type.equals("passengerPay")) {
                        // For passengerPay two events go out in this order: order_id 88 and
                        // commonId 5 give OrderIdWrapper("88") first, then
                        // CommonTypeInfo("passengerPay", "5").
                        String orderid = jsonObject.optString("order_id");
                        EventBus.getDefault().post(new SharedModels.OrderIdWrapper(orderid));
                        EventBus.getDefault().post(new SharedModels.CommonTypeInfo("passengerPay",commonId));
                    }
                    // Checked independently of send_type, so the volume rise applies to any
                    // payload with this sound, including one with an unknown send_type.
                    if (!StringUtils.isEmpty(sound) && "new_order.mp3".equals(sound)) {
                        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // Sets the music stream to its own maximum index, and FLAG_SHOW_UI shows
                        // the system volume panel; the new level stays after the broadcast ends.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume, AudioManager.FLAG_SHOW_UI);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
