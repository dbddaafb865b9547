/*
 * Shows a list of messages passed in through newInstance, and reads or deletes them through the
 * presenter. initViews reads the serialized list and builds a MessageAdapter that is given
 * messageHandler. It also sets an item click that records the tapped message and sends a read
 * request. After a read, onSuccess opens MyMsgDetailActivity with the recorded message; after a
 * delete, it toasts and posts an EventBus Void event. onError toasts only for failed deletes, and
 * every request shows progress that both callbacks hide.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.MessageAdapter;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.model.message.MessageModel;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.home.HomePresenter;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.ui.view.mine.MyMsgDetailActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment<HomePresenter> implements BaseView {

    @Bind(R.id.lvNews)
    ListView lvNews;
    MessageAdapter adapter;
    private List<MessageModel> messages;
    /**
     * Holds the last tapped message from the read request until onSuccess passes it to the detail
     * screen. A second tap before the reply replaces it.
     */
    private MessageModel selectedMessage;
    private View rootView2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initTitle() {
    }

    public static NewsFragment newInstance(List<MessageModel> msgs) {
        Bundle bundle = new Bundle();
        // The list must really be Serializable, such as an ArrayList, or this cast throws.
        bundle.putSerializable("model", (Serializable) msgs);
        NewsFragment fragment2 = new NewsFragment();
        fragment2.setArguments(bundle);
        return fragment2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(Object data, int request, String message) {
        hideProgress();
        if (ApiCodes.DELETE_MESSAGE == request) {
            ToastUtils.showMessageRes(context, R.string.msgDeleteSuc);
            SharedModels.Void event = new SharedModels.Void();
            // The local list and adapter are left unchanged here; only the Void event reports the
            // deletion.
            EventBus.getDefault().post(event);
        } else if (ApiCodes.READ_MESSAGE == request) {
            Intent it = new Intent(context, MyMsgDetailActivity.class);
            // SINGLE_TOP reuses a detail activity already on top instead of stacking a new one.
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            it.putExtra("model", selectedMessage);
            startActivity(it);
        }
    }

    @Override
    public void onError(int status, int requestCode, String message) {
        hideProgress();
        // A failed read only hides the progress, with no message.
        if (ApiCodes.DELETE_MESSAGE == requestCode) {
            ToastUtils.showMessageRes(context, R.string.msgDeleteError);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; without them getArguments returns null here.
        messages = (List<MessageModel>) getArguments().getSerializable("model");
        adapter = new MessageAdapter(getActivity(), messages, R.layout.msg_item, false, messageHandler);
        lvNews.setAdapter(adapter);
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                // Position i indexes the same list the adapter displays, so the list and the
                // adapter must stay in step.
                selectedMessage = messages.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("driver_id", SharedPrefsUtils.getString2(context, "driver_id"));
                map.put("token", SharedPrefsUtils.getString2(context, "token"));
                map.put("mesId", selectedMessage.getMesId());
                map.put("relationId", selectedMessage
                        .getRelationId());
                presenter.readMessage(map);
                showProgress();
            }
        });
    }

    // Sends a delete request for the relationId the adapter passes in arg1
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", SharedPrefsUtils.getString2(context, "driver_id"));
            map.put("token", SharedPrefsUtils.getString2(context, "token"));
            // arg1 is an int, so relationId goes into the map as an Integer. The read request
            // instead uses the model's getRelationId value.
            map.put("relationId", msg.arg1);
            presenter.deleteMessage(map);
            showProgress();
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

}
