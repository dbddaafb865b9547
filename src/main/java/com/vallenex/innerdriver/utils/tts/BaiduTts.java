/*
 * Wraps the Baidu SpeechSynthesizer as a TtsEngine singleton. Construction runs init, which
 * registers the listener, sets the credentials and voice parameters, copies the model files from
 * assets and then authenticates and initializes the engine in TtsMode.MIX. speak and stop forward
 * to the engine and swallow exceptions, and release frees it.
 */
package com.vallenex.innerdriver.utils.tts;

import android.content.Context;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.common.log.Logger;
import com.vallenex.innerdriver.utils.ModelFiles;
import com.vallenex.innerdriver.utils.format.TtsListener;

import java.io.IOException;

/**
 * 百度语音合成工具类
 */
public class BaiduTts implements TtsEngine {
    private static BaiduTts instance;
    private SpeechSynthesizer engine;
    private Context context;
    protected String assetDir = "F";
    private final String tag = BaiduTts.class.getSimpleName();


    public BaiduTts(Context context) {
        this.context = context;
        init();
    }

    /**
     * Caches the first instance, built from the application context, so later calls ignore their
     * context argument and the singleton does not keep an Activity alive.
     */
    public static TtsEngine getInstance(Context context) {
        if (instance == null) {
            instance = new BaiduTts(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor's call to init registers it; only onError does anything, logging its string
     * argument and the error.
     */
    SpeechSynthesizerListener listener = new SpeechSynthesizerListener() {
        @Override
        public void onSynthesizeStart(String s) {
        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

        }

        @Override
        public void onSynthesizeFinish(String s) {
        }

        @Override
        public void onSpeechStart(String s) {
        }

        @Override
        public void onSpeechProgressChanged(String s, int i) {
        }

        @Override
        public void onSpeechFinish(String s) {
        }

        @Override
        public void onError(String s, SpeechError speechError) {
            Logger.e("BaiduVoiceUtils", "s == " + s + "speechError" + speechError);
        }
    };


    @Override
    public void init() {
        engine = SpeechSynthesizer.getInstance();
        engine.setContext(context);
        engine.setSpeechSynthesizerListener(listener);
        engine.setAppId("YOUR_APP_ID");
        engine.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
        // Parameters and model file paths are set before auth and initTts, so the engine starts
        // with them in place.
        setParams();
        engine.auth(TtsMode.MIX);
        engine.initTts(TtsMode.MIX);
    }

    protected void setParams() {
        engine.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        engine.setParam(SpeechSynthesizer.PARAM_VOLUME, "15");
        engine.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        engine.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        engine.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        // If copying fails, modelFiles is null and the text and speech model file parameters are
        // left unset.
        ModelFiles modelFiles = copyModelFiles(assetDir);
        if (modelFiles != null) {
            engine.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, modelFiles.getTextModelFile());
            engine.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, modelFiles.getSpeechModelFile());
        }
    }

    /**
     * Builds ModelFiles from the given assets folder; an IOException is logged and becomes a null
     * return, so init still continues.
     */
    protected ModelFiles copyModelFiles(String folder) {
        ModelFiles modelFiles = null;
        try {
            modelFiles = new ModelFiles(context, folder);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("【error】:copy files from assets failed." + e.getMessage());
        }
        return modelFiles;
    }


    @Override
    public void speak(String playText) {
        try {
            // The SDK result code is only logged, not returned; any exception is printed and
            // swallowed.
            int result = engine.speak(playText);
            Logger.log(tag,"语音播报结果  "+result+" playText "+playText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            engine.stop();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void release() {
        engine.release();
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void setListener(TtsListener listener) {

    }
}
