package com.vallenex.innerdriver.ui.presenter.driver;

import com.vallenex.innerdriver.ui.contract.home.SettingsContract;

import java.util.Map;

/**
 * Message and notice requests; each map goes to its ApiRequester request unchanged.
 */
public class DriverRecordAdapter extends SettingsContract.View2 {

    /**
     * Every message request hands the caller's map to its ApiRequester request unchanged. Nothing
     * is validated or added here, so the caller must set any required keys.
     */
    @Override
    public void queryUnreadState(Map<String, Object> data) {
        presenter.findReadMessages(data);
    }

    @Override
    public void loadMessages(Map<String, Object> data) {
        presenter.getMessageList(data);
    }

    @Override
    public void loadNotices(Map<String, Object> data) {
        presenter.getNoticeList(data);
    }

    @Override
    public void markNoticeRead(Map<String, Object> data) {
        presenter.readNotice(data);
    }

    @Override
    public void updateAllMessagesRead(Map<String, Object> data) {
        presenter.updateAllMessagesRead(data);
    }

    @Override
    public void updateAllNoticesRead(Map<String, Object> data) {
        presenter.updateAllNoticesRead(data);
    }
}
