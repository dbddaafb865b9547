/*
 * Connects an InterOrderDetailActivity to its layout. bind looks up each view by id in source,
 * casts it to the field's type, stores it on the target, and wires the btnNav button to the
 * activity's btnNav method. unbind later clears the same ten fields, so bind must run before the
 * activity uses any of them.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.view.CircleImageView;
import com.vallenex.innerdriver.view.TopTitleBar;
import com.vallenex.innerdriver.view.slide.SlideOrderView;

public class InterOrderDetailActivity$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.mine.InterOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
 /**
  * findRequiredView throws an exception naming the field when the id is not found in source, and
  * castView throws when the found view is not of the field's type. A layout change that drops or
  * retypes any of these ids therefore fails here, not later as a null field.
  */
 @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
    target.tvStartDate = (TextView) finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
    view = (View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, R.id.slideOrder, "field 'slideOrder'");
    target.slideOrder = (SlideOrderView) finder.castView(view, R.id.slideOrder, "field 'slideOrder'");
    view = (View) finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = (CircleImageView) finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = (View) finder.findRequiredView(source, R.id.tvStartLocal, "field 'tvStartLocal'");
    target.tvStartLocal = (TextView) finder.castView(view, R.id.tvStartLocal, "field 'tvStartLocal'");
    view = (View) finder.findRequiredView(source, R.id.tvEndLocal, "field 'tvEndLocal'");
    target.tvEndLocal = (TextView) finder.castView(view, R.id.tvEndLocal, "field 'tvEndLocal'");
    view = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = (TopTitleBar) finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.rlStatus, "field 'rlStatus'");
    target.rlStatus = (RelativeLayout) finder.castView(view, R.id.rlStatus, "field 'rlStatus'");
    // The description names both the field and the method because btnNav is both a bound field and
    // a click target, and the error message should cover either use.
    view = (View) finder.findRequiredView(source, R.id.btnNav, "field 'btnNav' and method 'btnNav'");
    target.btnNav = (Button) finder.castView(view, R.id.btnNav, "field 'btnNav'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-arms, so a fast
    // double tap calls target.btnNav once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.btnNav();
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set. The click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.tvStartDate = null;
    target.tvStatus = null;
    target.slideOrder = null;
    target.ivAvatar = null;
    target.tvStartLocal = null;
    target.tvEndLocal = null;
    target.tvPhone = null;
    target.mToolbar = null;
    target.rlStatus = null;
    target.btnNav = null;
  }
}
