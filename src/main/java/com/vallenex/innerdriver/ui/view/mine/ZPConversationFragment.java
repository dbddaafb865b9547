/*
 * Shows the chat SDK's local conversations in a pull-to-refresh list and opens a chat screen when
 * one is tapped. lazyLoad fills the shared conversations list, hands it to the list widget and
 * sets up item clicks. reloadConversations refills that same list and refreshes the widget;
 * pull-to-refresh, onResume and the removal of an expired conversation all call it. A conversation
 * whose last message has no "commonId" extension is treated as expired: confirming the dialog
 * deletes it and updates the hosting activity's unread dot. Otherwise openConversation copies the
 * extension fields into a model and starts ChatActivity.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.ui.view.home.ChatActivity;
import com.vallenex.innerdriver.view.dialog.TipDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 *     desc   : 会话的界面
 */
public class ZPConversationFragment extends BaseFragment implements OnRefreshListener {

    @Bind(R.id.list)
    EaseConversationList list;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Cleared and refilled in place, never replaced, so it stays the instance given to list.init
     * in lazyLoad.
     */
    List<EMConversation> conversations = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zpconversation;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        conversations.clear();
        conversations.addAll(loadConversations());
        list.init(conversations);
        list.refresh();
        //跳转到聊天界面
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Looks up the tapped conversation in conversations by the clicked position.
                final EMMessage lastMessage = conversations.get(position).getLastMessage();
                // A conversation with no last message has no extension data to open, so the tap is
                // ignored.
                if (lastMessage == null) {
                    return;
                }
                // The presence of "commonId" is what separates a conversation that can be opened
                // from an expired one.
                boolean b = lastMessage.ext().containsKey("commonId");
                if (!b) {
                    TipDialog tipDialog = new TipDialog(getContext(), "该消息会话已过期", new TipDialog.OnKnowListener() {
                        @Override
                        public void onKnow() {
                            // The true argument also removes the conversation's messages, and the
                            // reload and unread-dot update that follow reflect the deletion.
                            EMClient.getInstance().chatManager().deleteConversation(lastMessage.getUserName(), true);
                            reloadConversations();
                            ((ZPMessageCenterActivity) getActivity()).updateChatUnreadDot();
                        }
                    });
                    tipDialog.show();
                } else {
                    openConversation(lastMessage);
                }
            }
        });
    }

    public void reloadConversations() {
        // list is null before binding and after unbind, so a reload at those times does nothing.
        if (list != null) {
            conversations.clear();
            conversations.addAll(loadConversations());
            list.refresh();
        }
    }

    List<EMConversation> loadConversations() {
        // Copies the SDK's conversation map values into a new list; the order is the map's
        // iteration order.
        Map<String, EMConversation> stringEMConversationMap = EMClient.getInstance().chatManager().getAllConversations();
        Collection<EMConversation> values = stringEMConversationMap.values();
        ArrayList<EMConversation> eList = new ArrayList<>(values);
        return eList;
    }

    void openConversation(EMMessage lastMessage) {
        // Each field is read from the last message's extension map; a key that is absent leaves
        // that field null in the model.
        Map<String, Object> ext = lastMessage.ext();
        Bundle bundle = new Bundle();
        ZPUserInfoModel model = new ZPUserInfoModel();
        model.setUsername(lastMessage.getUserName());
        model.setpAvatar((String) ext.get("pAvatar"));
        model.setdAvatar((String) ext.get("dAvatar"));
        model.setCommonId((String) ext.get("commonId"));
        model.setpPhone((String) ext.get("pPhone"));
        model.setpNickname((String) ext.get("pNickname"));
        model.setdNickname((String) ext.get("dNickname"));
        model.setdPhone((String) ext.get("dPhone"));
        model.setOrderType((String) ext.get("orderType"));
        // ChatActivity receives the model under the "userInfoModel" key.
        bundle.putSerializable("userInfoModel", model);
        navigateTo(ChatActivity.class, bundle);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Only pull-to-refresh is set up; no load-more handling is attached.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadConversations();
        // The reload runs synchronously, so the refresh indicator is closed as soon as the list
        // has been refilled.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so returning from a chat shows the latest
        // conversations and last messages.
        reloadConversations();
    }
}
