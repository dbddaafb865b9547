/*
 * Connects the audit screen's layout to its ten view fields. bind finds each view by id and casts
 * it into the matching field, reporting the quoted description if a required view is absent. It
 * attaches a click handler only to llApprove, and unbind sets the same ten fields back to null.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class AuditFragment$$ViewBinder<T extends AuditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llApprove, "field 'llApprove' and method 'onViewClicked'");
    target.llApprove = finder.castView(view, R.id.llApprove, "field 'llApprove'");
    // Attached straight after llApprove's lookup because the view variable is reused and the next
    // lookup overwrites it. The clicked view is forwarded so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.ivTitle, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.ivBottom, "field 'ivBottom'");
    target.ivBottom = finder.castView(view, R.id.ivBottom, "field 'ivBottom'");
    view = finder.findRequiredView(source, R.id.tvApprove, "field 'tvApprove'");
    target.tvApprove = finder.castView(view, R.id.tvApprove, "field 'tvApprove'");
    view = finder.findRequiredView(source, R.id.ivAuthStatus, "field 'ivAuthStatus'");
    target.ivAuthStatus = finder.castView(view, R.id.ivAuthStatus, "field 'ivAuthStatus'");
    view = finder.findRequiredView(source, R.id.tvAuthStatus, "field 'tvAuthStatus'");
    target.tvAuthStatus = finder.castView(view, R.id.tvAuthStatus, "field 'tvAuthStatus'");
    view = finder.findRequiredView(source, R.id.tvAuthMsg, "field 'tvAuthMsg'");
    target.tvAuthMsg = finder.castView(view, R.id.tvAuthMsg, "field 'tvAuthMsg'");
    view = finder.findRequiredView(source, R.id.llAuthIng, "field 'llAuthIng'");
    target.llAuthIng = finder.castView(view, R.id.llAuthIng, "field 'llAuthIng'");
    view = finder.findRequiredView(source, R.id.llAuthStatus, "field 'llAuthStatus'");
    target.llAuthStatus = finder.castView(view, R.id.llAuthStatus, "field 'llAuthStatus'");
    // The id name and the field name differ here; the description string reports the field name.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference so the fragment holds none after unbinding.
    target.llApprove = null;
    target.ivTitle = null;
    target.ivBottom = null;
    target.tvApprove = null;
    target.ivAuthStatus = null;
    target.tvAuthStatus = null;
    target.tvAuthMsg = null;
    target.llAuthIng = null;
    target.llAuthStatus = null;
    target.swipeLayout = null;
  }
}
