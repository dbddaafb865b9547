/*
 * Banner that shows whether the connection to the dispatch centre is live. It inflates its own
 * layout, and setStatus switches the spinner, tick icon, background colour and message together.
 */
package com.vallenex.innerdriver.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.ViewFinder;

public class SocketStatusView extends RelativeLayout {
    /**
     * Kept for the ContextCompat colour lookups in setStatus.
     */
    private Context context;

    private TextView statusText;
    private LinearLayout statusLayout;
    private ImageView successIcon;

    private ProgressBar progressBar;
    private View rootView;

    public SocketStatusView(Context context) {
        super(context);
        initView(context);
    }

    public SocketStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SocketStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout as this view's children, so the
        // lookups below search inside it.
        rootView = View.inflate(context, R.layout.view_socket_status, this);
        statusText = (TextView) ViewFinder.findChildView(rootView, R.id.tvSocketStatus);
        progressBar = (ProgressBar) ViewFinder.findChildView(rootView, R.id.progressBar);
        statusLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.llLayout);
        successIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.ivSocketSuccess);
    }


    /**
     * 0 means disconnected and reconnecting: spinner, pink background and a reconnecting message.
     * 1 means connected: tick icon, green background and a message saying orders are being sought.
     * Any other value leaves the banner unchanged.
     */
    public void setStatus(int status) {

        switch (status) {
            case 0:
                progressBar.setVisibility(View.VISIBLE);
                successIcon.setVisibility(View.GONE);
                statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pink));
                statusText.setText("您已与派单中心断开连接，正在玩命重连...");
                break;
            case 1:
                progressBar.setVisibility(View.GONE);
                successIcon.setVisibility(View.VISIBLE);
                statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.green_color3));
                statusText.setText("您已连接派单中心，正在持续为您寻找订单");
                break;

        }
    }
}
