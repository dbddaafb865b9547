/*
 * Chat primary menu that inflates its own layout into itself and shows a text box that the user
 * can neither type into nor click; emoji, text insert and extend-menu events are ignored.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;

public class ZPHiddenInputMenu extends EaseChatPrimaryMenuBase {
    private EditText editText;
    public ZPHiddenInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public ZPHiddenInputMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZPHiddenInputMenu(Context context) {
        // Calls super directly instead of the three-argument constructor, so init is called here
        // too; each constructor runs init exactly once.
        super(context);
        init(context,null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.zp_hidden_input_menu, this);
        // The layout must contain an EditText with this id, or these lines and getEditText fail.
        editText = (EditText) findViewById(R.id.et_sendmessage);
        editText.setEnabled(false);
        editText.setClickable(false);
    }

    @Override
    public void onEmojiconInputEvent(CharSequence emojiContent) {

    }

    @Override
    public void onEmojiconDeleteEvent() {

    }

    @Override
    public void onExtendMenuContainerHide() {

    }

    @Override
    public void onTextInsert(CharSequence text) {

    }

    @Override
    public EditText getEditText() {
        return editText;
    }
}
