/*
 * Binds the three views of WaitStartActivity. bind finds each required view by id in the source,
 * casts it to the field's type and stores it on the target. unbind clears the same three fields.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class WaitStartActivity$$ViewBinder<T extends WaitStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so a renamed id breaks bind at runtime.
    view = finder.findRequiredView(source, R.id.rvOrder, "field 'rvOrder'");
    target.rvOrder = finder.castView(view, R.id.rvOrder, "field 'rvOrder'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.rvOrder = null;
    target.tvStartDate = null;
    target.mToolbar = null;
  }
}
