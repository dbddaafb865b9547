/*
 * Shows a QR code generated from url in a dialog styled by dialogFullStyle, with a cancel icon
 * that closes it.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.widget.ImageView;

import com.vallenex.innerdriver.R;

public class QrCodeDialogUtils {
    public static void showQrCodeDialog(Context context, String url) {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(context, R.style.dialogFullStyle);
        final AlertDialog dialog = aBuilder.create();
        // 点击屏幕外不取消
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // The layout is set after show(), once the dialog has installed its own content, so this
        // layout replaces that content instead of being replaced by it.
        window.setContentView(R.layout.code_view);
        ImageView ivCode = window.findViewById(R.id.code_iv);
        // Both sides of the QR bitmap are 225 passed through DensityUtils.dpToPx, so the image is
        // square.
        Bitmap code = QrCodeUtils.createQrBitmap(url, DensityUtils.dpToPx(context, 225),
                DensityUtils.dpToPx(context, 225));
        ivCode.setImageBitmap(code);
        final ImageView ivCancel = window.findViewById(R.id.cancel_iv);
        ivCancel.setOnClickListener(
                view1 -> dialog.dismiss());
    }
}
