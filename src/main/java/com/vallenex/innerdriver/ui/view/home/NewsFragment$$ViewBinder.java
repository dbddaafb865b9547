/*
 * Binds NewsFragment's lvNews field to the R.id.lvNews view, using findRequiredView, which fails
 * if that view is absent. unbind sets the field back to null.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class NewsFragment$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.home.NewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lvNews, "field 'lvNews'");
        target.lvNews = finder.castView(view, R.id.lvNews, "field 'lvNews'");
    }

    @Override public void unbind(T target) {
        target.lvNews = null;
    }
}
