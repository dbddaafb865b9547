/*
 * Callback that receives the new text each time an observed subject changes.
 */
package com.vallenex.innerdriver.utils.observer;

public interface TextListener {
    void onTextChanged(String text);
}
