/*
 * Lets a driver withdraw wallet money to a payout account. initData sends two requests at once,
 * one for the saved payout account and one for the wallet, and onSuccess sorts the replies by
 * code: the first fills or hides the account row, the second stores the balance in hundredths and
 * shows it. Clicks on the bound views open the account popup, launch AddAlipayInfoActivity for a
 * result, fill or clear the amount, or submit. Submitting runs validateWithdrawal first, which
 * sets applyMoney; the submit reply opens ApplyExpressiveActivity with the time, account and
 * amount and closes this screen.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.wallet.PayAccount;
import com.vallenex.innerdriver.wallet.WalletAccount;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.account.ReportPresenter;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WithdrawDepositActivity extends BaseActivity<ReportPresenter> implements BaseView {
    @Bind(R.id.llAdd)
    LinearLayout llAdd;
    @Bind(R.id.tvPayPhone)
    TextView tvPayPhone;
    @Bind(R.id.tvChange)
    TextView tvChange;
    @Bind(R.id.rlPayInfo)
    RelativeLayout rlPayInfo;
    @Bind(R.id.etApplyMoney)
    EditText etApplyMoney;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    @Bind(R.id.tvAllTake)
    TextView tvAllTake;
    @Bind(R.id.tvWarn)
    TextView tvWarn;
    @Bind(R.id.llWarn)
    LinearLayout llWarn;
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.tvSumbit)
    TextView tvSumbit;
    /**
     * Sent with both startActivityForResult calls, while onActivityResult matches the literal case
     * 1, so the two must stay equal.
     */
    private int requestCode = 1;
    private NavPopupHelper accountPopup;
    /**
     * Holds the unmasked account: the screen shows it only through StringUtils.maskAccount, but it
     * is sent as payNumber and passed on after a successful submit.
     */
    private String payAccount = "";
    private List<PayAccount> payAccounts = new ArrayList<>();
    private DriverApiClient withdrawController;
    /**
     * Wallet money in integer hundredths as received; it is shown divided by 100 and compared
     * directly with applyMoney, which uses the same unit.
     */
    private int balance = 0;
    /**
     * Set only by validateWithdrawal. The success branch reads it again to pass the submitted amount
     * on.
     */
    private int applyMoney = 0;
    private String cachedInput = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    protected void bindViews() {
        accountPopup = new NavPopupHelper(context);
        withdrawController = new DriverApiClient();
        withdrawController.attach(this,context);
    }

    @Override
    protected void setListeners() {
        // Numeric keyboard with a decimal point; the filter below limits what may follow that
        // point.
        etApplyMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //限制最多两位小数，首位输入"."时补为"0."
        etApplyMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Applies only when the field is empty; a dot typed after existing digits such as
                // "12" is kept as typed.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Counts the dot plus the digits after it. For "3.14" this gives ".14", length
                    // 3, so an insertion after the dot is rejected by returning "". Returning null
                    // keeps the input as typed.
                    int mlength = dest.toString().substring(index).length();
                    // dstart > index limits the block to edits after the dot, so a digit can still
                    // go in before it, e.g. "3.14" becomes "13.14".
                    if (mlength == 3 && dstart > index) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    @Override
    protected void initData() {
        // Both requests run at once, and each result comes back through onSuccess under its own
        // code.
        presenter.getDefaultWithdrawAccount(getRequestParams());
        withdrawController.requestWalletInfo(getRequestParams());
        showProgress();
    }

    @Override
    public void onSuccess(Object result, int code, String message) {
        switch (code) {
            case ApiCodes.GET_DEFAULT_WITHDRAW_ACCOUNT:            //提现账号记录
                // An empty reply means no payout account is saved yet, so the add row is shown in
                // place of the account row.
                if (StringUtils.isEmpty(result.toString())) {
                    llAdd.setVisibility(View.VISIBLE);
                    rlPayInfo.setVisibility(View.GONE);
                } else {
                    llAdd.setVisibility(View.GONE);
                    rlPayInfo.setVisibility(View.VISIBLE);
                    // Only the first parsed account is used, both here and as the id sent on the
                    // tvChange path.
                    payAccounts = JSONArray.parseArray(result.toString(), PayAccount.class);
                    payAccount = payAccounts.get(0).getWithdrawAccount();
                    tvPayPhone.setText(StringUtils.maskAccount(payAccount));
                }
                break;
            case ApiCodes.GET_DRIVER_MONEY:
                WalletAccount walletAccount = JSONObject.parseObject(result.toString(), WalletAccount.class);
                // E.g. a money value of 1234 shows as 12.34元, while the int itself stays in
                // balance for the checks.
                float subLimitMoney = ((float) walletAccount.getMoney()) / 100;
                balance = walletAccount.getMoney();
                tvBalance.setText(subLimitMoney + "元");
                break;
            case ApiCodes.WITHDRAW_3:           //提现申请提交成功
                // applyMoney still holds the value validateWithdrawal computed just before the
                // submit, the same one that was sent as money.
                String nowTime = TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                Bundle bundle = new Bundle();
                bundle.putString("time", nowTime);
                bundle.putString("account", payAccount);
                bundle.putInt("money", applyMoney);
                navigateWithExtras(ApplyExpressiveActivity.class, bundle);             //跳转申请中界面
                // finish removes this screen, so going back from the result screen does not return
                // here.
                finish();
                break;
        }
        // Runs for every code, including ones no case matches, so each reply ends the progress
        // indicator.
        dismissProgress();
    }

    @Override
    public void onError(int status, int requestCode, String errorMsg) {
        // A failed request of any kind only shows its message; the views keep their current state.
        ToastUtils.show(context, errorMsg);
        dismissProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Only a result carrying an account extra changes the screen; an OK result
                    // without one keeps the previous account.
                    Bundle bundle = data.getExtras();
                    if (data.hasExtra("account")) {
                        llAdd.setVisibility(View.GONE);
                        rlPayInfo.setVisibility(View.VISIBLE);
                        payAccount = bundle.getString("account");
                        tvPayPhone.setText(StringUtils.maskAccount(payAccount));
                    }

                    break;
            }
        }
    }

    @OnClick({R.id.tvChange, R.id.rlPayInfo, R.id.ivClear, R.id.tvAllTake, R.id.llAdd, R.id.tvSumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAdd:
                // The popup is anchored at llAdd and given the current account; only a tap on its
                // llAlipay item acts, opening the account form with addOrAmend 2.
                accountPopup.showAddAlipayPopup(llAdd, payAccount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.llAlipay:
                                Intent intent = new Intent(WithdrawDepositActivity.this, AddAlipayInfoActivity.class);
                                intent.putExtra("addOrAmend", 2);
                                startActivityForResult(intent, requestCode);
                                break;
                        }
                    }
                });
                break;
            case R.id.rlPayInfo:            //选择已绑定提现的支付宝账号
                String amendPayPhone = StringUtils.maskAccount(payAccount);
                // Same popup and anchor as the add path, but it receives the masked account rather
                // than the raw one.
                accountPopup.showAddAlipayPopup(llAdd, amendPayPhone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case R.id.tvChange:            //修改当前支付宝
                // Does nothing until the default-account reply has filled payAccounts; the form
                // then gets addOrAmend 1 and the first account's id.
                if (payAccounts != null && payAccounts.size() != 0) {
                    Intent amendAliPayIntent = new Intent(WithdrawDepositActivity.this, AddAlipayInfoActivity.class);
                    amendAliPayIntent.putExtra("addOrAmend", 1);
                    amendAliPayIntent.putExtra("id", payAccounts.get(0).getId());
                    startActivityForResult(amendAliPayIntent, requestCode);
                }

                break;
            case R.id.ivClear:
                etApplyMoney.setText("");
                break;
            case R.id.tvAllTake:            //全部提现
                // Turns hundredths back into a decimal amount: 1234 gives "12.34", 1230 gives
                // "12.3", which validation turns back into 1230.
                etApplyMoney.setText(balance / 100d + "");
                break;
            case R.id.tvSumbit:             //提交提现申请
                // validateWithdrawal must run first, because it sets the applyMoney that is sent as
                // money.
                if (validateWithdrawal()) {
                    // requestParams is rebuilt from getRequestParams before the withdrawal fields
                    // are added, so nothing from an earlier request carries over.
                    requestParams = getRequestParams();
                    requestParams.put("money", applyMoney);
                    requestParams.put("payNumber", payAccount);
                    requestParams.put("payType", 1);
                    requestParams.put("name", ApiConstants.driverName);
                    presenter.submitWithdraw(requestParams);
                    showProgress();
                }
                break;
        }
    }

    /**
     * 校验提现金额及提现时间段
     */
    @SuppressLint("SimpleDateFormat")
    private boolean validateWithdrawal() {
        // Checks run in order (empty text, amount range, balance, time of day), and the first
        // failure shows its toast and returns false.
        boolean valid = false;
        String money = etApplyMoney.getText().toString();
        if (StringUtils.isEmpty(money)) {
            ToastUtils.show(context, "提现金额不能为空");
            valid = false;
        } else {
            // Multiplies by 100 and rounds, so "12.34" becomes 1234 even if the floating product
            // lands just under it; applyMoney is stored even when a later check fails.
            applyMoney = (int) Math.round(StringUtils.toDouble(money) * 100);
            // 1000 to 100000 hundredths matches the toast's range of 10 to 1000, with both ends
            // allowed.
            if (applyMoney < 1000 || applyMoney > 100000) {
                ToastUtils.show(context, "提现金额，最低10元，最高1000元");
                valid = false;
            } else {
                if (applyMoney > balance) {
                    ToastUtils.show(context, "提现金额不能大于余额");
                    valid = false;
                } else {
                    Date begin = null;
                    Date end = null;
                    Date now = null;
                    try {
                        begin = new SimpleDateFormat("HH:mm:ss").parse("09:00:00");
                        end = new SimpleDateFormat("HH:mm:ss").parse("18:00:00");
                        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                        // Formatting and then parsing the current time drops the date, so now,
                        // begin and end share one base day and only the time of day is compared.
                        now = sdf1.parse(sdf1.format(new Date()));
                    } catch (ParseException e) {
                        // On a parse failure the Dates not yet set stay null and are still passed
                        // to isInTimeRange.
                        e.printStackTrace();
                    }

                    if (!TimeUtils.isInTimeRange(now, begin, end)) {
                        ToastUtils.show(context, "提现时间段在：09:00到18:00");
                        valid = false;
                    } else {
                        valid = true;
                    }
                }

            }
        }
        return valid;
    }
}
