/*
 * Callback with no-argument start and stop notifications.
 */
package com.ralvira.camera;

public interface CameraCallback {

    void start();

    void stop();
}
