/*
 * Declares a single abstract request, getInterBanciCity, taking a parameter map, for a presenter
 * built on BasePresenter.
 */
package com.vallenex.innerdriver.ui.contract.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface UpdateContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void getInterBanciCity(Map<String, Object> version);

    }

}
