/*
 * Speaks text through Android's TextToSpeech behind the VoiceBroadcaster interface. init must run
 * first: it creates the engine and sets pitch, rate and a Chinese locale. The engine later reports
 * readiness to onInit, which sets the China locale again and shows a toast if that language is
 * missing or unsupported. speak drops text that arrives while the engine is already talking
 * instead of queueing it.
 */
package com.vallenex.innerdriver.utils.format;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.Locale;

public class TtsBroadcaster implements TextToSpeech.OnInitListener,VoiceBroadcaster{
    private TextToSpeech tts;
    private Context context;

    public TtsBroadcaster(Context context){
        this.context = context;
    }

    @Override
    public void init() {
        tts = new TextToSpeech(context, this);
        tts.setPitch(0.5f);//设置音调，默认值为1.0，取值越小语调越低
        tts.setSpeechRate(1.0f);//设置语速，默认值为1.0，取值越小语速越慢
        tts.setLanguage(Locale.CHINESE);//中文/英文，分别对应Locale.CHINESE、Locale.ENGLISH
    }

    @Override
    public void speak(String text) {
        if (tts != null && !tts.isSpeaking()) {
            tts.speak(text,TextToSpeech.QUEUE_FLUSH,null);
        }
    }

    @Override
    public void stop() {
        // stop and shutdown need init to have run, because tts is assigned only there.
        tts.stop();
    }

    @Override
    public void shutdown() {
        tts.shutdown();
    }

    @Override
    public boolean isSpeaking() {
        return false;
    }

    @Override
    public void setListener(TtsListener listener) {

    }

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ToastUtils.show(context, "数据丢失或不支持");
            }
        }
    }
}
