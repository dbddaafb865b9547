/*
 * Binds four views of InputLoginPassActivity. forget_tv, next_login and ivBack are stored and each
 * gets a debounced click listener forwarding to forget_click, which dispatches on view id. pass_et
 * is only stored, and its text is read when login is tapped. unbind nulls all four fields.
 */
package com.vallenex.innerdriver.ui.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class InputLoginPassActivity$$ViewBinder<T extends InputLoginPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_tv, "field 'forget_tv' and method 'forget_click'");
    target.forget_tv = finder.castView(view, R.id.forget_tv, "field 'forget_tv'");
    // The debounced wrapper drops a repeat tap that comes before the first is handled, so a double
    // tap on login does not post two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forget_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.next_login, "field 'next_login' and method 'forget_click'");
    target.next_login = finder.castView(view, R.id.next_login, "field 'next_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forget_click(clickedView);
      }
    });
    // No listener here; forget_click reads the password text from this field.
    view = finder.findRequiredView(source, R.id.pass_et, "field 'pass_et'");
    target.pass_et = finder.castView(view, R.id.pass_et, "field 'pass_et'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'forget_click'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forget_click(clickedView);
      }
    });
  }

  /**
   * Fields are cleared, but the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.forget_tv = null;
    target.next_login = null;
    target.pass_et = null;
    target.ivBack = null;
  }
}
