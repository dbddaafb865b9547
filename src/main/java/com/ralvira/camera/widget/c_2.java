package com.ralvira.camera.widget;

/**
 * Result of taking a picture: a(path) with the saved JPEG, or b(message) when saving failed.
 */
public interface c_2 {
    void a(String savedPath);

    void b(String errorMsg);
}
