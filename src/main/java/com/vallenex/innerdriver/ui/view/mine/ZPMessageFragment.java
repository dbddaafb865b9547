/*
 * Shows a paged list of either driver messages or notices, chosen by the "type" argument (0 for
 * messages, anything else for notices), with pull-to-refresh and load-more. lazyLoad wires the
 * list and calls autoRefresh, which runs onRefresh, then requestMessages, then the presenter;
 * results come back in onSuccess, which merges the page into the shared messages list and updates
 * the empty view and refresh state. Tapping an unread item records selectedPos and sends a
 * mark-read request; the read response flips the item, refreshes the host activity's unread state
 * and opens it, while read items open at once. pageNum is shared: refresh resets it, load-more
 * raises it and a failed list request lowers it again.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.MessageAdapter2;
import com.vallenex.innerdriver.adapter.base.ItemClickListener;
import com.vallenex.innerdriver.location.ZpMessage;
import com.vallenex.innerdriver.model.message.MessageModel;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.driver.DriverRecordAdapter;
import com.vallenex.innerdriver.ui.view.drawmoney.IncomeParticularsActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ScreenUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ZPMessageFragment extends BaseFragment<DriverRecordAdapter> implements OnRefreshLoadMoreListener, BaseView {

    /**
     * A separate client attached in initViews; only the message mark-read request goes through it,
     * while list loading and notice read use the inherited presenter.
     */
    DriverApiClient markReadPresenter = null;

    MessageAdapter2 adapter = null;
    /**
     * The adapter is built on this same list, so an index here equals an adapter position, and
     * changes show after a notify call.
     */
    List<ZpMessage> messages = new ArrayList<>();
    @Bind(R.id.rvMessage)
    RecyclerView rvMessage;
    @Bind(R.id.swipe_layout)
    SmartRefreshLayout refreshLayout;
    int pageSize = 15;
    /**
     * One-based page index; page 1 replaces the list and higher pages append to it.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zpmessage;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        markReadPresenter = new DriverApiClient();
        markReadPresenter.attach(this, getContext());
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Read from the arguments in lazyLoad; it selects both the request endpoints and how
     * openMessage routes an item.
     */
    int msgType;//0消息，其他为公告

    /**
     * lazyLoad reads "type" through getArguments(), so the fragment must be created with arguments
     * such as these.
     */
    public static ZPMessageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ZPMessageFragment fragment = new ZPMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        msgType = getArguments().getInt("type");
        hintTv.setText("暂无消息");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MessageAdapter2(messages, getContext(), msgType);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvMessage.setLayoutManager(manager);
        rvMessage.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(getContext(), 10.0F), ScreenUtils.dip2px(getContext(), 15.0F)));
        rvMessage.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int viewType, int position, View view) {
                ZpMessage message = messages.get(position);
                // Kept so the read response in onSuccess knows which row to flip; an unread item
                // is opened only after the server confirms the read.
                selectedPos = position;
                if (message.getIsRead() == 1) {
                    openMessage(message);
                } else {
                    // Hidden again by the read branch of onSuccess or by onError.
                    showProgress();
                    if (msgType == 0)
                        requestMarkRead(message);
                    else requestNoticeRead(message);
                }
            }
        });
        // The first page is loaded through this call, which triggers onRefresh with pageNum reset
        // to 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Messages route by mesType: 5 opens income details, 6 opens trip details (orderType 3 goes to
     * InterOrderDetailActivity, any other to MyTripDetailActivity, with the ids passed as
     * strings), and any other type opens MyMsgDetailActivity with a MessageModel. Notices open in
     * ZPWebActivity.
     */
    void openMessage(ZpMessage message) {
        if (msgType == 0) {
            if (message.getMesType() == 5) {
                navigateTo(IncomeParticularsActivity.class);
            } else if (message.getMesType() == 6) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", message.getOrderId() + "");
                bundle.putString("orderType", message.getOrderType() + "");
                if (message.getOrderType() == 3) {
                    navigateTo(InterOrderDetailActivity.class, bundle);
                } else navigateTo(MyTripDetailActivity.class, bundle);
            } else {
                Intent intent = new Intent(getContext(), MyMsgDetailActivity.class);
                MessageModel model = new MessageModel();
                model.setTitle(message.getTitle());
                model.setContent(message.getContent());
                model.setSendTime(message.getSendTime());
                intent.putExtra("model", model);
                startActivity(intent);
            }
        } else {
            String driver_id = SharedPrefsUtils.getString2(activity,
                    "driver_id");
            String token = SharedPrefsUtils.getString2(activity,
                    "token");
            // This branch runs only when msgType is not 0, so both ternaries resolve to
            // message.getId(). For example, id 42 gives "?id=42&noticeId=42".
            int id = msgType == 0 ? message.getMesId() : message.getId();
            int noticeId = msgType == 0 ? message.getRelationId() : message.getId();
            // Query parameters are appended after a "?", so the stored url is used as the base
            // path.
            String url = message.getUrl() + "?id=" + id + "&noticeId=" + noticeId + "&driver_id=" + driver_id
                    + "&token=" + token;
            Logger.e("url ==== ", message.getUrl());
            startActivity(new Intent(getContext(), ZPWebActivity.class).putExtra("url", url));
        }
    }

    void requestMarkRead(ZpMessage message) {
        // params is an inherited field, rebuilt from getParams() for each request before the
        // request's own keys are added.
        params = getParams();
        params.put("mesId", message.getMesId());
        params.put("relationId", message.getRelationId());
        markReadPresenter.markRead(params);
    }

    void requestNoticeRead(ZpMessage message) {
        params = getParams();
        params.put("id", message.getId());
        params.put("noticeId", message.getId());
        presenter.markNoticeRead(params);
    }

    /**
     * Sends whatever pageNum holds, so onRefresh and onLoadMore set it before calling.
     */
    void requestMessages() {
        params = getParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (msgType == 0)
            presenter.loadMessages(params);
        else
            presenter.loadNotices(params);
    }

    /**
     * -1 means no row is waiting for a read confirmation.
     */
    int selectedPos = -1;

    @Override
    public void onSuccess(Object entity, int code, String responseDesc) {
        switch (code) {
            case ApiCodes.GET_MESSAGE_LIST:
            case ApiCodes.GET_NOTICE_LIST:

                Log.e("model---->>>>", entity.toString());
                Log.e("model---->>>>2", responseDesc.toString());
                // The entity is parsed from its string form, and the page's items are read from
                // the "all" array.
                JSONObject jsonObject = JSONObject.parseObject(entity.toString());
                List<ZpMessage> list = JSONObject.parseArray(jsonObject.getString("all"), ZpMessage.class);
                // Example: pull-to-refresh after three pages sets pageNum to 1, the list is
                // cleared and the 15 new items replace the 45 old ones.
                if (pageNum == 1) {
                    messages.clear();
                }
                messages.addAll(list);
                updateEmptyView();
                // Uses the page just received, not the merged list, to decide whether more data
                // remains.
                finishRefresh(list);
                adapter.notifyItemsChanged();
                break;
            case ApiCodes.READ_MESSAGE:
            case ApiCodes.READ_NOTICE:
                hideProgress();
                if (selectedPos != -1) {
                    ZpMessage message = messages.get(selectedPos);
                    message.setIsRead(1);
                    adapter.notifyItemChanged(selectedPos);
                    ((ZPMessageCenterActivity) getActivity()).loadUnreadState();
                    openMessage(message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks only the loaded items as read, locally and with no request. The adapter check is
     * needed because the adapter is created in lazyLoad.
     */
    void markAllMessagesRead() {
        for (ZpMessage message : messages) {
            message.setIsRead(1);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int status, int requestCode, String message) {
        Log.e("model---->>>>3", message);
        Log.e("model---->>>>4", status + "");
        Log.e("model---->>>>5", requestCode + "");
        ToastUtils.showToast(context, message);
        // Load-more raised pageNum before sending, so a failed page is rolled back and the next
        // load-more retries it. For example, page 3 fails and pageNum returns to 2. A failed page
        // 1 stays at 1.
        if ((requestCode == ApiCodes.GET_MESSAGE_LIST || requestCode == ApiCodes.GET_NOTICE_LIST) && pageNum > 1) {
            pageNum--;
        }
        // Both finish calls are made because the handler does not track which spinner was running.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        hideProgress();
    }

    @Bind(R.id.noDataView)
    View noDataView;

    /**
     * When the list is empty the refresh layout is hidden, so pull-to-refresh is not reachable
     * until data arrives.
     */
    void updateEmptyView() {
        if (messages.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Bind(R.id.hint_tv)
    TextView hintTv;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onError undoes it if the request fails.
        pageNum++;
        requestMessages();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        requestMessages();
    }

    /**
     * On later pages, an empty page ends load-more with no more data, which stops further
     * load-more; page 1 ends only the refresh spinner.
     */
    void finishRefresh(List<ZpMessage> list) {
        if (pageNum != 1) {
            if (list == null || list.size() == 0)
                refreshLayout.finishLoadMoreWithNoMoreData();
            else
                refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
