/*
 * Looks up the title bar, progress bar and web view of an ActivitiesActivity in the given source
 * by id and stores them in its fields. findRequiredView is used for each one, so all three ids
 * must exist in the layout.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.view.TopTitleBar;

public class ActivitiesActivity$$ViewBinder<T extends ActivitiesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the three fields drops the activity's references to the views; they stay null
        // until bind runs again.
        target.title = null;
        target.mProgressBar = null;
        target.mWebView = null;
    }
}
