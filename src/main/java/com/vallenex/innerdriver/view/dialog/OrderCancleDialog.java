/*
 * AlertDialog that shows a cancellation message with a single button. Its views exist only after
 * onCreate inflates the layout and binds them, so show() must come before setContent. Pressing the
 * button dismisses the dialog and then forwards the click to whichever listener was set last, by
 * the constructor or by setOnClickListener.
 */
package com.vallenex.innerdriver.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class OrderCancleDialog extends AlertDialog{
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.orderCancelContent)
    TextView orderCancelContent;
    View.OnClickListener clickListener;

    public OrderCancleDialog(Context context,View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    public void setOnClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_cancle);
        // Binding needs the content view set first, because the ids are looked up inside it.
        ButterKnife.bind(this);

        setCancelable(true);
        // The back key cancels the dialog, but touches outside the window do not.
        setCanceledOnTouchOutside(false);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                if (clickListener != null){
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * orderCancelContent stays null until onCreate has run, so calling this before show() throws a
     * NullPointerException.
     */
    public void setContent(CharSequence content){
        orderCancelContent.setText(content);
    }
}
