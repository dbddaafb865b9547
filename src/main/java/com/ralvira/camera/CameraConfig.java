/*
 * Static camera settings: holds the application context, photo folder name and flags, and passes
 * size changes to CameraBridge.
 */
package com.ralvira.camera;

import android.app.Application;
import android.content.Context;

import com.ralvira.camera.core.CameraBridge;

public class CameraConfig {
    public static Context appContext;

    public static String photoFolder = "photos";

    public static boolean initialized;

    public static boolean active = false;

    public static void init(final Application context) {
        appContext = context;
        // The bridge is set up before initialized is set, so the flag reads true only once init
        // has finished.
        CameraBridge.init();
        initialized = true;
    }

    public static void setSize(int width, int height) {
        CameraBridge.setSize(width, height);
    }

    public static void activate() {
        active = true;
    }


    public static void log(String msg) {
    }
}
