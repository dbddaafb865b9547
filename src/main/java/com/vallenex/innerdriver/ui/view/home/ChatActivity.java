/*
 * Opens a chat tied to an order. bindViews takes the user model from the intent. setListeners
 * checks that the model carries an order id and asks the presenter for that order's base info, and
 * without an id it shows a toast and closes the screen. Only when that info arrives does onSuccess
 * build the chat fragment. It hands the fragment the chat partner, the order status and the canned
 * quick replies.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.xiaoma.ShortcutInputModel;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.main.OrderPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity<OrderPresenter>
        implements BaseView {

    private ZPUserInfoModel userInfo;
    private List<ShortcutInputModel> shortcutInputs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void bindViews() {

        // userInfo stays null when the extra is absent, and setListeners reads it next.
        if (getIntent().hasExtra("userInfoModel")) {
            userInfo = (ZPUserInfoModel) getIntent().getExtras().getSerializable("userInfoModel");
        }
    }

    @Override
    protected void setListeners() {
        // commonId serves as the order id for both this check and the request below.
        if (StringUtils.isEmpty(userInfo.getCommonId())) {
            ToastUtils.showToast(this, "未获取到订单信息");
            finish();
        } else {
            requestParams = getRequestParams();
            requestParams.put("orderId", userInfo.getCommonId());
            requestParams.put("orderType", userInfo.getOrderType());
            Log.e("netMap--->>>>>", requestParams.toString());

            // The chat UI appears only after this request succeeds; onError just shows a toast.
            presenter.getBaseOrderInfo(requestParams);
        }
    }

    /**
     * Rebuilds the six quick-reply phrases on every call and also stores them in shortcutInputs.
     * Because ArrayList is Serializable, the cast at the call site succeeds.
     */
    private List<ShortcutInputModel> createShortcutInputs() {

        shortcutInputs = new ArrayList<>();
        shortcutInputs.add(new ShortcutInputModel("稍等，马上到。"));
        shortcutInputs.add(new ShortcutInputModel("您好，您的定位准确吗"));
        shortcutInputs.add(new ShortcutInputModel("您好，我正在前往乘车点"));
        shortcutInputs.add(new ShortcutInputModel("您好，我已到达乘车点"));
        shortcutInputs.add(new ShortcutInputModel("您好，我在路边开着双闪"));
        shortcutInputs.add(new ShortcutInputModel("您好，现在有点堵，我正加速赶来"));

        return shortcutInputs;

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(Object data, int requestCode, String message) {

        switch (requestCode) {

            case ApiCodes.GET_BASE_ORDER_INFO:
                // data.toString() is parsed as JSON text; getIntValue yields 0 if orderStatus is
                // missing.
                JSONObject jsonObject = JSONObject.parseObject(data.toString());
                String orderStatusName = jsonObject.getString("orderStatusName");
                int orderStatus = jsonObject.getIntValue("orderStatus");
                EaseChatFragment easeChatFragment = new EaseChatFragment();
                //传入参数
                Bundle args = getIntent().getExtras();
                //设置聊天id
                args.putString("userId", userInfo.getUsername());
                args.putSerializable("userInfoModel", userInfo);
                args.putSerializable("inputModels", (Serializable) createShortcutInputs());
                args.putString("orderStatusName", orderStatusName);
                args.putInt("orderStatus", orderStatus);
                easeChatFragment.setArguments(args);
                // The transaction is committed asynchronously, so the fragment attaches after this
                // method returns.
                getSupportFragmentManager().beginTransaction().add(R.id.container, easeChatFragment).commit();
                break;
        }
    }

    @Override
    public void onError(int errcode, int requestCode, String message) {
        ToastUtils.showToast(context, message);
    }
}
