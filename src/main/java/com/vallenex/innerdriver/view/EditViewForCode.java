/*
 * A four-box verification-code input backed by a hidden EditText. Each character typed goes into
 * the first empty digit box, which turns green, and the EditText is then emptied again. The delete
 * key clears the last filled box, which turns grey. The boxes themselves hold the state. When all
 * four hold text, the joined code goes to OnEditTextListener with type 1 and LoginListener is
 * notified.
 */
package com.vallenex.innerdriver.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;

import java.util.ArrayList;
import java.util.List;

public class EditViewForCode extends LinearLayout {

    private TextView firstDigitView;
    private TextView secondDigitView;
    private TextView thirdDigitView;
    private TextView fourthDigitView;
    private EditText editText;
    private TextWatcher textWatcher;
    private MaskTransformationMethod maskTransformation;
    /**
     * Holds the last complete four-character code, set when the fourth box is filled.
     */
    private String editNumber;
    private LoginListener loginListener;
    private String phone;

    private EditTextWatcher editWatcher = new EditTextWatcher();

    private List<TextView> digitViews = new ArrayList<>();
    private int flag;
    private Context context;



    private OnEditTextListener onEditTextListener;

    public EditViewForCode(Context context) {
        super(context);
        init(context);
    }

    public EditViewForCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.context = context;
    }



    public OnEditTextListener getOnEditTextListener() {
        return onEditTextListener;
    }

    public void setOnEditTextListener(OnEditTextListener onEditTextListener) {
        this.onEditTextListener = onEditTextListener;
    }

    private void init(Context context) {
        // Inflates the layout into this LinearLayout, so the ids looked up below must exist in
        // edittext_password.
        LayoutInflater.from(getContext()).inflate(R.layout.edittext_password, this);


        firstDigitView = findViewById(R.id.one_pwd);
        secondDigitView =  findViewById(R.id.two_pwd);
        thirdDigitView =  findViewById(R.id.three_pwd);
        fourthDigitView =  findViewById(R.id.four_pwd);
        editText =  findViewById(R.id.et);

        digitViews.add(firstDigitView);
        digitViews.add(secondDigitView);
        digitViews.add(thirdDigitView);
        digitViews.add(fourthDigitView);

        maskTransformation = new MaskTransformationMethod();
        // Hiding the cursor and turning off long-click and selection leaves the EditText acting
        // only as a receiver of keystrokes.
        editText.setCursorVisible(false);
        // Each change can add at most 3 characters, since the watcher clears the field afterwards;
        // pasting "12345" keeps only "123".
        editText.setFilters(new InputFilter [] {new InputFilter.LengthFilter(3)});
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        setupKeyListener();
    }

    /**
     * Scans backwards and clears the first non-blank box. For boxes "1","2","","" the second box
     * is cleared. When every box is empty, nothing changes.
     */
    private void clearLastDigit() {
        for (int i = digitViews.size() - 1; i >= 0; i --) {
            TextView tv = digitViews.get(i);
            if (!tv.getText().toString().trim().equals("")) {
                tv.setText("");

                tv.setBackgroundResource(R.drawable.join_border_grey);
                break;
            }
        }
    }

    private void setupKeyListener() {
        editText.addTextChangedListener(editWatcher);
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN makes one press clear one box, not one box for the
                // down event and another for the up. Returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    clearLastDigit();

                    return true;
                }
                return false;
            }
        });
    }

    private void setText(String character) {
        for (int i = 0; i < digitViews.size(); i++) {
            TextView tv = digitViews.get(i);
            // The trim makes a box holding only a space count as empty here, while the counting
            // loop below compares without trimming and counts it as filled.
            if (tv.getText().toString().trim().equals("")) {
                // Each call carries a single character, so one box gets one character.
                tv.setText(character);

                tv.setBackgroundResource(R.drawable.join_border_green);

                break;
            }
        }
        int count = 0;
        for (int i = 0; i < digitViews.size(); i++) {
            count = digitViews.get(i).getText().toString().equals("")
                    ? count + 0 : count + 1;
        }
        // Once all four boxes are full, every further character still reaches this check, so both
        // listeners fire again with the same code.
        if (count == 4) {
            editNumber = getEditNumber();
            if (onEditTextListener != null) {
                onEditTextListener.onEditComplete(1, editNumber);
            }
            if (loginListener != null) {
                loginListener.onCodeComplete();
            }
        }
    }

    /**
     * Joins the four boxes in order. Its length is the number of characters entered, which the
     * watcher compares with 4.
     */
    public String getEditNumber() {
        String firstNum = firstDigitView.getText().toString() + secondDigitView.getText().toString();
        String secondNum = firstNum + thirdDigitView.getText().toString();
        String thirdNum = secondNum + fourthDigitView.getText().toString();
        return thirdNum;
    }


    /**
     * 自义定MethodTransformation类，进行PasswordTransformationMethod相似处理
     *
     */
    class MaskTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // Returns a wrapper that passes every character through unchanged, so text is shown as
            // typed despite extending PasswordTransformationMethod.
            return new MaskedCharSequence(source);
        }

        /**
         * 原样返回源文本字符的字符序列
         *
         */
        private class MaskedCharSequence implements CharSequence {

            private CharSequence mSource;

            public MaskedCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return mSource.charAt(index);
            }

            public int length() {
                return mSource.length(); // Return default
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }

    }

    /**
     * 自义定输入框文字变化结果类
     *
     */
    private class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            String sText = s.toString();
            // Clearing the field below calls this method again with empty text, and this check
            // stops that second pass from doing anything.
            if (!sText.equals("")) {
                // Feeds the new text one character at a time and stops once four characters are
                // joined. If "12" arrives while two boxes are full, both go in and the loop ends.
                for (int i = 0; i < sText.length(); i++) {
                    setText(String.valueOf(sText.charAt(i)));
                    if (getEditNumber().length() == 4) {
                        break;
                    }
                }
                editText.setText("");
            }
        }
    }

    public interface OnEditTextListener {
        /**
         * This class always passes 1 as the type.
         */
        void onEditComplete(int type, String code);
    }

public void setLoginListener(LoginListener loginListener){
    this.loginListener=loginListener;
}
    public void setPhone(String phone){
        this.phone=phone;
    }
    public interface LoginListener{
        void onCodeComplete();
    }
    public void setFlag(int flag){
        this.flag=flag;
    }
}
