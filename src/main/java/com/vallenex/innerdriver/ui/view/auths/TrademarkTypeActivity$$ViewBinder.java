/*
 * Binds TrademarkTypeActivity's two lists and its letter side bar to views found by id, and fails
 * if any of them is missing; unbind clears the three references. No click listeners are attached
 * here, so row and letter handling is set up by the activity itself.
 */
package com.vallenex.innerdriver.ui.view.auths;

import android.view.View;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class TrademarkTypeActivity$$ViewBinder<T extends TrademarkTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.recyHot, "field 'recyHot'");
    target.recyHot = finder.castView(view, R.id.recyHot, "field 'recyHot'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
  }

  @Override
  public void unbind(T target) {
    target.recy = null;
    target.recyHot = null;
    target.sidebar = null;
  }
}
