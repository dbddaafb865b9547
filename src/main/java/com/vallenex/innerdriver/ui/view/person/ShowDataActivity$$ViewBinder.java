/*
 * Finds each of ShowDataActivity's eight views by id, requiring every one and naming the field in
 * the failure message, and casts it to the field's type; line1 and line2 are kept as plain views.
 * The day tab, month tab and ivData also get click listeners that forward the clicked view to
 * onViewClicked, which tells them apart by id. unbind clears all eight fields.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class ShowDataActivity$$ViewBinder<T extends ShowDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.llDay, "field 'llDay' and method 'onViewClicked'");
    target.llDay = finder.castView(view, R.id.llDay, "field 'llDay'");
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap switches a tab or
    // opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.llMonth, "field 'llMonth' and method 'onViewClicked'");
    target.llMonth = finder.castView(view, R.id.llMonth, "field 'llMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.tvDay = finder.castView(finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'"), R.id.tvDay, "field 'tvDay'");
    target.tvMonth = finder.castView(finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth'"), R.id.tvMonth, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.ivData, "field 'ivData' and method 'onViewClicked'");
    target.ivData = finder.castView(view, R.id.ivData, "field 'ivData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.line1 = null;
    target.llDay = null;
    target.line2 = null;
    target.llMonth = null;
    target.llContent = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.ivData = null;
  }
}
