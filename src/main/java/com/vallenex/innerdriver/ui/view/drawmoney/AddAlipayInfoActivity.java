/*
 * Collects an Alipay account for withdrawals, in add or amend mode, checks it and asks the
 * presenter to save it as the default withdrawal account. A submit tap runs the checks, and those
 * checks store the trimmed input in accountNo. onSuccess then returns that same value to the
 * caller as the "account" extra and closes the screen.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.account.ReportPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.AccountValidator;
import com.vallenex.innerdriver.view.TopTitleBar;

public class AddAlipayInfoActivity extends BaseActivity<ReportPresenter> implements BaseView {
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.etAccount)
	EditText etAccount;
	@Bind(R.id.tvSumbit)
	TextView tvSumbit;
	@Bind(R.id.title)
	TopTitleBar title;
	private String accountNo = "";
	// 2 = add a new account, 1 = amend an existing one
	private int mode = 2;
	/**
	 * Sent as "id" only in amend mode. It comes from the "id" extra and stays 0 when the caller
	 * gives none.
	 */
	private int accountId = 0;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_add_alipay_info;
	}

	@Override
	protected void bindViews()
	{
		tvName.setText(ApiConstants.driverName);
		// Both extras fall back to add mode and id 0. Any mode other than 2, such as 1 or 0, gets
		// the amend title.
		mode = getIntent().getIntExtra("addOrAmend", 2);
		accountId = getIntent().getIntExtra("id", 0);
		if (mode == 2) {
			title.setTitleText("添加支付宝账户");
		} else {
			title.setTitleText("修改支付宝账户");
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

	@OnClick(R.id.tvSumbit)
	public void onViewClicked()
	{
		if (validateAccountInfo()) {
			// validateAccountInfo has just stored the trimmed input in accountNo. That value is sent
			// here and handed back to the caller on success.
			requestParams = getRequestParams();
			requestParams.put("driverName", ApiConstants.driverName);
			requestParams.put("withdrawType", 1);
			requestParams.put("withdrawAccount", accountNo);
			// The id goes out only when mode is exactly 1, so add mode sends no id.
			if (mode == 1)
				requestParams.put("id", accountId);
			presenter.saveDefaultWithdrawAccount(requestParams);
			showProgress();
		}
	}

	@Override
	public void onSuccess(Object object, int code, String msg)
	{
		if (code == ApiCodes.SAVE_DEFAULT_WITHDRAW_ACCOUNT) {
			ToastUtils.showText(context, "提交成功");

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("account", accountNo);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
		// Runs for every code, so the progress shown by onViewClicked closes even when the code is
		// not the save request.
		dismissProgress();
	}

	@Override
	public void onError(int status, int requestCode, String desc)
	{
		ToastUtils.showText(context, desc);
		dismissProgress();
	}

	/**
	 * Returns true only when the account is non-empty, looks like a mobile number or an email, and
	 * ApiConstants.driverName is set. Each failure shows its own toast.
	 */
	private boolean validateAccountInfo() {

		boolean valid = false;
		accountNo = etAccount.getText().toString().trim();

		// The checks run in order and stop at the first failure: empty input, then format, then
		// driver name. Only one toast appears per tap.
		if (TextUtils.isEmpty(accountNo)) {
			ToastUtils.showRes(context, R.string.phone_null);
		} else if (!AccountValidator.isMobile(accountNo) && !AccountValidator.isEmail(accountNo)) {
			ToastUtils.showRes(context, R.string.alipay_right);
		} else {

			if (StringUtils.isEmpty(ApiConstants.driverName)) {

				ToastUtils.showText(context, "姓名不能为空");

			} else {
				valid = true;
			}

		}

		return valid;
	}
}
