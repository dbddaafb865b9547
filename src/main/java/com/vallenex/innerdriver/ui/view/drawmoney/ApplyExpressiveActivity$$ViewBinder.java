/*
 * Connects ApplyExpressiveActivity's six text fields to its layout and sends taps on the back-home
 * view to onViewClicked; unbind sets all six fields back to null.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class ApplyExpressiveActivity$$ViewBinder<T extends ApplyExpressiveActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// Each findRequiredView call fails with its description string if the layout lacks that
		// id, so every one of these views must exist in the layout.
		view = (View) finder.findRequiredView(source, R.id.payNameTv, "field 'payNameTv'");
		target.payNameTv  =  finder.castView(view, R.id.payNameTv, "field 'payNameTv'");
		view = (View) finder.findRequiredView(source, R.id.payTypeTv, "field 'payTypeTv'");
		target.payTypeTv  =  finder.castView(view, R.id.payTypeTv, "field 'payTypeTv'");
		view = (View) finder.findRequiredView(source, R.id.tvAlipay, "field 'tvAlipay'");
		target.tvAlipay  =  finder.castView(view, R.id.tvAlipay, "field 'tvAlipay'");
		view = (View) finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
		target.tvMoney  =  finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
		view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
		target.tvTime  =  finder.castView(view, R.id.tvTime, "field 'tvTime'");
		view = (View) finder.findRequiredView(source, R.id.tvBackHome, "field 'tvBackHome' and method 'onViewClicked'");
		target.tvBackHome  =  finder.castView(view, R.id.tvBackHome, "field 'tvBackHome'");
			((View) view).setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClicked();
			}
		});

	}

	@Override
	public void unbind(T target)
	{
		target.payNameTv = null;
		target.payTypeTv = null;
		target.tvAlipay = null;
		target.tvMoney = null;
		target.tvTime = null;
		target.tvBackHome = null;
	}
}
