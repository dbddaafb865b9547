package com.vallenex.innerdriver.utils.anim;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * View animations of the order and face-check screens.
 */
public class AnimUtils {

    /** Shows the view sliding up from its own height while fading in (300 ms). */
    public static void animateIn(View view) {
        view.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(set);
    }

    /** Fades the view between full and 40 % opacity, back and forth, until its animation is cleared. */
    public static void startPulse(View view) {
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(800);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }

    /** Moves the scan line from the top to the bottom of its parent over and over (2 s a sweep). */
    public static void startScanAnim(View view) {
        TranslateAnimation scan = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.9f);
        scan.setDuration(2000);
        scan.setRepeatCount(Animation.INFINITE);
        scan.setRepeatMode(Animation.RESTART);
        scan.setInterpolator(new LinearInterpolator());
        view.startAnimation(scan);
    }
}
