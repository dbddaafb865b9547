/*
 * Binds the car details screen's views into the fields of a CarDetailsActivity and wires its
 * clickable rows. bind finds each view by id in source, casts it to the field's declared type and
 * stores it on target. For tvDelete, llPersonage, llCar and llTaxi it also installs a debouncing
 * listener that forwards to target.onViewClicked. unbind nulls the same sixteen fields that bind
 * set, so bind must run before the activity reads any of them.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class CarDetailsActivity$$ViewBinder<T extends CarDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so every id bound here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tvPlateNumber, "field 'tvPlateNumber'");
    // castView converts the found View to the field's type, here TextView, and reuses the
    // description if the cast does not fit.
    target.tvPlateNumber = finder.castView(view, R.id.tvPlateNumber, "field 'tvPlateNumber'");
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.ivStatus, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvPersonage, "field 'tvPersonage'");
    target.tvPersonage = finder.castView(view, R.id.tvPersonage, "field 'tvPersonage'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The description names both the field and the click method because this one view serves as
    // both.
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeated taps, so a double tap on delete
    // dispatches one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, and onViewClicked tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCarTrademark, "field 'tvCarTrademark'");
    target.tvCarTrademark = finder.castView(view, R.id.tvCarTrademark, "field 'tvCarTrademark'");
    view = finder.findRequiredView(source, R.id.llPersonage, "field 'llPersonage' and method 'onViewClicked'");
    target.llPersonage = finder.castView(view, R.id.llPersonage, "field 'llPersonage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // title is cast to the activity's TopTitleBar type, not to a plain TextView.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tvCar, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tvCar, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.llCar, "field 'llCar' and method 'onViewClicked'");
    target.llCar = finder.castView(view, R.id.llCar, "field 'llCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTaxi, "field 'tvTaxi'");
    target.tvTaxi = finder.castView(view, R.id.tvTaxi, "field 'tvTaxi'");
    view = finder.findRequiredView(source, R.id.llTaxi, "field 'llTaxi' and method 'onViewClicked'");
    target.llTaxi = finder.castView(view, R.id.llTaxi, "field 'llTaxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the listeners set in bind stay on the views.
    target.tvPlateNumber = null;
    target.ivStatus = null;
    target.tvLocation = null;
    target.tvUserName = null;
    target.tvPersonage = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.tvCarTrademark = null;
    target.llPersonage = null;
    target.title = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvCar = null;
    target.llCar = null;
    target.tvTaxi = null;
    target.llTaxi = null;
  }
}
