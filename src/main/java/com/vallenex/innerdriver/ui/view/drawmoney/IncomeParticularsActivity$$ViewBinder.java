/*
 * Binds IncomeParticularsActivity's list and its empty-state layout by id and sets no click
 * listeners; unbind nulls both fields.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class IncomeParticularsActivity$$ViewBinder<T extends IncomeParticularsActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the given description when the id is missing from the
		// layout.
		view = (View) finder.findRequiredView(source, R.id.recyParticulars, "field 'recyParticulars'");
		target.recyParticulars = finder.castView(view, R.id.recyParticulars, "field 'recyParticulars'");
		view = (View) finder.findRequiredView(source, R.id.no_view_ll, "field 'noViewLl'");
		target.noViewLl = finder.castView(view, R.id.no_view_ll, "field 'noViewLl'");

	}

	@Override
	public void unbind(T target)
	{
		// After unbind both fields are null, so later callbacks must not touch them.
		target.recyParticulars = null;
		target.noViewLl = null;
	}
}
