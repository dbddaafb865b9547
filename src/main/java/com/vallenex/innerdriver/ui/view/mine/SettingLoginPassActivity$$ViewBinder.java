/*
 * Binds the password screen's views to a SettingLoginPassActivity. bind looks up the next button,
 * the password field and the visibility icon by id, stores them on the target, and sends clicks on
 * the button and the icon to the same set_click method. unbind clears all three references.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;

import com.vallenex.innerdriver.R;

public class SettingLoginPassActivity$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.mine.SettingLoginPassActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id breaks binding at startup rather than later.
    view = finder.findRequiredView(source, R.id.next_bn, "field 'next_bn' and method 'set_click'");
    target.next_bn = finder.castView(view, R.id.next_bn, "field 'next_bn'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on next does not submit twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.set_click(p0);
      }
      });
    target.p_et = finder.castView(finder.findRequiredView(source, R.id.pass_et, "field 'p_et'"), R.id.pass_et, "field 'p_et'");
    view = finder.findRequiredView(source, R.id.show_iv, "field 'show_iv' and method 'set_click'");
    target.show_iv = finder.castView(view, R.id.show_iv, "field 'show_iv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.set_click(p0);
      }
      });
  }

  @Override public void unbind(T target) {
    target.next_bn = null;
    target.p_et = null;
    target.show_iv = null;
  }
}
