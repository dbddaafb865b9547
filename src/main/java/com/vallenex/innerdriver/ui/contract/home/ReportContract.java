package com.vallenex.innerdriver.ui.contract.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface ReportContract {
    public abstract class View2 extends BasePresenter<BaseView> {


        public abstract void showReportForm(Map<String, Object> form);

        public abstract void showReportResult(Map<String, Object> result);
    }
}
