package com.vallenex.innerdriver.ui.contract.order;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface OrderContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void loadData(Map<String, Object> orders);

        public abstract void getHistoryData(Map<String, Object> order);
    }
}
