/*
 * Lets a driver choose a bank and bind a card. setListeners finds the views by hand and loads the
 * driver's name, id and token. initData then requests the bank list, which onSuccess copies into
 * bankCardList. Tapping the bank row opens a dialog over that list, and picking an item sets
 * bankId, the bank name and its icon. The bind button validates the input and sends bindBankCard;
 * on success the screen shows a toast and finishes.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.BankAdapter;
import com.vallenex.innerdriver.bean.bank.BankCard;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindCardActivity extends BaseActivity<DriverApiClient> implements View.OnClickListener, BaseView {


    ImageView leftIcon;
    TextView titleView;
    RelativeLayout bankLayout;
    TextView bankNameView;
    EditText cardNumEdit;
    TextView driverNameView;
    ImageView bankIcon;
    Button bindButton;
    EditText bankAddrEdit;
    private AlertDialog bankDialog;
    /**
     * The same list object is passed to each BankAdapter and refilled in place by onSuccess, never
     * replaced.
     */
    private List<BankCard> bankCardList = new ArrayList<>();
    private BankAdapter bankCardAdapter;
    String driverName = "";
    /**
     * 0 means no bank chosen yet; checkInput rejects that value.
     */
    private int bankId;
    private String driverId = "";
    private String token = "";


    private void initViews() {
        leftIcon = (ImageView) findViewById(R.id.left);
        leftIcon.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        bankLayout = (RelativeLayout) findViewById(R.id.bank_rl);
        bankLayout.setOnClickListener(this);
        bankNameView = (TextView) findViewById(R.id.bank_name);
        driverNameView = (TextView) findViewById(R.id.driver_name);
        bankIcon = (ImageView) findViewById(R.id.bank_iv);
        bankAddrEdit = (EditText) findViewById(R.id.bank_addr);
        cardNumEdit = (EditText) findViewById(R.id.card_num);
        bindButton = (Button) findViewById(R.id.bind_bn);
        bindButton.setOnClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void bindViews() {
        // The driver name comes from the static ApiConstants.driverName.
        driverName = ApiConstants.driverName;
    }

    @Override
    protected void setListeners() {
        initViews();
        titleView.setText("添加银行卡");
        // With no name stored, the name view keeps the text from the layout.
        if (null != driverName && !"".equals(driverName)) {
            driverNameView.setText(driverName + "");
        }
        // initData sends driverId and token read here, so it depends on setListeners having run
        // first.
        driverId = SharedPrefsUtils.getString(this, "driver_id");
        token = SharedPrefsUtils.getString(this, "token");

    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", driverId);
        params.put("token", token);
        // The reply arrives in onSuccess as FIND_ALL_BANKS.
        presenter.getBankList(params);
    }

    /*--------------------------------开户银行弹框-----------*/
    private void showBankDialog() {
        // Each open builds a new dialog and adapter; any earlier dialog is dismissed first so only
        // one exists.
        if (null != bankDialog) {
            bankDialog.dismiss();
        }
        bankDialog = new AlertDialog.Builder(this, R.style.dialogFullStyle).create();
        // show() comes before setContentView, so the custom bank_dialog layout replaces the
        // content AlertDialog sets up when it is first shown.
        bankDialog.show();
        bankDialog.setCancelable(true);
        bankDialog.setCanceledOnTouchOutside(false);
        Window window = bankDialog.getWindow();
        window.setContentView(R.layout.bank_dialog);
        //设置图片点击监听
        ListView listView = (ListView) window.findViewById(R.id.list_view);
        ImageView deleteView = (ImageView) window.findViewById(R.id.delete_iv);
        bankCardAdapter = new BankAdapter(this, bankCardList, R.layout.bank_item);
        listView.setAdapter(bankCardAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // position indexes bankCardList directly, since the adapter was built over that
                // list.
                BankCard bankCard = bankCardList.get(position);
                bankId = bankCard.getId();
                bankNameView.setText(bankCard.getBankName());
                ViewUtils.loadCircleImage(BindCardActivity.this, bankCard.getBankPic(), bankIcon);
                // hide keeps the dialog object alive; it is dismissed when the row is tapped again
                // or in onDestroy.
                bankDialog.hide();
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != bankDialog) {
                    bankDialog.hide();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bank_rl: {
                showBankDialog();
            }
            break;
            case R.id.bind_bn:
                if (checkInput()) {
                    showProgress();
                    Map<String, Object> params = new HashMap<>();
                    params.put("driver_id", driverId);
                    params.put("token", token);
                    // bankId comes from the dialog, and realName is whatever text the driver-name
                    // view shows.
                    params.put("bankId", bankId);
                    params.put("bankNum", cardNumEdit.getText().toString().trim());
                    params.put("bankAddr", bankAddrEdit.getText().toString().trim());
                    params.put("realName", driverNameView.getText().toString().trim());
                    presenter.bindBankCard(params);
                    showProgress();
                }

                break;
            default:
                break;
        }
    }


    /**
     * Card number, then address, then bank choice. The first failure shows a toast and returns
     * false; for example, with both fields filled but no bank picked, bankId is 0 and the "choose
     * a bank" toast appears.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(cardNumEdit.getText().toString().trim())) {
            ToastUtils.showMessage(context, "银行卡号码不能为空!");
        } else if (TextUtils.isEmpty(bankAddrEdit.getText().toString().trim())) {
            ToastUtils.showMessage(context, "请输入开户行地址!");
        } else if (bankId == 0) {
            ToastUtils.showMessage(context, "请选择开户银行！");
        } else {
            return true;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a hidden bank dialog from outliving the activity.
        if (null != bankDialog) {
            bankDialog.dismiss();
            bankDialog = null;
        }
    }


    @Override
    public void onSuccess(Object object, int requestCode, String msg) {
        dismissProgress();
        if (ApiCodes.FIND_ALL_BANKS == requestCode) {
            // Parses the reply as a JSON array of BankCard. The shared list is then cleared and
            // refilled, so an open dialog shows the new banks after notifyDataSetChanged.
            List<BankCard> bankCardLists = JSONArray.parseArray(object.toString(), BankCard.class);
            bankCardList.clear();
            bankCardList.addAll(bankCardLists);
            // The adapter only exists once the bank dialog has been opened.
            if (bankCardAdapter != null) {
                bankCardAdapter.notifyDataSetChanged();
            }
        } else if (ApiCodes.CREATE_BANK == requestCode) {
            // After a card is bound the screen closes.
            ToastUtils.showMessage(context, "绑定银行卡成功");
            finish();
        }
    }

    @Override
    public void onError(int status, int requestCode, String msg) {
        dismissProgress();
        // Failures of either request show the server's message, and no retry is made.
        ToastUtils.showMessage(context, msg);
    }
}
