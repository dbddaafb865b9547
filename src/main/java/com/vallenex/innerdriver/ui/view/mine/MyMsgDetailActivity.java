/*
 * Shows the content of one message handed over by MyMsgActivity under the model extra. bindViews
 * reads that extra, setListeners finds the views and writes the message content, and the back
 * arrow closes the screen.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model.message.MessageModel;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;

/**
 * Uses the raw BaseActivity type, since this screen sends no requests.
 */
public class MyMsgDetailActivity extends BaseActivity implements  View.OnClickListener {
    private TextView contentTv;//详情内容
    private MessageModel msg;
    private TextView titleTv;
    private ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg_detail;
    }

    @Override
    protected void bindViews() {
        msg = (MessageModel) getIntent().getSerializableExtra("model");
    }

    @Override
    protected void setListeners() {
        findViews();
        // Needs msg from bindViews; without the extra, msg is null and this call throws.
        contentTv.setText(msg.getContent());
    }

    @Override
    protected void initData() {
    }

    private void findViews() {
        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText("消息");
        backButton = (ImageView) findViewById(R.id.left);
        backButton.setOnClickListener(this);
        contentTv = (TextView) findViewById(R.id.content_tv);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }
}
