/*
 * Shows the contact options. The title bar's right button starts the support chat. The phone row
 * opens a call dialog with a fixed number, the address row opens WebViewActivity with a fixed URL,
 * and the back icon finishes.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.UdeskHelper;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;

/**
 * Static contact screen that starts no requests, so onSuccess and onError do nothing.
 */
public class ContactUsActivty extends BaseActivity implements BaseView {
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.mToolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.rlPhone)
    RelativeLayout rlPhone;
    @Bind(R.id.rlAddress)
    RelativeLayout rlAddress;
    @Bind(R.id.iv2)
    ImageView iv2;

    @Override
    protected int getLayoutId() {
        // The resource name is spelled activty_contact_us and must match the layout file exactly.
        return R.layout.activty_contact_us;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        title.setText("联系我们");
        // The title bar's right button opens the Udesk support chat (UdeskHelper).
        right.setText("在线客服");
        // This listener is set by hand, not through @OnClick, so it is a plain OnClickListener
        // with no debouncing and is not routed through onViewClicked.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdeskHelper.getInstance(context).startChat();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(Object t, int method, String message) {

    }

    @Override
    public void onError(int status, int method, String message) {

    }

    @OnClick({R.id.left, R.id.rlPhone, R.id.rlAddress})
    public void onViewClicked(View view) {
        // The view id picks the action for the three views the binder routes here.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rlPhone:
                // The number is passed as a string with dashes; showCallDialog receives it
                // unchanged.
                showCallDialog("400-0000-000");
                break;
            case R.id.rlAddress:
                // The URL travels in the extras under the key "url", so WebViewActivity must read
                // that same key.
                Bundle bundle=new Bundle();
                bundle.putString("url","http://www.rideapp.example");
                navigateWithExtras(WebViewActivity.class,bundle);
                break;
        }
    }
}
