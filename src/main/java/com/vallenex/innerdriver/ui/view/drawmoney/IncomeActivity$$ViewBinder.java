/*
 * Binds IncomeActivity's toolbar, five amount views and three tappable rows to its layout. The
 * three rows get the same kind of debouncing listener, which passes the tapped view to
 * onViewClicked(View). There the id decides between details, withdrawal and statistics. unbind
 * nulls all nine fields so the activity stops holding the views.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.view.RunningNumberTextView;
import com.vallenex.innerdriver.view.TopTitleBar;

public class IncomeActivity$$ViewBinder<T extends IncomeActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the given description when an id is absent, so binding stops
		// at the first missing view rather than leaving a null field.
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = (View) finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
		target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
		view = (View) finder.findRequiredView(source, R.id.tvIncome, "field 'tvIncome'");
		target.tvIncome = finder.castView(view, R.id.tvIncome, "field 'tvIncome'");
		view = (View) finder.findRequiredView(source, R.id.tvWithDrawing, "field 'tvWithDrawing'");
		target.tvWithDrawing = finder.castView(view, R.id.tvWithDrawing, "field 'tvWithDrawing'");
		view = (View) finder.findRequiredView(source, R.id.tvAward, "field 'tvAward'");
		target.tvAward = finder.castView(view, R.id.tvAward, "field 'tvAward'");
		view = (View) finder.findRequiredView(source, R.id.tvCongelation, "field 'tvCongelation'");
		target.tvCongelation = finder.castView(view, R.id.tvCongelation, "field 'tvCongelation'");
		view = (View) finder.findRequiredView(source, R.id.llParticulars, "field 'llParticulars' and method 'onViewClicked'");
		target.llParticulars = finder.castView(view, R.id.llParticulars, "field 'llParticulars'");
			((View) view).setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClicked(p1);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.llDrawMoney, "field 'llDrawMoney' and method 'onViewClicked'");
		target.llDrawMoney = finder.castView(view, R.id.llDrawMoney, "field 'llDrawMoney'");
			((View) view).setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClicked(p1);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.llIncomeStatistics, "field 'llIncomeStatistics' and method 'onViewClicked'");
		target.llIncomeStatistics = finder.castView(view, R.id.llIncomeStatistics, "field 'llIncomeStatistics'");
			((View) view).setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClicked(p1);
			}
		});
		
	}

	@Override
	public void unbind(T target)
	{
		// Nulls the fields in the same order they were bound, so any use after unbind sees null.
		target.toolbar = null;
		target.tvBalance = null;
		target.tvIncome = null;
		target.tvWithDrawing = null;
		target.tvAward = null;
		target.tvCongelation = null;
		target.llParticulars = null;
		target.llDrawMoney = null;
		target.llIncomeStatistics = null;
	}
}
