/*
 * Looks up the title bar, progress bar and web view of the web activity by id and stores them in
 * the target's fields, cast to each field's type. unbind clears the same three fields. ButterKnife
 * reports an error naming the field if any required view is missing from the layout.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.view.TopTitleBar;

public class ZPWebActivity$$ViewBinder<T extends ZPWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity's null checks on titleBar and mWebView guard against these
        // cleared fields.
        target.titleBar = null;
        target.mProgressBar = null;
        target.mWebView = null;
    }
}
