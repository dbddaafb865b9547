/*
 * Common contract for speech-synthesis engines: initialize, speak text, stop, release, query
 * playback and attach a listener.
 */
package com.vallenex.innerdriver.utils.tts;

import com.vallenex.innerdriver.utils.format.TtsListener;

/**
 * 语音合成接口
 */
public interface TtsEngine {
    void init();

    void speak(String playText);

    void stop();

    void release();

    boolean isPlaying();

    void setListener(TtsListener listener);
}
