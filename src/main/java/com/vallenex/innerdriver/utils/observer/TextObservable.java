/*
 * Holds one text value and pushes it to every registered listener, in registration order, whenever
 * setText is called.
 */
package com.vallenex.innerdriver.utils.observer;

import java.util.ArrayList;
import java.util.List;

public class TextObservable implements TextSubject {
    private List<TextListener> listeners = new ArrayList<>();
    private String text;


    @Override
    public void addListener(TextListener listener) {
        // Duplicates are allowed, so a listener that is added twice is called twice for each
        // change.
        listeners.add(listener);
    }

    @Override
    public void removeListener(TextListener listener) {
        if (!listeners.isEmpty()) {
            // ArrayList.remove drops only the first matching entry.
            listeners.remove(listener);
        }
    }

    @Override
    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            TextListener listener = listeners.get(i);
            listener.onTextChanged(text);
        }

    }

    public void setText(String text) {
        this.text = text;
        notifyListeners();
    }

}
