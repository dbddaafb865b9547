/*
 * Returns a TtsEngine for the requested type; every type, IFLYTTS included, yields the shared
 * BaiduTts singleton.
 */
package com.vallenex.innerdriver.utils.tts;

import android.content.Context;

/**
 * 语音合成的工厂类
 */
public class TtsEngineFactory {
    public enum TtsEngineType{IFLYTTS,BAIDUTTS}
    public static  TtsEngine create(TtsEngineType type, Context context) {
        TtsEngine ttsEngine;
        // Switching on a null type throws NullPointerException.
        switch (type) {
            case IFLYTTS:
            case BAIDUTTS:
                ttsEngine = BaiduTts.getInstance(context);
                break;
            default:
                ttsEngine = BaiduTts.getInstance(context);
        }
        return ttsEngine;
    }

}
