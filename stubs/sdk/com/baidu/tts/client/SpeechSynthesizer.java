// Stand-in for Baidu TTS's SpeechSynthesizer: no speech engine and no sound; each spoken text is reported to the listener, start to finish, on the main looper.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";

    /**
     * speak's results: 0 is accepted.
     */
    private static final int ERROR_NOT_INITIALIZED = -1;
    private static final int ERROR_EMPTY_TEXT = -2;

    private static SpeechSynthesizer instance;

    private SpeechSynthesizerListener listener;
    private TtsMode mode;
    private int nextUtteranceId;
    private Handler mainHandler;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * Nothing is played, so the context, the keys and the voice parameters are not needed.
     */
    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    /**
     * There is no Baidu licence server here: nothing is checked and nothing is granted.
     */
    public void auth(TtsMode mode) {
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        this.mode = mode;
        return 0;
    }

    /**
     * Returns 0 when the text is taken; its utterance id is the count of texts taken before it.
     */
    public synchronized int speak(final String text) {
        if (mode == null) {
            return ERROR_NOT_INITIALIZED;
        }
        if (text == null || text.isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        final String utteranceId = String.valueOf(nextUtteranceId++);
        final SpeechSynthesizerListener target = listener;
        if (target != null) {
            handler().post(new Runnable() {
                @Override
                public void run() {
                    target.onSynthesizeStart(utteranceId);
                    target.onSynthesizeFinish(utteranceId);
                    target.onSpeechStart(utteranceId);
                    target.onSpeechProgressChanged(utteranceId, text.length());
                    target.onSpeechFinish(utteranceId);
                }
            });
        }
        return 0;
    }

    /**
     * Texts whose reports have not run yet are dropped.
     */
    public synchronized int stop() {
        handler().removeCallbacksAndMessages(null);
        return 0;
    }

    public synchronized void release() {
        stop();
        mode = null;
    }

    private Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
