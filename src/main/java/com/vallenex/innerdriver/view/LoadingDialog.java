/*
 * Both values come in through the constructor and are read once, in onCreate. That method sets the
 * window to 80% of the screen width, writes the price line and draws the QR bitmap from payUrl.
 */
package com.vallenex.innerdriver.view;

import android.support.v7.app.AppCompatDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.QrCodeUtils;
import com.vallenex.innerdriver.utils.ScreenUtils;

/**
 * Collect-payment dialog of an offline order: the price in yuan and a QR code of the pay URL for
 * the passenger to scan. The close icon or the back key closes it.
 */
public class LoadingDialog extends AppCompatDialog {
    private final String payUrl;
    private final String priceYuan;

    public LoadingDialog(Context context, String payUrl, String priceYuan) {
        super(context, R.style.dialogFullStyle);
        this.payUrl = payUrl;
        this.priceYuan = priceYuan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_code);
        // A tap outside leaves the dialog open, so only the close icon or the back key dismiss it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // getWindow may return null, so the width is set only when a window exists; the height
        // wraps the content.
        if (window != null) {
            window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView priceText = (TextView) findViewById(R.id.tvPrice);
        // A null price shows as an empty amount rather than as the text null.
        priceText.setText("请扫码支付 " + (priceYuan == null ? "" : priceYuan) + "元");
        ImageView codeImage = (ImageView) findViewById(R.id.code_iv);
        // The QR bitmap is 225 dp square, converted to pixels so its resolution follows the screen
        // density.
        int size = DensityUtils.dpToPx(getContext(), 225);
        codeImage.setImageBitmap(QrCodeUtils.createQrBitmap(payUrl, size, size));
        findViewById(R.id.cancel_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
