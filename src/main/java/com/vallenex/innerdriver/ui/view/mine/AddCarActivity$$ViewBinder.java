/*
 * Connects the add-car screen's views to an AddCarActivity. bind finds each required view by id
 * and casts it into its field. For the back icon, both license rows and the submit text, it also
 * installs a debouncing listener that forwards to onViewClicked; the title is only bound. unbind
 * clears all five fields.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class AddCarActivity$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.mine.AddCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this text in the message, when the layout has no such id.
    // Renaming an id in activity_addcar without regenerating this binder therefore fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // view is reused for each clickable view, so each listener is attached right after its lookup
    // and before view is reassigned.
    view = finder.findRequiredView(source, R.id.llDrivingLicense, "field 'llDrivingLicense' and method 'onViewClicked'");
    target.llDrivingLicense = finder.castView(view, R.id.llDrivingLicense, "field 'llDrivingLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llOnlineCar, "field 'llOnlineCar' and method 'onViewClicked'");
    target.llOnlineCar = finder.castView(view, R.id.llOnlineCar, "field 'llOnlineCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(final T target) {
    target.left = null;
    target.title = null;
    target.llDrivingLicense = null;
    target.llOnlineCar = null;
    target.tvSubmit = null;
  }
}
