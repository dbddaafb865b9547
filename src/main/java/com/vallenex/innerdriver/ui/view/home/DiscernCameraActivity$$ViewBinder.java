/*
 * Connects the six annotated view fields of a DiscernCameraActivity to its layout and routes taps
 * on the back and capture views to onViewClicked. bind looks up each id in source, casts it into
 * the matching field, and attaches a DebouncingOnClickListener to the two clickable views; unbind
 * clears the fields again.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvira.camera.widget.CameraContainer;
import com.vallenex.innerdriver.R;

public class DiscernCameraActivity$$ViewBinder<T extends DiscernCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the looked-up view is kept in
    // view so the listener can be attached after the field is set.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFloodlight = finder.castView(finder.findRequiredView(source, R.id.tvFloodlight, "field 'tvFloodlight'"), R.id.tvFloodlight, "field 'tvFloodlight'");
    view = finder.findRequiredView(source, R.id.tvTake, "field 'tvTake' and method 'onViewClicked'");
    target.tvTake = finder.castView(view, R.id.tvTake, "field 'tvTake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cameraContainer = finder.castView(finder.findRequiredView(source, R.id.camera_container, "field 'cameraContainer'"), R.id.camera_container, "field 'cameraContainer'");
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
    target.ivScan = finder.castView(finder.findRequiredView(source, R.id.ivScan, "field 'ivScan'"), R.id.ivScan, "field 'ivScan'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.ivBack = null;
    target.tvFloodlight = null;
    target.tvTake = null;
    target.cameraContainer = null;
    target.tvTip = null;
    target.ivScan = null;
  }
}
