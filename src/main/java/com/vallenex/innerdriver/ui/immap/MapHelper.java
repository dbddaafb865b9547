package com.vallenex.innerdriver.ui.immap;

/**
 * The map screen's helper; IMLocationMapActivity keeps a field of it and calls nothing on it.
 */
public class MapHelper {
}
