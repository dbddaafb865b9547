/*
 * Binds the grab screen's views onto a GrabActivity. bind looks up each id in source, casts the
 * view to the field's declared type and stores it on the target. Four of the views also get a
 * click listener that forwards to the target's onViewClicked. unbind clears every field that bind
 * set, so the fields hold views only between the two calls.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

/**
 * The type parameter lets the same binder serve GrabActivity or any subclass of it, because every
 * write goes through the fields that T inherits.
 */
public class GrabActivity$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.home.GrabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that gets both a field and a click listener, so the listener is
    // attached to the same view object that was stored on the target.
    View view;
    // The text argument only names the field and the method for ButterKnife's error when the id is
    // not found in source or the cast fails; it has no effect on a successful lookup.
    view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = (ImageView) finder.castView(view, R.id.delete_img, "field 'deleteImg'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not reach onViewClicked twice. The single handler tells the four views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llMap, "field 'llMap' and method 'onViewClicked'");
    target.llMap = (LinearLayout) finder.castView(view, R.id.llMap, "field 'llMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) finder.castView(view, R.id.llBack, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views with no click handler are looked up and cast in one expression, so no
    // shared local is needed.
    target.startAddrTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.start_addr_tv, "field 'startAddrTv'"), R.id.start_addr_tv, "field 'startAddrTv'");
    target.startAddrLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.start_addr_ll, "field 'startAddrLl'"), R.id.start_addr_ll, "field 'startAddrLl'");
    target.imageView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
    target.endAddrTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.end_addr_tv, "field 'endAddrTv'"), R.id.end_addr_tv, "field 'endAddrTv'");
    target.endAddrLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.end_addr_ll, "field 'endAddrLl'"), R.id.end_addr_ll, "field 'endAddrLl'");
    target.contentRl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.content_rl, "field 'contentRl'"), R.id.content_rl, "field 'contentRl'");
    target.timeTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.grab_ll, "field 'grabLl' and method 'onViewClicked'");
    target.grabLl = (LinearLayout) finder.castView(view, R.id.grab_ll, "field 'grabLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'"), R.id.tvHint, "field 'tvHint'");
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvDispatchFee = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDispatchFee, "field 'tvDispatchFee'"), R.id.tvDispatchFee, "field 'tvDispatchFee'");
    target.tvRemark = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'"), R.id.tvRemark, "field 'tvRemark'");
    target.tvDrivingDistance = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDrivingDistance, "field 'tvDrivingDistance'"), R.id.tvDrivingDistance, "field 'tvDrivingDistance'");
    target.grabOrderTimeHead = (TextView) finder.castView(finder.findRequiredView(source, R.id.grabOrderTimeHead, "field 'grabOrderTimeHead'"), R.id.grabOrderTimeHead, "field 'grabOrderTimeHead'");
    target.grabOrderTimeEnd = (TextView) finder.castView(finder.findRequiredView(source, R.id.grabOrderTimeEnd, "field 'grabOrderTimeEnd'"), R.id.grabOrderTimeEnd, "field 'grabOrderTimeEnd'");
    target.grabDistance = (TextView) finder.castView(finder.findRequiredView(source, R.id.grabDistance, "field 'grabDistance'"), R.id.grabDistance, "field 'grabDistance'");
    target.grabTotalDistance = (TextView) finder.castView(finder.findRequiredView(source, R.id.grabTotalDistance, "field 'grabTotalDistance'"), R.id.grabTotalDistance, "field 'grabTotalDistance'");
    // This view is cast to ConstraintLayout, unlike the LinearLayout containers above; each cast
    // follows the type of the field it fills.
    target.grabDistanceOutLayout = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.grabDistanceOutLayout, "field 'grabDistanceOutLayout'"), R.id.grabDistanceOutLayout, "field 'grabDistanceOutLayout'");
    target.grabOrderTimeAndNumTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.grabOrderTimeAndNumTv, "field 'grabOrderTimeAndNumTv'"), R.id.grabOrderTimeAndNumTv, "field 'grabOrderTimeAndNumTv'");
    target.grabTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.grabTime, "field 'grabTime'"), R.id.grabTime, "field 'grabTime'");
  }

  @Override
  public void unbind(T target) {
    // Only the references held by the target are dropped here; the click listeners that bind
    // attached stay on the views themselves.
    target.deleteImg = null;
    target.llMap = null;
    target.llBack = null;
    target.startAddrTv = null;
    target.startAddrLl = null;
    target.imageView = null;
    target.endAddrTv = null;
    target.endAddrLl = null;
    target.contentRl = null;
    target.timeTv = null;
    target.grabLl = null;
    target.tvHint = null;
    target.tvTitle = null;
    target.tvDispatchFee = null;
    target.tvRemark = null;
    target.tvDrivingDistance = null;
    target.grabOrderTimeHead = null;
    target.grabOrderTimeEnd = null;
    target.grabDistance = null;
    target.grabTotalDistance = null;
    target.grabDistanceOutLayout = null;
    target.grabOrderTimeAndNumTv = null;
    target.grabTime = null;
  }
}
