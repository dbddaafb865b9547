/*
 * Binds the new-offline-order form's views and click handlers onto a NewOfflineOrderFragment, and
 * clears the field references again on unbind. Each view is looked up by id in the given source
 * and cast to the type of the matching field. Clicks on the city choosers, the submit and default
 * buttons and the date row are routed to the fragment's handler methods through debouncing
 * listeners. Five of the inputs are also gathered into the fragment's editTexts list.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class NewOfflineOrderFragment$$ViewBinder<T extends NewOfflineOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
   * with the quoted description, not later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtStartCity, "field 'edtStartCity'");
    target.edtStartCity = finder.castView(view, R.id.edtStartCity, "field 'edtStartCity'");
    view = finder.findRequiredView(source, R.id.edtArriveCity, "field 'edtArriveCity'");
    target.edtArriveCity = finder.castView(view, R.id.edtArriveCity, "field 'edtArriveCity'");
    view = finder.findRequiredView(source, R.id.edtPassengerNum, "field 'edtPassengerNum'");
    target.edtPassengerNum = finder.castView(view, R.id.edtPassengerNum, "field 'edtPassengerNum'");
    view = finder.findRequiredView(source, R.id.edtMobile, "field 'edtMobile'");
    target.edtMobile = finder.castView(view, R.id.edtMobile, "field 'edtMobile'");
    view = finder.findRequiredView(source, R.id.edtCost, "field 'edtCost'");
    target.edtCost = finder.castView(view, R.id.edtCost, "field 'edtCost'");
    view = finder.findRequiredView(source, R.id.rgBaoChe, "field 'rgBaoChe'");
    target.rgBaoChe = finder.castView(view, R.id.rgBaoChe, "field 'rgBaoChe'");
    view = finder.findRequiredView(source, R.id.linePassengerNum, "field 'linePassengerNum'");
    // The divider is stored as a plain View, so it needs no cast.
    target.linePassengerNum = view;
    view = finder.findRequiredView(source, R.id.llPassengerNum, "field 'llPassengerNum'");
    target.llPassengerNum = finder.castView(view, R.id.llPassengerNum, "field 'llPassengerNum'");
    view = finder.findRequiredView(source, R.id.tvChooseStartCity, "field 'tvChooseStartCity' and method 'tvChooseStartCity'");
    target.tvChooseStartCity = finder.castView(view, R.id.tvChooseStartCity, "field 'tvChooseStartCity'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap on the start-city chooser
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvChooseStartCity(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDefault, "method 'btnDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDefault();
      }
    });
    // The arrival chooser has no field of its own and calls the same handler as the start chooser;
    // that handler tells the two apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.tvChooseArriveCity, "method 'tvChooseStartCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvChooseStartCity(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llDate, "method 'llDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llDate();
      }
    });
    // These are the same five inputs as the single fields. The list lets the fragment hide the
    // soft keyboard for all of them in one call before a picker opens.
    target.editTexts = ButterKnife.Finder.listOf(
        finder.<EditText>findRequiredView(source, R.id.edtStartCity, "field 'editTexts'"), 
        finder.<EditText>findRequiredView(source, R.id.edtArriveCity, "field 'editTexts'"), 
        finder.<EditText>findRequiredView(source, R.id.edtPassengerNum, "field 'editTexts'"), 
        finder.<EditText>findRequiredView(source, R.id.edtMobile, "field 'editTexts'"), 
        finder.<EditText>findRequiredView(source, R.id.edtCost, "field 'editTexts'"));
  }

  /**
   * Only field references are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.edtStartCity = null;
    target.edtArriveCity = null;
    target.edtPassengerNum = null;
    target.edtMobile = null;
    target.edtCost = null;
    target.rgBaoChe = null;
    target.linePassengerNum = null;
    target.llPassengerNum = null;
    target.tvChooseStartCity = null;
    target.tvDate = null;
    target.editTexts = null;
  }
}
