package com.vallenex.innerdriver.ui.presenter.person;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

/**
 * Presenter of the change-avatar screen. The screen sends no request of its own, so only attach and
 * detach are used.
 */
public class ChangeHeaderIconPresenter extends BasePresenter<BaseView> {
}
