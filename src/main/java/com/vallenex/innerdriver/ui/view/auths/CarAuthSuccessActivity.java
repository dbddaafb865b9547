package com.vallenex.innerdriver.ui.view.auths;

import android.view.View;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;

/**
 * Tells the driver that the certification data was sent: extra fristUpAuth is true for a first
 * submission, which now waits for review, and false for a change.
 */
public class CarAuthSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_auth_success;
    }

    @Override
    protected void bindViews() {
        TextView tvTip = (TextView) findViewById(R.id.tvTip);
        if (getIntent().getBooleanExtra("fristUpAuth", false)) {
            tvTip.setText("资料提交成功，请等待审核");
        } else {
            tvTip.setText("资料修改成功，请等待审核");
        }
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
