/*
 * Binds the car list screen's views to a CarManagerActivity. left, title, llAddCar and recyCar are
 * found by id, cast and stored. left and tvCreate get debounced listeners that forward to
 * onViewClicked. tvCreate is bound only for its click and kept in no field, which is why unbind
 * clears just four fields.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class CarManagerActivity$$ViewBinder<T extends CarManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.llAddCar, "field 'llAddCar'");
    target.llAddCar = finder.castView(view, R.id.llAddCar, "field 'llAddCar'");
    view = finder.findRequiredView(source, R.id.recyCar, "field 'recyCar'");
    target.recyCar = finder.castView(view, R.id.recyCar, "field 'recyCar'");
    // The description names only the method, because this view reference is dropped once its
    // listener is set.
    view = finder.findRequiredView(source, R.id.tvCreate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.llAddCar = null;
    target.recyCar = null;
  }
}
