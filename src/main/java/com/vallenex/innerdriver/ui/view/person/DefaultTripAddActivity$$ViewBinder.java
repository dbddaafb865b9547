/*
 * Wires the trip-add screen's views and click handlers into a DefaultTripAddActivity, and later
 * clears those references. bind looks up each view by id in the source, casts it to the field's
 * declared type and stores it. It attaches debounced click listeners that forward to the
 * activity's handler methods. unbind nulls the same fields that bind assigned.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

/**
 * Generic over T so that subclasses of DefaultTripAddActivity can reuse the same binder.
 */
public class DefaultTripAddActivity$$ViewBinder<T extends DefaultTripAddActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws with the given description if the id is missing from the layout,
		// and castView converts the found view to the field's declared type.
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
		// linePassengerNum is declared as a plain View, so it is stored without a cast.
		target.linePassengerNum = view;
		view = finder.findRequiredView(source, R.id.llPassengerNum, "field 'llPassengerNum'");
		target.llPassengerNum = finder.castView(view, R.id.llPassengerNum, "field 'llPassengerNum'");
		// The description names both a field and a method because this one view is stored and also
		// given a click handler.
		view = finder.findRequiredView(source, R.id.tvChooseStartCity, "field 'tvChooseStartCity' and method 'tvChooseStartCity'");
		target.tvChooseStartCity = finder.castView(view, R.id.tvChooseStartCity, "field 'tvChooseStartCity'");
		// ButterKnife's debouncing listener drops rapid repeated taps before calling doClick.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.tvChooseStartCity(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
		target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
		view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
		((View) finder.findRequiredView(source, R.id.tvChooseArriveCity, "method 'tvChooseStartCity'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			// The arrive-city view has no field; its clicks go to the same tvChooseStartCity
			// handler, which tells the two views apart by their id.
			@Override
			public void doClick(View p1) {
				target.tvChooseStartCity(p1);
			}
		});
		((View) finder.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmit'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.btnSubmit();
			}
		});
		// Built from the same five ids that were bound one by one above, so the list holds the
		// same EditText instances, in the order start, arrive, passenger count, mobile and cost.
		target.editTexts = ButterKnife.Finder.listOf(
				finder.findRequiredView(source, R.id.edtStartCity, "field 'editTexts'")
				, finder.findRequiredView(source, R.id.edtArriveCity, "field 'editTexts'")
				, finder.findRequiredView(source, R.id.edtPassengerNum, "field 'editTexts'")
				, finder.findRequiredView(source, R.id.edtMobile, "field 'editTexts'")
				, finder.findRequiredView(source, R.id.edtCost, "field 'editTexts'"));
	}
	/**
	 * Nulls every field that bind set so the activity stops referencing its views; the click
	 * listeners stay attached to the views.
	 */
	@Override
	public void unbind(T target) {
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
		target.titleBar = null;
		target.editTexts = null;
	}
}
