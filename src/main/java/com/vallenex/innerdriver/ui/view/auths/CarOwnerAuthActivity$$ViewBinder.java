/*
 * Connects CarOwnerAuthActivity's annotated fields to the views in its inflated layout and sends
 * clicks back to it. bind looks up each view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. The city selector and the three service rows
 * also get a click listener that forwards to the target's single onViewClicked method. unbind
 * clears the same nine fields, so it pairs with an earlier bind on the same target.
 */
package com.vallenex.innerdriver.ui.view.auths;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class CarOwnerAuthActivity$$ViewBinder<T extends CarOwnerAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every one of these views.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvAuthStatus, "field 'tvAuthStatus'");
    target.tvAuthStatus = finder.castView(view, R.id.tvAuthStatus, "field 'tvAuthStatus'");
    view = finder.findRequiredView(source, R.id.tvAuthMsg, "field 'tvAuthMsg'");
    target.tvAuthMsg = finder.castView(view, R.id.tvAuthMsg, "field 'tvAuthMsg'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.llSelectCity, "field 'llSelectCity' and method 'onViewClicked'");
    target.llSelectCity = finder.castView(view, R.id.llSelectCity, "field 'llSelectCity'");
    // The debouncing listener drops a click that follows too soon after a handled one, so a quick
    // double tap does not open two screens or send two requests. All four listeners feed one
    // switch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.rlFastCar, "field 'rlFastCar' and method 'onViewClicked'");
    target.rlFastCar = finder.castView(view, R.id.rlFastCar, "field 'rlFastCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTaxi, "field 'rlTaxi' and method 'onViewClicked'");
    target.rlTaxi = finder.castView(view, R.id.rlTaxi, "field 'rlTaxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCityCarpool, "field 'rlCityCarpool' and method 'onViewClicked'");
    target.rlCityCarpool = finder.castView(view, R.id.rlCityCarpool, "field 'rlCityCarpool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.title = null;
    target.tvAuthStatus = null;
    target.tvAuthMsg = null;
    target.tvCity = null;
    target.llSelectCity = null;
    target.layout = null;
    target.rlFastCar = null;
    target.rlTaxi = null;
    target.rlCityCarpool = null;
  }
}
