/*
 * Binds four views of InputCodeActivity. img and ver_code are stored and also get a debounced
 * click listener that forwards to input_click, so both taps go through that one switch on view id.
 * phone_tv and edit_view are only stored. unbind nulls the four fields but leaves the click
 * listeners set on the views.
 */
package com.vallenex.innerdriver.ui.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class InputCodeActivity$$ViewBinder<T extends InputCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'input_click'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click has
    // been handled, so one quick double tap triggers input_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.input_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ver_code, "field 'ver_code' and method 'input_click'");
    target.ver_code = finder.castView(view, R.id.ver_code, "field 'ver_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.input_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.edit_view, "field 'edit_view'");
    target.edit_view = finder.castView(view, R.id.edit_view, "field 'edit_view'");
  }

  /**
   * Only the fields are cleared; the listeners still hold the target until the views are released.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.ver_code = null;
    target.phone_tv = null;
    target.edit_view = null;
  }
}
