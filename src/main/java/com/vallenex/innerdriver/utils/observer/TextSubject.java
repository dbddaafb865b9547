/*
 * Registration and notification contract for objects that broadcast text changes.
 */
package com.vallenex.innerdriver.utils.observer;

public interface TextSubject {
    void addListener(TextListener listener);

    void removeListener(TextListener listener);

    void notifyListeners();
}
