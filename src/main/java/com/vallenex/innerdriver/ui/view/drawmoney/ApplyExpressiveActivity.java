/*
 * Shows the result of a withdrawal request from the time, account and money extras, and offers a
 * way back to the main screen.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.home.MainActivity;

public class ApplyExpressiveActivity extends BaseActivity implements BaseView {
	@Bind(R.id.payNameTv)
	TextView payNameTv;
	@Bind(R.id.payTypeTv)
	TextView payTypeTv;
	@Bind(R.id.tvAlipay)
	TextView tvAlipay;
	@Bind(R.id.tvMoney)
	TextView tvMoney;
	@Bind(R.id.tvTime)
	TextView tvTime;
	@Bind(R.id.tvBackHome)
	TextView tvBackHome;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_apply_expressive;
	}

	@Override
	protected void bindViews()
	{
		// Each extra is optional, and a missing one leaves that view with its layout text. Because
		// hasExtra is true here, getExtras() is non-null.
		if (getIntent().hasExtra("time")) {
			tvTime.setText(getIntent().getExtras().getString("time"));
		}
		if (getIntent().hasExtra("account")) {
			tvAlipay.setText(getIntent().getExtras().getString("account"));
		}
		if (getIntent().hasExtra("money")) {
			// Money arrives in cents: 12345 becomes 123.45f and shows as "123.45元". 100 shows as
			// "1.0元", because a float always prints a decimal part.
			int money = getIntent().getExtras().getInt("money");
			tvMoney.setText((money / 100f) + "元");
		}
	}

	@Override
	protected void setListeners()
	{
	}

	@Override
	protected void initData()
	{
	}

	@Override
	public void onSuccess(Object object, int code, String msg)
	{
	}

	@Override
	public void onError(int status, int requestCode, String desc)
	{
	}

	@OnClick(R.id.tvBackHome)
	public void onViewClicked()
	{
		Intent intent = new Intent(activity, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and finishes the
		// screens above it, this one included.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

}
