package com.vallenex.innerdriver.ui.contract.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.List;
import java.util.Map;

public interface ListContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void showRecords(Map<String, Object> list);

        public abstract void showPage(Map<String, Object> page);

        public abstract void showEmpty(Map<String, Object> empty);

        public abstract void showError(Map<String, Object> error);

        public abstract void showRefresh(Map<String, Object> refresh);

        public abstract List loadItems();
    }
}
