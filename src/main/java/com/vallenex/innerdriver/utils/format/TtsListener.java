package com.vallenex.innerdriver.utils.format;

/**
 * Marker for listeners of a speech engine's playback; the engines take one but call no method
 * of it.
 */
public interface TtsListener {
}
