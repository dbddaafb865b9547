package com.ralvira.camera;

/**
 * Used to set the lens direction which to open camera.
 */

public enum CameraFacing {
    CAMERA_BACK,
    CAMERA_FRONT;

    public CameraFacing next() {
        int ordinal = ordinal();
        int length = values().length;
        // Wraps the last constant to the first, so it toggles.
        return values()[(ordinal + 1) % length];
    }

    public static CameraFacing valueOf(int value) {
        // Indexes by ordinal; a bad value throws.
        return CameraFacing.values()[value];
    }
}
