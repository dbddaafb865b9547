/*
 * Loads the driver's wallet figures through the presenter every time the screen resumes and shows
 * them, animating the balance. The withdrawing flag is set on each successful load and read by the
 * withdrawal row. While a withdrawal is pending, tapping that row shows a hint popup instead of
 * opening WithdrawDepositActivity. A RESULT_OK for request code 100 triggers another load.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.wallet.WalletAccount;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.account.ReportPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.mine.IncomeStatisticsActivity;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.MoneyUtil;
import com.vallenex.innerdriver.view.RunningNumberTextView;
import com.vallenex.innerdriver.view.TopTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Wallet overview. It loads income info through ReportPresenter and routes to details, withdrawal
 * and statistics.
 */
public class IncomeActivity extends BaseActivity<ReportPresenter> implements BaseView {

	@Bind(R.id.toolbar)
	TopTitleBar toolbar;
	@Bind(R.id.tvBalance)
	RunningNumberTextView tvBalance;
	@Bind(R.id.tvIncome)
	TextView tvIncome;
	@Bind(R.id.tvWithDrawing)
	TextView tvWithDrawing;
	@Bind(R.id.tvAward)
	TextView tvAward;
	@Bind(R.id.tvCongelation)
	TextView tvCongelation;
	@Bind(R.id.llParticulars)
	LinearLayout llParticulars;
	@Bind(R.id.llDrawMoney)
	LinearLayout llDrawMoney;
	@Bind(R.id.llIncomeStatistics)
	LinearLayout llIncomeStatistics;
	/**
	 * Holds the last parsed wallet response and is replaced on every successful load. The views
	 * are updated only when it is non-null.
	 */
	private WalletAccount incomeInfo;
	private final static int WITHDRAW_REQUEST_CODE  =  100;
	/**
	 * Starts false, so until the first load succeeds the withdrawal row opens the withdrawal
	 * screen.
	 */
	private boolean withdrawing = false;
	private NavPopupHelper tipPopup;
	private ReportPresenter presenter2;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_income;
	}

	@Override
	protected void bindViews() {
		presenter2 = new ReportPresenter();
		presenter2.attach(this, context);

	}

	@Override
	protected void setListeners() {
		doNothing();
	}

	@Override
	protected void initData() {
		// Only shows the spinner. The request is sent from onResume, and onSuccess or onError
		// closes the spinner.
		showProgress();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume refreshes the figures whenever the user comes back from any
		// screen opened here.
		loadIncomeInfo();
	}

	private void loadIncomeInfo() {
		requestParams = getRequestParams();
		presenter.getDriverMoney(requestParams);
	}

	private void doNothing() {
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case WITHDRAW_REQUEST_CODE:
				// Builds the parameters by hand from ApiConstants's driver id and token instead of
				// using getRequestParams().
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("driver_id", ApiConstants.driverId);
				map.put("token", ApiConstants.token);
				presenter.getDriverMoney(map);
				break;
			default:
				break;
			}
		}
	}


	@Override
	public void onSuccess(Object object, int code, String msg) {
		// Runs before the code check, so any successful response closes the spinner.
		dismissProgress();
		if (ApiCodes.GET_DRIVER_MONEY == code) {

			incomeInfo = JSONObject.parseObject(object.toString(), WalletAccount.class);
			if (incomeInfo != null) {
				// The balance is in cents and becomes yuan as a float: 2050 gives 20.5 for the
				// animated view. The other amounts go through MoneyUtil.toYuan.
				float money = incomeInfo.getMoney() / 100f;
				tvBalance.setNumber(money);
				tvAward.setText(MoneyUtil.toYuan(incomeInfo.getAward()));
				tvCongelation.setText(MoneyUtil.toYuan(incomeInfo.getExceptionFreeze()));
				tvIncome.setText(MoneyUtil.toYuan(incomeInfo.getBalance()));
				// Only the value 1 counts as a pending withdrawal, and any other value clears the
				// flag. INVISIBLE rather than GONE keeps the line's space, so the layout does not
				// shift.
				if (incomeInfo.getWithdrawing() == 1) {
					withdrawing = true;
					tvWithDrawing.setVisibility(View.VISIBLE);
					tvWithDrawing.setText(String.format(getString(R.string.res_withdraw_with_money_format),
														MoneyUtil.toYuan(incomeInfo.getFreeze())));
				} else {
					withdrawing = false;
					tvWithDrawing.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void onError(int status, int requestCode, String desc) {
		dismissProgress();
		// An error for request 10074 is silent. Every other error shows its description.
		if (requestCode != ApiCodes.GET_WITHDRAW_ORDER) {
			ToastUtils.showText(context, desc);
		}
	}

	@OnClick({R.id.llParticulars, R.id.llDrawMoney, R.id.llIncomeStatistics})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.llParticulars:
			navigateTo(IncomeParticularsActivity.class);
			break;
		case R.id.llDrawMoney:
			if (withdrawing) {
				tipPopup = new NavPopupHelper(context);
				// The popup is anchored to the details row and has no click listener. Each tap
				// creates a new helper that replaces tipPopup.
				tipPopup.showHintPopup(llParticulars, "您有一笔提现正在处理中，请在提现到账后重试。", (View.OnClickListener) null);
			} else {
				navigateTo(WithdrawDepositActivity.class);
			}
			break;
		case R.id.llIncomeStatistics:
			navigateTo(IncomeStatisticsActivity.class);
			break;
		}
	}
}
