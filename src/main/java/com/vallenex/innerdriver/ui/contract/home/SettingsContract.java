/*
 * Declares in View2 six message and notice requests, each taking one parameter map: an
 * unread-state query, two loaders, marking one notice read, and marking all messages or all
 * notices read. Implementations send them through the requester that BasePresenter.attach creates.
 */
package com.vallenex.innerdriver.ui.contract.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface SettingsContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void queryUnreadState(Map<String, Object> header);

        public abstract void loadMessages(Map<String, Object> notify);

        public abstract void loadNotices(Map<String, Object> baseRice);

        public abstract void markNoticeRead(Map<String, Object> account);

        public abstract void updateAllMessagesRead(Map<String, Object> aboutInfo);

        public abstract void updateAllNoticesRead(Map<String, Object> logoutInfo);
    }
}
