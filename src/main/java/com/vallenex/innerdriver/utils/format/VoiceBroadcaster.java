/*
 * Declares the lifecycle and speech calls that TtsBroadcaster implements.
 */
package com.vallenex.innerdriver.utils.format;

public interface VoiceBroadcaster {
    void init();
    void speak(String text);
    void stop();
    void shutdown();
    boolean isSpeaking();
    void setListener(TtsListener listener);
}
