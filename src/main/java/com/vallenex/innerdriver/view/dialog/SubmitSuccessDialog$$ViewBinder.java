/*
 * Binds SubmitSuccessDialog's btn field to the view with id btn in the source, failing when it is
 * absent. unbind clears the field again.
 */
package com.vallenex.innerdriver.view.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class SubmitSuccessDialog$$ViewBinder<T extends SubmitSuccessDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override
  public void unbind(T target) {
    target.btn = null;
  }
}
