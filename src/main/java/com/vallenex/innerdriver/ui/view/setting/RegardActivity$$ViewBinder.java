/*
 * Wires RegardActivity's view fields and click handling to the views found in the source. bind
 * looks up each id, casts it into the matching field and gives left, rlVersion and rlAgreement a
 * debouncing listener that calls onViewClicked. title, right, mToolbar and tvVersion only get
 * their fields set. bind must run once the layout holding these ids exists. unbind nulls all seven
 * fields.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class RegardActivity$$ViewBinder<T extends RegardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // DebouncingOnClickListener ignores further clicks on any bound view until the next frame, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click method are only cast into their fields; a view whose class does not
    // match the field's type fails the cast here.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rlVersion, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = finder.castView(view, R.id.rlVersion, "field 'rlVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAgreement, "field 'rlAgreement' and method 'onViewClicked'");
    target.rlAgreement = finder.castView(view, R.id.rlAgreement, "field 'rlAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.right = null;
    target.mToolbar = null;
    target.tvVersion = null;
    target.rlVersion = null;
    target.rlAgreement = null;
  }
}
