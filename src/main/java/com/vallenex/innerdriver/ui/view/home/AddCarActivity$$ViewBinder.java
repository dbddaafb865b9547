/*
 * Connects AddCarActivity's annotated fields and click handler to the views of its inflated
 * layout. bind finds each view by id through the Finder, casts it to the field's type and stores
 * it on the target. For the clickable ids it also installs a DebouncingOnClickListener that
 * forwards to add_car_click, so every click path ends in that one switch. unbind clears the same
 * fields again. bind must run after the layout exists, and the fields are null once unbind has
 * run.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

/**
 * The type parameter lets one binder serve AddCarActivity or any subclass, because it writes only
 * fields that AddCarActivity declares.
 */
public class AddCarActivity$$ViewBinder<T extends AddCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener receives the clicked view as its
    // argument and does not capture this local, so reassigning it later leaves earlier listeners
    // unaffected.
    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error. The lookups follow the field order, not the order on
    // screen.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'add_car_click'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // ButterKnife's debouncing listener ignores further clicks until its re-enable, posted after
    // the first click, has run on the main thread. A quick double tap on a certificate image or
    // the submit button therefore reaches add_car_click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
    // Views without a click route are only found and cast. castView throws if the view is not of
    // the field's declared type, for example if title were not a TextView.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edt_plate_number, "field 'edt_plate_number'");
    target.edt_plate_number = finder.castView(view, R.id.edt_plate_number, "field 'edt_plate_number'");
    view = finder.findRequiredView(source, R.id.edt_carType, "field 'edt_carType'");
    target.edt_carType = finder.castView(view, R.id.edt_carType, "field 'edt_carType'");
    view = finder.findRequiredView(source, R.id.edt_color, "field 'edt_color'");
    target.edt_color = finder.castView(view, R.id.edt_color, "field 'edt_color'");
    view = finder.findRequiredView(source, R.id.edt_owner, "field 'edt_owner'");
    target.edt_owner = finder.castView(view, R.id.edt_owner, "field 'edt_owner'");
    view = finder.findRequiredView(source, R.id.edt_register_time, "field 'edt_register_time'");
    target.edt_register_time = finder.castView(view, R.id.edt_register_time, "field 'edt_register_time'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.lnl_parent, "field 'lnl_parent'");
    target.lnl_parent = finder.castView(view, R.id.lnl_parent, "field 'lnl_parent'");
    // time_rl both fills a field and routes clicks, so the date picker opens through add_car_click
    // and not through a listener set in the activity.
    view = finder.findRequiredView(source, R.id.time_rl, "field 'time_rl' and method 'add_car_click'");
    target.time_rl = finder.castView(view, R.id.time_rl, "field 'time_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.congye_ll, "field 'congye_ll'");
    target.congye_ll = finder.castView(view, R.id.congye_ll, "field 'congye_ll'");
    view = finder.findRequiredView(source, R.id.yunshuzheng_ll, "field 'yunshuzheng_ll'");
    target.yunshuzheng_ll = finder.castView(view, R.id.yunshuzheng_ll, "field 'yunshuzheng_ll'");
    // Each of the seven certificate images gets its own listener instance, but all of them call
    // the same method, and add_car_click tells them apart by view id.
    view = finder.findRequiredView(source, R.id.img_driver_certificate, "field 'img_driver_certificate' and method 'add_car_click'");
    target.img_driver_certificate = finder.castView(view, R.id.img_driver_certificate, "field 'img_driver_certificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_running_certificate, "field 'img_running_certificate' and method 'add_car_click'");
    target.img_running_certificate = finder.castView(view, R.id.img_running_certificate, "field 'img_running_certificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_idcard_front_certificate, "field 'img_idcard_front_certificate' and method 'add_car_click'");
    target.img_idcard_front_certificate = finder.castView(view, R.id.img_idcard_front_certificate, "field 'img_idcard_front_certificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_idcard_reverse_certificate, "field 'img_idcard_reverse_certificate' and method 'add_car_click'");
    target.img_idcard_reverse_certificate = finder.castView(view, R.id.img_idcard_reverse_certificate, "field 'img_idcard_reverse_certificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_idcard_hand_certificate, "field 'img_idcard_hand_certificate' and method 'add_car_click'");
    target.img_idcard_hand_certificate = finder.castView(view, R.id.img_idcard_hand_certificate, "field 'img_idcard_hand_certificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_service_certificate, "field 'img_service_certificate' and method 'add_car_click'");
    target.img_service_certificate = finder.castView(view, R.id.img_service_certificate, "field 'img_service_certificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_carriage_certificate, "field 'img_carriage_certificate' and method 'add_car_click'");
    target.img_carriage_certificate = finder.castView(view, R.id.img_carriage_certificate, "field 'img_carriage_certificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
    // The field name edtCarModel does not follow the id edt_carModel, so the lookup uses the id
    // while the description strings use the field name. Renaming either one must keep this pair in
    // step.
    view = finder.findRequiredView(source, R.id.edt_carModel, "field 'edtCarModel'");
    target.edtCarModel = finder.castView(view, R.id.edt_carModel, "field 'edtCarModel'");
    // btn has no field, only a click route, and its clicks reach the validate-and-submit branch of
    // add_car_click.
    view = finder.findRequiredView(source, R.id.btn, "method 'add_car_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_car_click(clickedView);
      }
    });
  }

  /**
   * Every field that bind filled is set back to null, so the activity holds no view references
   * after unbind. btn had no field and needs no clearing. The listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.edt_plate_number = null;
    target.edt_carType = null;
    target.edt_color = null;
    target.edt_owner = null;
    target.edt_register_time = null;
    target.spinner = null;
    target.lnl_parent = null;
    target.time_rl = null;
    target.congye_ll = null;
    target.yunshuzheng_ll = null;
    target.img_driver_certificate = null;
    target.img_running_certificate = null;
    target.img_idcard_front_certificate = null;
    target.img_idcard_reverse_certificate = null;
    target.img_idcard_hand_certificate = null;
    target.img_service_certificate = null;
    target.img_carriage_certificate = null;
    target.edtCarModel = null;
  }
}
