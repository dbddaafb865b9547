/*
 * Two light states cycled by next, which skips modes whose names are listed in
 * FlashModeFilter.filteredModes.
 */
package com.ralvira.camera;

import com.ralvira.camera.widget.FlashModeFilter;

/**
 * Used to set the light state of the camera.
 */

public enum LightMode {
    LIGHT_ON,
    LIGHT_OFF;

    public LightMode next() {
        int ordinal = ordinal();
        int length = values().length;
        LightMode mode = values()[(ordinal + 1) % length];
        // A filtered mode is skipped by recursing from it: from LIGHT_ON with LIGHT_OFF filtered,
        // this returns LIGHT_ON.
        if (FlashModeFilter.filteredModes.contains(mode.name())) {
            return mode.next();
        }
        return mode;
    }

    /**
     * Maps an ordinal back to its mode; an index outside 0 to 1 throws.
     */
    public static LightMode valueOf(int value) {
        return values()[value];
    }
}
