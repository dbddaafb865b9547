/*
 * Keeps a static enabled switch and a current level, shared by every caller in the process and
 * changed through enable, disable and setLevel. Each of the five level methods checks the switch,
 * reads the ordinals of the current level and of its own level, then discards them. Tag and
 * message therefore never reach any output.
 */
package com.alibaba.speech.audio;

/**
 * 日志开关与级别，各方法不实际输出日志
 */
public class Logger {
    public static enum LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    private static boolean enabled = true;
    /**
     * Defaults to VERBOSE, which has ordinal 0 in the enum order.
     */
    private static LogLevel level = LogLevel.VERBOSE;

    public static void verbose(String tag, String message) {
        if (enabled) {
            level.ordinal();
            Logger.LogLevel.VERBOSE.ordinal();
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            level.ordinal();
            Logger.LogLevel.DEBUG.ordinal();
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            level.ordinal();
            Logger.LogLevel.INFO.ordinal();
        }
    }

    public static void warning(String tag, String message) {
        if (enabled) {
            level.ordinal();
            Logger.LogLevel.WARNING.ordinal();
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            level.ordinal();
            Logger.LogLevel.ERROR.ordinal();
        }
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static Logger.LogLevel getLevel() {
        return level;
    }

    public static void setLevel(Logger.LogLevel level) {
        Logger.level = level;
    }


}
