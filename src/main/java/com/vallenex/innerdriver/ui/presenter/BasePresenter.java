/*
 * Base for every presenter here: attach stores the view and context, builds an ApiRequester from
 * the context and registers the view with it. detach cancels that requester's calls and drops it.
 * Subclasses send requests through the protected presenter field, so their calls work only between
 * attach and detach.
 */
package com.vallenex.innerdriver.ui.presenter;

import android.content.Context;

import com.vallenex.innerdriver.network.ApiRequester;

public abstract class BasePresenter<T> {
    protected T view;                   // 视图
    protected ApiRequester presenter;       // 核心
    protected Context context;          // 上下文

    /**
     * 上下文和视图
     *
     * @param view
     * @param context
     */
    public void attach(T view, Context context) {
        this.view = view;
        this.context = context;
        // Each attach builds a new requester. The view must implement BaseView, because the next
        // line casts it and registers it as the requester's listener.
        this.presenter = new ApiRequester(context);
        // 设置监听
        this.presenter.setView((BaseView) view);
    }

    /**
     * 函数解绑
     */
    public void detach() {
        if (this.presenter != null) {
            //取消网络请求
            this.presenter.cancelAll();
            // Clearing the field makes a second detach do nothing. The view and context stay set
            // after detach.
            this.presenter = null;
        }
    }

}
