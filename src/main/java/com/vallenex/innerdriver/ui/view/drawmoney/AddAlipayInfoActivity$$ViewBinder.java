/*
 * Connects AddAlipayInfoActivity's four view fields to the layout and routes taps on the submit
 * view to the activity; unbind clears those fields again.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.view.TopTitleBar;

public class AddAlipayInfoActivity$$ViewBinder<T extends AddAlipayInfoActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the given description when the id is missing, so a layout
		// without any of these four views cannot be bound.
		view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
		view = (View) finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'");
		target.etAccount = finder.castView(view, R.id.etAccount, "field 'etAccount'");
		view = (View) finder.findRequiredView(source, R.id.tvSumbit, "field 'tvSumbit' and method 'onViewClicked'");
		target.tvSumbit = finder.castView(view, R.id.tvSumbit, "field 'tvSumbit'");
		((View) view).setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClicked();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");

	}

	@Override
	public void unbind(T target)
	{
		target.tvName = null;
		target.etAccount = null;
		target.tvSumbit = null;
		target.title = null;
	}
}
