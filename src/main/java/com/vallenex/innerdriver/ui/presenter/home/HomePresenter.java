package com.vallenex.innerdriver.ui.presenter.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * Message and licence-plate requests of the home screens; each map goes to its ApiRequester request
 * unchanged.
 */
public class HomePresenter extends BasePresenter<BaseView> {

    /**
     * Licence-plate identification; the view hears back with request code 10018.
     */
    public void submitIdentification(Map<String, Object> params) {
        presenter.identifyDriver(params);
    }

    /**
     * Marks one message read; the view hears back with request code 10007.
     */
    public void readMessage(Map<String, Object> params) {
        presenter.readMessage(params);
    }

    /**
     * Deletes one message; the view hears back with request code 20001.
     */
    public void deleteMessage(Map<String, Object> params) {
        presenter.deleteMessage(params);
    }
}
