package com.ralvira.camera.widget;

import java.util.HashSet;
import java.util.Set;

/**
 * Names of the LightMode values that LightMode.next() skips. Empty unless the app adds some.
 */
public class FlashModeFilter {
    public static Set<String> filteredModes = new HashSet<>();
}
