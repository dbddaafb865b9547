/*
 * Wires SettingActivity's eight view fields to the views found in the source. Six of them get a
 * debouncing listener that calls onViewClicked: update_rl, contact_rl, about_rl, logout_bn, map_rl
 * and rlOpenWhite. content_rl and tvMapTip are only looked up and cast. bind must run after the
 * settings layout exists, and unbind clears every field.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error findRequiredView throws when update_rl is
    // missing from source.
    view = finder.findRequiredView(source, R.id.update_rl, "field 'update_rl' and method 'onViewClicked'");
    target.update_rl = finder.castView(view, R.id.update_rl, "field 'update_rl'");
    // Each clickable view gets its own DebouncingOnClickListener. Each one forwards the clicked
    // view, so onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_rl, "field 'contact_rl' and method 'onViewClicked'");
    target.contact_rl = finder.castView(view, R.id.contact_rl, "field 'contact_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_rl, "field 'about_rl' and method 'onViewClicked'");
    target.about_rl = finder.castView(view, R.id.about_rl, "field 'about_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // logout_bn is cast to the Button type of its field, unlike the RelativeLayout rows around it.
    view = finder.findRequiredView(source, R.id.logout_bn, "field 'logout_bn' and method 'onViewClicked'");
    target.logout_bn = finder.castView(view, R.id.logout_bn, "field 'logout_bn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.map_rl, "field 'map_rl' and method 'onViewClicked'");
    target.map_rl = finder.castView(view, R.id.map_rl, "field 'map_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // content_rl and tvMapTip have no click method; tvMapTip is written by setListeners and handed
    // to the map popup.
    view = finder.findRequiredView(source, R.id.content_rl, "field 'content_rl'");
    target.content_rl = finder.castView(view, R.id.content_rl, "field 'content_rl'");
    view = finder.findRequiredView(source, R.id.rlOpenWhite, "field 'rlOpenWhite' and method 'onViewClicked'");
    target.rlOpenWhite = finder.castView(view, R.id.rlOpenWhite, "field 'rlOpenWhite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMapTip, "field 'tvMapTip'");
    target.tvMapTip = finder.castView(view, R.id.tvMapTip, "field 'tvMapTip'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.update_rl = null;
    target.contact_rl = null;
    target.about_rl = null;
    target.logout_bn = null;
    target.map_rl = null;
    target.content_rl = null;
    target.rlOpenWhite = null;
    target.tvMapTip = null;
  }
}
