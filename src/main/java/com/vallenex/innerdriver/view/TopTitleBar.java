/*
 * Title bar with a back button, a centred title and right-hand text. Construction reads the
 * optional title attribute, inflates the layout into this view and caches its children. By default
 * the back button finishes the host Activity. The setters then restyle or rewire those cached
 * children.
 */
package com.vallenex.innerdriver.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;

public class TopTitleBar extends RelativeLayout {

    private TextView titleView;
    /**
     * Set before readAttributes, which uses it to obtain the styled attributes.
     */
    private Context context;
    private String titleText;
    private RelativeLayout titleLayout;
    private ImageView leftButton;
    private TextView rightTextView;
    private RelativeLayout rightContainer, rightImageContainer;
    private ImageView rightImage;

    public TopTitleBar(Context context) {
        super(context);
        // No AttributeSet is passed, so no title is read from XML.
        initView(context, null);
    }

    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Must come before readAttributes, which reads through this field. titleText is read
        // before inflation so it can be applied right after.
        this.context = context;
        readAttributes(attrs);
        View view = LayoutInflater.from(context).inflate(
                R.layout.custom_top_title_bar, this);
        leftButton = (ImageView) view.findViewById(R.id.iv_title_left);
        titleView = (TextView) view.findViewById(R.id.tv_title_center);
        rightContainer = (RelativeLayout) view.findViewById(R.id.rll_title_right);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rlTitle);
        //右侧
        rightTextView = (TextView) view.findViewById(R.id.tv_title_right);
        rightImage = (ImageView) view.findViewById(R.id.img_title_right);
        rightImageContainer = (RelativeLayout) view.findViewById(R.id.rll_img_or_ckb);

        // Skipped in the layout editor, where there is no running Activity to finish.
        if (!isInEditMode()) {
            if (titleText != null) {
                titleView.setText(titleText);
            }
            leftButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Finishes only when the bar's context is an Activity. Otherwise a tap does
                    // nothing until setBtnLeftOnclickListener replaces this listener.
                    if (TopTitleBar.this.context instanceof Activity) {
                        ((Activity) TopTitleBar.this.context).finish();
                    }
                }
            });

        }
    }

    public void hideLeftButton() {
        leftButton.setVisibility(View.GONE);
    }

    public void showLeftButton() {
        leftButton.setVisibility(View.VISIBLE);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.TopTitleBar);
            // Index 0 is the first attribute declared in the TopTitleBar styleable. A missing
            // attribute yields null, which initView skips.
            titleText = typedArray.getString(0);
            typedArray.recycle();
        }
    }

    public void setBackColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setBackSrc(int resId) {
        leftButton.setImageResource(resId);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        titleView.setText(titleText);
    }


    /**
     * Replaces the default finish-on-tap listener.
     */
    public void setBtnLeftOnclickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightOnclickListener(OnClickListener listener) {

        rightTextView.setOnClickListener(listener);
    }

    /**
     * Shows or hides the whole right container, unlike setRightTextVisibility, which affects only
     * the text.
     */
    public void setRightVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
    }

    public void setRightTextColor(int rightTextColor) {
        rightTextView.setTextColor(rightTextColor);
    }


    public void setRightText(String rightText) {
        rightTextView.setText(rightText);

    }

    public void setRightTextVisibility(int textVisibility) {
        rightTextView.setVisibility(textVisibility);
    }


}
