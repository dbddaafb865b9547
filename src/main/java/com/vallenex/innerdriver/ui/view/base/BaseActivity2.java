/*
 * Base activity that inflates the subclass layout, binds views with ButterKnife, runs the subclass
 * setup hooks and then creates a presenter through PresenterFactory, attaching it only when the
 * activity also implements BaseView. Subclasses supply the layout id and the title, data and
 * listener hooks, while the remaining on* hooks are empty defaults to override. navigateTo starts
 * another activity from this one.
 */
package com.vallenex.innerdriver.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

/**
 * Activity基类
 */
public abstract class BaseActivity2<T extends BasePresenter> extends FragmentActivity {
    protected Context context;
    protected Activity activity;
    protected T presenter;
    protected TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views exist to be found.
        setContentView(this.getLayoutId());

        ButterKnife.bind(this);

        activity = this;
        context = this;

        // initComponents runs before initPresenter, so presenter has not been assigned here yet
        // while initTitleBar, initEvents, initData and initListeners run; subclass hooks should
        // not use it.
        initComponents();

        initPresenter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }



    protected void initPresenter() {
        presenter = (T) PresenterFactory.create(this, 0);
        if (this instanceof BaseView)
            presenter.attach(this, context);
    }

    /**
     * Initialize all components
     */
    protected void initComponents() {
        // Hook order is title bar, events, data, then listeners.
        initTitleBar();
        initEvents();
        initData();
        initListeners();
    }

    /**
     * Initialize your own event when the Activity is created
     */
    protected void initEvents() {
    }

    /**
     * Do initialize the title bar
     */
    protected abstract void initTitleBar();

    /**
     * Do initialize data
     */
    protected abstract void initData();

    /**
     * Do attach listeners
     */
    protected abstract void initListeners();

    protected void onRetry() {
    }

    protected void onTitleSet(String title) {
    }

    /**
     * The setting content view when subclass extends this  base Activity
     */
    protected abstract int getLayoutId();


    protected void onShowLoading() {
    }

    ;

    protected void onHideLoading() {
    }

    ;

    protected void onError() {
    }

    ;

    protected void onEmpty() {
    }

    ;

    protected void onNetworkChanged() {
    }

    ;

    public void navigateTo(Class<?> clazz) {
        navigateTo(clazz, null);
    }

    public void navigateTo(Class<?> clazz, Bundle extras) {
        Intent it = new Intent(context, clazz);
        // A null extras bundle just starts the target activity with no extras.
        if (extras != null) {
            it.putExtras(extras);
        }
        context.startActivity(it);
    }
}
