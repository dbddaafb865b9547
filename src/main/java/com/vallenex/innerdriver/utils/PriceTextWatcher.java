/*
 * Attached to an EditText, the watcher checks the text after every edit and writes a corrected
 * value back, detaching itself while it does so.
 */
package com.vallenex.innerdriver.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a price field a plain amount in yuan: at most two decimals, a leading "." becomes "0."
 * and a leading zero is dropped before another digit ("05" becomes "5").
 */
public class PriceTextWatcher implements TextWatcher {

    private final EditText editText;

    public PriceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        int dot = fixed.indexOf('.');
        // Only digits after the dot beyond the second are cut: "3.456" becomes "3.45".
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        // This runs after the dot check, so ".5" becomes "0.5" and keeps its zero. Only one zero
        // is dropped per call: "007" becomes "07".
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        if (!fixed.equals(text)) {
            // The watcher is removed around setText so its own change does not run
            // afterTextChanged again. The cursor is then moved to the end.
            editText.removeTextChangedListener(this);
            editText.setText(fixed);
            editText.setSelection(fixed.length());
            editText.addTextChangedListener(this);
        }
    }
}
