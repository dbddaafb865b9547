/*
 * Camera operations: taking a picture, zoom within a maximum, preview start and stop, and a
 * support check for a CameraView.
 */
package com.ralvira.camera;

import com.ralvira.camera.widget.CameraView;

public interface CameraController {


    void takePicture();

    int getMaxZoom();

    int getZoom();

    void setZoom(int zoom);


    void startPreview();

    void stopPreview();

    boolean isSupported(CameraView view);
}
