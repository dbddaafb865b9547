/*
 * Connects the login screen's views to a LoginActivity. bind finds the button, the phone field and
 * the agreement checkbox by id and casts each into its field. It routes button taps through a
 * debouncing listener to login_click, and unbind nulls the same three fields.
 */
package com.vallenex.innerdriver.ui.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class LoginActivity$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the text names the field and method
    // in the error, so a renamed id breaks bind at runtime.
    view = finder.findRequiredView(source, R.id.next_bn, "field 'next_bn' and method 'login_click'");
    target.next_bn = finder.castView(view, R.id.next_bn, "field 'next_bn'");
    // The debouncing listener drops rapid repeat taps, so one double tap does not run login_click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login_click(v);
      }
    });
    target.phone_et = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phone_et'"), R.id.phone_et, "field 'phone_et'");
    target.cbIsAgree = finder.castView(finder.findRequiredView(source, R.id.cbIsAgree, "field 'cbIsAgree'"), R.id.cbIsAgree, "field 'cbIsAgree'");
  }

  @Override
  public void unbind(final T target) {
    target.next_bn = null;
    target.phone_et = null;
    target.cbIsAgree = null;
  }
}
