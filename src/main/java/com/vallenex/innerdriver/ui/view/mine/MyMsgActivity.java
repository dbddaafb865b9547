/*
 * Lists the driver's messages in pages with pull-to-refresh and load-more, opens a message once
 * the server confirms it as read, and deletes one or all messages. Driver id and token are read
 * from SharedPrefsUtils in setListeners and sent with every request. Replies to all requests
 * arrive in onSuccess or onError and are told apart by ApiCodes. loadMode and pageIndex decide
 * whether a page replaces or extends msgList, which backs the adapter. selectedMsg and
 * selectedPosition, set by a tap or long press, tell the reply handlers which message a read or
 * delete belongs to.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.MessageAdapter;
import com.vallenex.innerdriver.model.message.MessageModel;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.dialog.TipDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener only for the back arrow; the menu and dialog buttons use
 * menuClickListener.
 */
public class MyMsgActivity extends BaseActivity<DriverApiClient>   implements View.OnClickListener, BaseView {
    private SmartRefreshLayout refreshLayout;
    private TextView hintTv;
    private LinearLayout noViewLayout;
    private TipDialog deleteDialog;//删除消息确认对话框
    private MessageModel selectedMsg;//当前选中消息
    private int selectedPosition;//当前选中消息在列表中的位置
    private ListView listView;
    private TextView rightTv;
    private TextView titleTv;
    private ImageView backButton;
    private MessageAdapter msgAdapter;
    /**
     * driverId and token are read in setListeners and sent with every request, so the first load
     * in initData needs setListeners to have run first.
     */
    private String driverId = "";
    private String token = "";
    /**
     * The adapter is built on this list. Every change here is followed by notifyDataSetChanged,
     * and item positions index straight into it.
     */
    private List<MessageModel> msgList = new ArrayList<>();
    /**
     * One-based page number. Refresh resets it to 1, load-more raises it before the request, and
     * onError lowers it again for a failed load-more. For example, with pages 1 and 2 shown,
     * load-more asks for 3 and a failure returns it to 2.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void setListeners() {
        // Must come first, since every line below uses the views it finds.
        findViews();
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
        // The right title text opens the clear-all confirmation through the R.id.right case of
        // menuClickListener.
        rightTv.setOnClickListener(menuClickListener);
        driverId = SharedPrefsUtils.getString(context, "driver_id");
        token = SharedPrefsUtils.getString(context, "token");
        msgAdapter = new MessageAdapter(this, msgList, R.layout.msg_item);
        listView.setAdapter(msgAdapter);

        // The dialog gets menuClickListener, whose submit_tv and cancel_tv cases delete the
        // selected message or close the dialog.
        deleteDialog = new TipDialog(this, R.style.dialogFullStyle, menuClickListener, "确认删除该消息？");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // REFRESH makes onSuccess replace the list with page 1 instead of appending.
                loadMode = RefreshMode.REFRESH;
                pageIndex = 1;
                presenter.loadMessages(driverId, token, pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMode = RefreshMode.LOADMORE;
                // Raised before the request; onError lowers it if this load fails.
                pageIndex += 1;
                presenter.loadMessages(driverId, token, pageIndex);
            }
        });
        //点击消息
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tap only records the message and asks the server to mark it read; the detail
                // screen opens in onSuccess once READ_MESSAGE comes back.
                selectedMsg = msgList.get(i);
                Map<String, Object> params = new HashMap<>();
                params.put("driver_id", driverId);
                params.put("token", token);
                params.put("mesId", selectedMsg.getMesId());
                params.put("relationId", selectedMsg.getRelationId());
                presenter.readMessage(params);
            }
        });

        //长按删除
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both the message and its position are stored: the message for the delete
                // request, and the position for removing it from msgList when the reply arrives.
                selectedMsg = msgList.get(i);
                selectedPosition = i;
                deleteDialog.show();
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadMessages(driverId, token, pageIndex);
    }

    /**
     * Handles the dialog's confirm and cancel buttons and the title bar's clear-all text, told
     * apart by view id.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Map<String, Object> params;
            switch (v.getId()) {
                case R.id.submit_tv:
                    // With no message selected, the confirm button does nothing and the dialog
                    // stays open.
                    if (selectedMsg != null) {
                        params = new HashMap<String, Object>();
                        params.put("driver_id", driverId);
                        params.put("token", token);
                        params.put("relationId", selectedMsg.getRelationId());
                        presenter.deleteMessage(params);
                        // The dialog closes as soon as the request is sent; the list changes only
                        // when DELETE_MESSAGE succeeds.
                        deleteDialog.dismiss();
                    }
                    break;
                case R.id.cancel_tv:
                    deleteDialog.dismiss();
                    break;
                case R.id.right:
                    new AlertDialog.Builder(context)
                            .setTitle("提示信息")
                            .setMessage("确定删除全部信息？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("driver_id", driverId);
                                    map.put("token", token);
                                    presenter.deleteAllMessages(map);
                                    // Progress stays up until the clear-all reply arrives; on
                                    // success it is shown again for the reload.
                                    showProgress();
                                    dialog.dismiss();
                                }
                            }).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onSuccess(Object obj, int code, String msg) {
        // Progress is dismissed first for every reply code.
        dismissProgress();
        if (ApiCodes.GET_MESSAGES == code) {//加载消息列表
            // The JSON round trip turns the untyped reply into MessageModel items.
            List models = JSONArray.parseArray(JSON.toJSONString(obj), MessageModel.class);
            // The empty view is shown when this page is empty and it is a refresh or the current
            // list is empty. An empty later page keeps the items already shown.
            if (models.size() == 0 && (loadMode == RefreshMode.REFRESH || msgList.size() == 0)) {
                // Load-more is switched off and the no-more-data flag reset, so a later non-empty
                // page starts with a clean footer.
                msgList.clear();
                msgAdapter.notifyDataSetChanged();
                noViewLayout.setVisibility(View.VISIBLE);
                hintTv.setText("暂无消息");
                listView.setVisibility(View.GONE);
                rightTv.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setNoMoreData(false);
            } else {
                noViewLayout.setVisibility(View.GONE);
                rightTv.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(true);
                // A refresh replaces the list; a load-more appends to it.
                if (loadMode == RefreshMode.REFRESH) {
                    msgList.clear();
                }
                msgList.addAll(models);
                msgAdapter.notifyDataSetChanged();
                // A page of fewer than 10 items is taken as the last one: 7 items sets no more
                // data and stops load-more, while 10 items leaves it on.
                if (models.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.setNoMoreData(false);
                }
            }
            // Both indicators are ended whatever loadMode is.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else if (ApiCodes.READ_MESSAGE == code) {//阅读某条消息
            if (selectedMsg != null) {
                // Marked read locally so the list redraws at once without a reload.
                selectedMsg.setIsRead(1);
                msgAdapter.notifyDataSetChanged();
                Intent intent = new Intent(MyMsgActivity.this, MyMsgDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // MyMsgDetailActivity reads this extra back with getSerializableExtra under the
                // same key.
                intent.putExtra("model", selectedMsg);
                startActivity(intent);
            } else {
                // No message is on record as selected, so the user is asked to refresh and retry.
                ToastUtils.showToast(context, "请刷新列表后重试！");
            }

        } else if (ApiCodes.DELETE_MESSAGE == code) {//删除某条消息
            // Removes the item at the position saved by the long press.
            msgList.remove(selectedPosition);
            msgAdapter.notifyDataSetChanged();
            ToastUtils.showToast(context, R.string.msgDeleteSuc);
            com.vallenex.innerdriver.bean.SharedModels.Void modelsVoid = new com.vallenex.innerdriver.bean.SharedModels.Void();
            // Posted on the default EventBus after a single delete, as also after the clear-all
            // below.
            EventBus.getDefault().post(modelsVoid);

        } else if (ApiCodes.DELETE_ALL_MESSAGES == code) {//清空所有消息
            ToastUtils.showToast(context, "清除成功");
            // Reloads page 1 as a refresh so the result replaces the list.
            loadMode = RefreshMode.REFRESH;
            pageIndex = 1;
            presenter.loadMessages(driverId, token, pageIndex);
            SharedModels.Void models = new SharedModels.Void();
            EventBus.getDefault().post(models);
            // Shown for the reload; its reply dismisses it in onSuccess or onError.
            showProgress();
        }
    }

    @Override
    public void onError(int status,int code, String msg) {
        dismissProgress();
        // Only a failed load-more undoes the page step; a failed refresh leaves pageIndex at 1.
        if (ApiCodes.GET_MESSAGES == code && loadMode == RefreshMode.LOADMORE) {
            pageIndex -= 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showToast(context, msg);
    }

    private void findViews() {
        // The list, the title bar and the empty-state views come from the layout, and the back
        // arrow is wired to this activity's onClick.
        listView = (ListView) findViewById(R.id.list_view);
        rightTv = (TextView) findViewById(R.id.right);
        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText(R.string.myMsg);
        backButton = (ImageView) findViewById(R.id.left);
        backButton.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        hintTv = (TextView) findViewById(R.id.hint_tv);
        noViewLayout = (LinearLayout) findViewById(R.id.no_view_ll);

    }

    /**
     * Only the back arrow is handled, and it closes the screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }
}
