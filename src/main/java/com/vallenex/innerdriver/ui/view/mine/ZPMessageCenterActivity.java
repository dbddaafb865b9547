package com.vallenex.innerdriver.ui.view.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverRecordAdapter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.ScreenUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 *     desc   :  消息中心
 */
public class ZPMessageCenterActivity extends BaseActivity<DriverRecordAdapter> implements BaseView {


    @Bind(R.id.titleBar)
    TopTitleBar titleBar;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.myViewPager)
    ViewPager myViewPager;
    String[] titles;
    ArrayList<Fragment> fragments;
    /**
     * Both flags stay 0 until the unread query returns, so markAllRead will call the server for
     * tabs 0 and 1 before then.
     */
    int noticeRead;  //1 代表 没有未读
    int messageRead;  //1 代表 没有未读

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void bindViews() {
        loadUnreadState();
    }

    @Override
    protected void onNewMessages(List<EMMessage> messages) {
        super.onNewMessages(messages);
        updateChatUnreadDot();
        ((ZPConversationFragment) fragments.get(2)).reloadConversations();

    }

    /**
     * The badge for tab 2, the conversation tab, follows the chat SDK's total unread count. It is
     * not driven by the server flags.
     */
    void updateChatUnreadDot() {
        int unreadMsgCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (unreadMsgCount > 0) {
            tabLayout.showDot(2);
        } else {
            tabLayout.hideMsg(2);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        updateChatUnreadDot();
    }

    void loadUnreadState() {
        requestParams = getRequestParams();
        presenter.queryUnreadState(requestParams);
    }

    void markAllRead() {
        int currentItem = myViewPager.getCurrentItem();
        // Tab 0 is checked against messageRead and tab 1 against noticeRead, matching
        // updateTabBadges.
        if (currentItem == 0 && messageRead == 1) {
            ToastUtils.showToast(context, "当前没有未读消息");
            return;
        } else if (currentItem == 1 && noticeRead == 1) {
            ToastUtils.showToast(context, "当前没有未读消息");
            return;
        } else if (currentItem == 2) {
            int unreadMsgCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
            if (unreadMsgCount == 0) {
                ToastUtils.showToast(context, "当前没有未读消息");
            } else {
                EMClient.getInstance().chatManager().markAllConversationsAsRead();
            }
            return;
        }
        requestParams = getRequestParams();
        if (currentItem == 0) {
            presenter.updateAllMessagesRead(requestParams);
        } else {
            presenter.updateAllNoticesRead(requestParams);
        }
    }


    @Override
    protected void setListeners() {
        // 0 is View.VISIBLE.
        titleBar.setRightTextVisibility(0);
        titleBar.setRightText("全部已读");
        // -1 is the ARGB int for opaque white.
        titleBar.setRightTextColor(-1);
        titleBar.setRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAllRead();
            }
        });
        // Titles and fragments share indices 0, 1 and 2. The badge, markAllRead and onSuccess
        // code all depend on this order.
        titles = new String[]{"通知", "公告", "对话"};
        fragments = new ArrayList<>();
        fragments.add(ZPMessageFragment.newInstance(0));
        fragments.add(ZPMessageFragment.newInstance(1));
        fragments.add(new ZPConversationFragment());
        // Each tab gets a third of the screen width. For example, a 1080 px screen gives 360 px,
        // which is 120 dp at density 3.0.
        tabLayout.setTabWidth(ScreenUtils.px2dp(this, ScreenUtils.getScreenWidth(this) / 3));
        // A limit of 3 keeps all three pages alive, so fragments.get(2) keeps its bound views
        // while other tabs are shown.
        myViewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(myViewPager, titles, this, fragments);
    }

    @Override
    protected void initData() {

    }

    void updateTabBadges(int noticeRead, int messageRead) {
        if (messageRead == 1) {
            tabLayout.hideMsg(0);
        } else {
            tabLayout.showDot(0);
        }
        if (noticeRead == 1) {
            tabLayout.hideMsg(1);
        } else {
            tabLayout.showDot(1);
        }
    }

    @Override
    public void onSuccess(Object t, int type, String tip) {
        if (type == ApiCodes.FIND_READ_MESSAGES) {
            JSONObject entries = JSONObject.parseObject(t.toString());
            // fastjson's getIntValue returns 0 for a missing key, and 0 shows the badge.
            noticeRead = entries.getIntValue("noticRead");
            messageRead = entries.getIntValue("mesRead");
            updateTabBadges(noticeRead, messageRead);
        } else if (type == ApiCodes.UPDATE_ALL_MESSAGES_READ) {
            tabLayout.hideMsg(0);
            ZPMessageFragment zpMessageFragment = (ZPMessageFragment) fragments.get(0);
            zpMessageFragment.markAllMessagesRead();
        } else if (type == ApiCodes.UPDATE_ALL_NOTICES_READ) {
            tabLayout.hideMsg(1);
            ZPMessageFragment zpMessageFragment = (ZPMessageFragment) fragments.get(1);
            zpMessageFragment.markAllMessagesRead();
        }
    }

    @Override
    public void onError(int status, int type, String tip) {
        ToastUtils.showToast(context, tip);
    }
}
