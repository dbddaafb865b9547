package com.hyphenate.easeui.xiaoma;

import java.io.Serializable;

/**
 * One quick-reply text offered in the chat input; the chat screen hands a list of these to the
 * chat fragment as an argument, so it is Serializable.
 */
public class ShortcutInputModel implements Serializable {

    private String content;

    public ShortcutInputModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
