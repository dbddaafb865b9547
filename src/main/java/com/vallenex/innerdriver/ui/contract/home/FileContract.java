/*
 * Declares, in the abstract class View2, three file and face requests that a concrete presenter
 * must implement. View2 inherits attach, detach and the shared requester from BasePresenter.
 */
package com.vallenex.innerdriver.ui.contract.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.io.File;
import java.util.Map;

public interface FileContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void uploadFaceCompare(File file);

        public abstract void uploadFaceBase(File file);

        public abstract void checkFaceBase(Map<String, Object> result);
    }

}
