/*
 * Binds the back button, title, history list and empty-state layout of a DataHistoryActivity by
 * id, each required to exist. A click on the back button calls the activity's no-argument
 * onViewClicked. unbind nulls the four fields.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class DataHistoryActivity$$ViewBinder<T extends DataHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        // The debounced listener drops repeated rapid taps on the back button before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.recyHistory, "field 'recyHistory'");
        target.recyHistory = finder.castView(view, R.id.recyHistory, "field 'recyHistory'");
        view = finder.findRequiredView(source, R.id.no_view_ll, "field 'noViewLl'");
        target.noViewLl = finder.castView(view, R.id.no_view_ll, "field 'noViewLl'");
    }

    @Override
    public void unbind(T target) {
        target.left = null;
        target.title = null;
        target.recyHistory = null;
        target.noViewLl = null;
    }
}
