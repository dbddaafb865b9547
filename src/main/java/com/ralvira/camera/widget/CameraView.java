/*
 * Runs a Camera1 preview on its own surface. open() needs both start() and a created surface, so
 * whichever comes last opens the camera. surfaceDestroyed and stop() release it, and only stop()
 * keeps it from reopening when a new surface appears. On each open the camera's display
 * orientation, picture size (closest in area to CameraBridge) and JPEG rotation are set, then the
 * stored light mode is applied. takePicture passes the JPEG to a PictureListener and keeps the c_2
 * that onSaveSuccess and onSaveFailed report to.
 */
package com.ralvira.camera.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.ralvira.camera.CameraFacing;
import com.ralvira.camera.LightMode;
import com.ralvira.camera.core.CameraBridge;

import java.util.List;

/**
 * Camera preview on the Camera1 API. The camera opens once the surface exists and start() was
 * called, and is released by stop(). Pictures come back as JPEG bytes; the save callback set
 * with takePicture hears whether saving them worked.
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    public interface PictureListener {
        void onPicture(byte[] jpeg);
    }

    private Camera camera;
    private boolean surfaceReady;
    private boolean started;
    /**
     * Front lens by default; setFacing takes effect at once when the camera is open, otherwise on
     * the next open.
     */
    private CameraFacing facing = CameraFacing.CAMERA_FRONT;
    private LightMode lightMode = LightMode.LIGHT_OFF;
    /**
     * Replaced by each takePicture call and kept afterwards, so a late save result goes to the
     * latest caller.
     */
    private c_2 saveCallback;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void start() {
        started = true;
        open();
    }

    public void stop() {
        started = false;
        release();
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public void setFacing(CameraFacing facing) {
        this.facing = facing;
        if (camera != null) {
            release();
            open();
        }
    }

    public LightMode getLightMode() {
        return lightMode;
    }

    /** LIGHT_ON keeps the flash lit as a torch; LIGHT_OFF turns it off. */
    public void setLightMode(LightMode mode) {
        this.lightMode = mode;
        applyLightMode();
    }

    /** Takes a picture; false when the camera is not open. */
    public boolean takePicture(c_2 callback, final PictureListener listener) {
        this.saveCallback = callback;
        if (camera == null) {
            return false;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // Camera1 stops the preview after a shot, so it is restarted, but only while this
                // camera is still the open one; a release or lens switch in between leaves it
                // alone. The listener is called either way.
                if (cam == camera) {
                    cam.startPreview();
                }
                listener.onPicture(data);
            }
        });
        return true;
    }

    public void onSaveSuccess(String path) {
        if (saveCallback != null) {
            saveCallback.a(path);
        }
    }

    public void onSaveFailed(String message) {
        if (saveCallback != null) {
            saveCallback.b(message);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        open();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // started is left set, so the next surfaceCreated reopens the camera unless stop() ran.
        surfaceReady = false;
        release();
    }

    private void open() {
        // Returns at once when already open, so repeated start() calls or surface events never
        // open a second camera.
        if (camera != null || !started || !surfaceReady) {
            return;
        }
        int id = findCamera(facing == CameraFacing.CAMERA_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        try {
            camera = Camera.open(id);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            int rotation = displayRotation(info);
            camera.setDisplayOrientation(rotation);
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = closestSize(params.getSupportedPictureSizes());
            if (size != null) {
                params.setPictureSize(size.width, size.height);
            }
            // Front lens: (orientation + display) mod 360; back lens: (orientation - display) mod
            // 360. A back camera at 90 on a display turned 90 gives 0.
            params.setRotation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (info.orientation + degrees()) % 360 : (info.orientation - degrees() + 360) % 360);
            camera.setParameters(params);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            applyLightMode();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    private void release() {
        if (camera != null) {
            try {
                // A failing stopPreview must not keep the camera from being released.
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    private void applyLightMode() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            String mode = lightMode == LightMode.LIGHT_ON ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            List<String> supported = params.getSupportedFlashModes();
            // Cameras that list no flash modes (null), or not this one, keep their parameters;
            // lightMode still remembers the choice for the next open.
            if (supported != null && supported.contains(mode)) {
                params.setFlashMode(mode);
                camera.setParameters(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The camera with the wanted facing, else camera 0. */
    private static int findCamera(int wanted) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        // Also 0 when no camera exists; Camera.open then throws inside open's try.
        return 0;
    }

    private int degrees() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int displayRotation(Camera.CameraInfo info) {
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the sum is turned back: orientation 270 on an
            // unrotated display gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees()) % 360) % 360;
        }
        return (info.orientation - degrees() + 360) % 360;
    }

    private static Camera.Size closestSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        long wanted = (long) CameraBridge.getWidth() * CameraBridge.getHeight();
        for (Camera.Size size : sizes) {
            // Only area is compared, not aspect ratio, and it is computed in long so the product
            // cannot overflow; ties keep the earlier size. For 1280×720 (921600), 1024×768 (diff
            // 135168) beats 1920×1080 (diff 1152000).
            long diff = Math.abs((long) size.width * size.height - wanted);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }
}
