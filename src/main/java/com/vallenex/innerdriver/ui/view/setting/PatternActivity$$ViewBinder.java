/*
 * Binds the settings screen's views to the fields of a PatternActivity and wires its clickable
 * views to that activity's single click handler. bind runs top to bottom, looking up each view by
 * its resource id, casting it to the field's type and storing it on the target. Eight of the views
 * also get a click listener that forwards to onViewClicked, which tells them apart by view id.
 * unbind later clears every field that bind set, so the target stops holding the views.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

/**
 * The type parameter lets the same binder fill any PatternActivity subclass. The generated field
 * writes need the target's fields to be non-private.
 */
public class PatternActivity$$ViewBinder<T extends PatternActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup order has no effect on the result, but a missing or mistyped view stops binding at that
   * point. The descriptive strings name the field and method involved, and the finder uses them in
   * its error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source. castView
    // checks the view against the field's declared type, here an ImageView for left.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been dispatched, so a quick double tap on the back view or a picker field reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that take no clicks, such as the title, the switches and the two layout sections, are
    // only cast and stored.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.switchRealTime, "field 'switchRealTime'");
    target.switchRealTime = finder.castView(view, R.id.switchRealTime, "field 'switchRealTime'");
    view = finder.findRequiredView(source, R.id.switchAppointment, "field 'switchAppointment'");
    target.switchAppointment = finder.castView(view, R.id.switchAppointment, "field 'switchAppointment'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.switchIntercity, "field 'switchIntercity'");
    target.switchIntercity = finder.castView(view, R.id.switchIntercity, "field 'switchIntercity'");
    view = finder.findRequiredView(source, R.id.tvStartPoint1, "field 'tvStartPoint1' and method 'onViewClicked'");
    target.tvStartPoint1 = finder.castView(view, R.id.tvStartPoint1, "field 'tvStartPoint1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvArrivalPoint1, "field 'tvArrivalPoint1' and method 'onViewClicked'");
    target.tvArrivalPoint1 = finder.castView(view, R.id.tvArrivalPoint1, "field 'tvArrivalPoint1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStartPoint2, "field 'tvStartPoint2' and method 'onViewClicked'");
    target.tvStartPoint2 = finder.castView(view, R.id.tvStartPoint2, "field 'tvStartPoint2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvArrivalPoint2, "field 'tvArrivalPoint2' and method 'onViewClicked'");
    target.tvArrivalPoint2 = finder.castView(view, R.id.tvArrivalPoint2, "field 'tvArrivalPoint2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.switchWay, "field 'switchWay'");
    target.switchWay = finder.castView(view, R.id.switchWay, "field 'switchWay'");
    view = finder.findRequiredView(source, R.id.switchPickDeliver, "field 'switchPickDeliver'");
    target.switchPickDeliver = finder.castView(view, R.id.switchPickDeliver, "field 'switchPickDeliver'");
    // The two layout sections are bound so the activity can show one of them and hide the other.
    view = finder.findRequiredView(source, R.id.llRealTimeAndSubscribe, "field 'llRealTimeAndSubscribe'");
    target.llRealTimeAndSubscribe = finder.castView(view, R.id.llRealTimeAndSubscribe, "field 'llRealTimeAndSubscribe'");
    view = finder.findRequiredView(source, R.id.llCity, "field 'llCity'");
    target.llCity = finder.castView(view, R.id.llCity, "field 'llCity'");
  }

  /**
   * Each field assigned in bind is set back to null here, all sixteen of them. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.tvSave = null;
    target.switchRealTime = null;
    target.switchAppointment = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.switchIntercity = null;
    target.tvStartPoint1 = null;
    target.tvArrivalPoint1 = null;
    target.tvStartPoint2 = null;
    target.tvArrivalPoint2 = null;
    target.switchWay = null;
    target.switchPickDeliver = null;
    target.llRealTimeAndSubscribe = null;
    target.llCity = null;
  }
}
