/*
 * Provides static logging entry points. When the constant debug flag is true, verbose, debug and
 * error join the fixed prefix to the tag in a local variable and return; info, warn and
 * logException have empty bodies.
 */
package com.alibaba.speech.audio;

/**
 * 日志控制，不实际输出日志
 */

public class SpeechLog {
    private static final String TAG_PREFIX = "Speech";
    //打开调试
    private static final boolean DEBUG_ENABLED = true;

    public static void info(String tag) {
    }

    public static void verbose(String tag, String content) {
        if (DEBUG_ENABLED) {
            String fullTag = TAG_PREFIX + tag;
        }
    }

    public static void debug(String tag, String content) {
        if (DEBUG_ENABLED) {
            String fullTag = TAG_PREFIX + tag;
        }
    }

    public static void warn(String tag) {
    }

    public static void error(String tag, String content) {
        if (DEBUG_ENABLED) {
            String fullTag = TAG_PREFIX + tag;
        }
    }

    public static void logException(String tag, Throwable e) {
    }


}
