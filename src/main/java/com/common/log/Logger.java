/*
 * Writes log lines through android.util.Log.println. Every public method picks a priority and a
 * tag, then hands its arguments to print. print drops the call while enabled is false, puts
 * DEFAULT_TAG in place of a null tag and joins the arguments with join. The one-argument e, info
 * and error overloads always use DEFAULT_TAG, and log() builds its message from the caller's stack
 * frame.
 */
package com.common.log;

import android.util.Log;

/**
 * The app's logger, on android.util.Log. Each call with a tag joins its arguments with spaces
 * (null as "null"); calls without a tag log under DEFAULT_TAG. Nothing is logged while
 * {@link #enabled} is false.
 */
public class Logger {

    public static final String DEFAULT_TAG = "innerdriver";
    /**
     * Checked on every call, so switching it off silences all logging at once.
     */
    public static boolean enabled = true;

    public static void v(String tag, Object... args) {
        print(Log.VERBOSE, tag, args);
    }

    public static void d(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    public static void i(String tag, Object... args) {
        print(Log.INFO, tag, args);
    }

    public static void w(String tag, Object... args) {
        print(Log.WARN, tag, args);
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... args) {
        print(Log.ERROR, tag, args);
    }

    public static void debug(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    public static void info(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void info(String tag, Object... args) {
        print(Log.INFO, tag, args);
    }

    public static void error(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void error(String tag, Object... args) {
        print(Log.ERROR, tag, args);
    }

    /** Logs the calling class and method, e.g. "IntercityOrderNavActivity.showCross". */
    public static void log() {
        // Index 0 is this method itself and index 1 is its caller; a nested class keeps its $
        // part, as in Outer$Inner.run.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 1) {
            String className = trace[1].getClassName();
            print(Log.DEBUG, DEFAULT_TAG, className.substring(className.lastIndexOf('.') + 1) + "." + trace[1].getMethodName());
        }
    }

    public static void log(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    static String join(Object... args) {
        if (args == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            // A space goes in only once the builder holds text, so empty leading values add none:
            // ("", "x") gives "x", while ("a", null, 3) gives "a null 3".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.valueOf(arg));
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, Object... args) {
        if (enabled) {
            Log.println(priority, tag == null ? DEFAULT_TAG : tag, join(args));
        }
    }
}
