package com.ralvira.camera.core;

/**
 * The picture size the camera should take, as set by the app. The camera view picks the
 * supported size closest to it.
 */
public class CameraBridge {

    private static final int DEFAULT_WIDTH = 1280;
    private static final int DEFAULT_HEIGHT = 720;

    private static int width = DEFAULT_WIDTH;
    private static int height = DEFAULT_HEIGHT;

    /** Back to the default size. */
    public static void init() {
        width = DEFAULT_WIDTH;
        height = DEFAULT_HEIGHT;
    }

    public static void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }
}
