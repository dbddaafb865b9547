/*
 * AlertDialog with one button; its layout is inflated and bound in onCreate. A tap dismisses the
 * dialog and then passes the click, with the button view, to the optional listener. That listener
 * is given at construction and can be replaced later through setOnClickListener.
 */
package com.vallenex.innerdriver.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class SubmitSuccessDialog extends AlertDialog {
    @Bind(R.id.btn)
    Button btn;

    View.OnClickListener clickListener;

    public SubmitSuccessDialog(Context context,View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    public void setOnClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submit_success);
        ButterKnife.bind(this);

        // The back key cancels the dialog; touching outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // btn is bound just above, so this must stay after ButterKnife.bind.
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
}
