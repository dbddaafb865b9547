/*
 * Keeps its own light mode and lens, starting at LIGHT_OFF and CAMERA_FRONT like CameraView, and
 * pushes them to the camera when a button is tapped. a(...) shows the starting texts. Each tap
 * then steps the mode, looks up the CameraView under the activity's window, updates it and shows
 * the new text. Without a camera view on screen, only the text changes.
 */
package com.ralvira.camera.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvira.camera.CameraFacing;
import com.ralvira.camera.LightMode;

/**
 * Flash and lens buttons of a camera screen. a(Activity) makes one for the screen;
 * a(lightView, facingView, lightTexts, facingTexts) wires the buttons: a tap moves the light to
 * LightMode.next() (or the lens to CameraFacing.next()) and each button shows the text at the
 * mode's ordinal. A null view is left out.
 */
public class b_2 {

    private final Activity activity;
    /**
     * Not read back from the view, so a change made to CameraView elsewhere is not seen here.
     */
    private LightMode lightMode = LightMode.LIGHT_OFF;
    private CameraFacing facing = CameraFacing.CAMERA_FRONT;

    private b_2(Activity activity) {
        this.activity = activity;
    }

    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    public void a(final TextView lightView, final TextView facingView, final String[] lightTexts, final String[] facingTexts) {
        if (lightView != null) {
            showText(lightView, lightTexts, lightMode.ordinal());
            lightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lightMode = lightMode.next();
                    CameraView view = findCameraView();
                    if (view != null) {
                        view.setLightMode(lightMode);
                    }
                    showText(lightView, lightTexts, lightMode.ordinal());
                }
            });
        }
        if (facingView != null) {
            showText(facingView, facingTexts, facing.ordinal());
            facingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    facing = facing.next();
                    CameraView view = findCameraView();
                    if (view != null) {
                        view.setFacing(facing);
                    }
                    showText(facingView, facingTexts, facing.ordinal());
                }
            });
        }
    }

    private static void showText(TextView view, String[] texts, int index) {
        // A null array, or an ordinal past its end, leaves the text as it was.
        if (texts != null && index < texts.length) {
            view.setText(texts[index]);
        }
    }

    /**
     * Searched again on each tap, so a container added after a(...) is still found.
     */
    private CameraView findCameraView() {
        CameraContainer container = findContainer(activity.getWindow().getDecorView());
        return container == null ? null : container.getCameraView();
    }

    private static CameraContainer findContainer(View view) {
        // Searches depth first through the decor view, and the first CameraContainer in child
        // order wins.
        if (view instanceof CameraContainer) {
            return (CameraContainer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CameraContainer found = findContainer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
