/*
 * When ButterKnife binds an UploadView, connects its three image fields to views found by id in
 * its inflated layout, and clears them on unbind. findRequiredView fails if an id is absent, and
 * the fields must not be private for this direct assignment.
 */
package com.vallenex.innerdriver.view;

import android.view.View;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class UploadView$$ViewBinder<T extends com.vallenex.innerdriver.view.UploadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'img_delete'");
    target.img_delete = finder.castView(view, R.id.img_delete, "field 'img_delete'");
    view = finder.findRequiredView(source, R.id.img_success, "field 'img_success'");
    target.img_success = finder.castView(view, R.id.img_success, "field 'img_success'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.img_delete = null;
    target.img_success = null;
  }
}
