/*
 * Fills the driver's profile tab in two stages: at view creation the masked phone comes from
 * shared preferences and the default car from the arguments, while name and avatar wait for the
 * driver-info reply. initData asks the presenter for the profile, onSuccess keeps the first record
 * in driverInfo and showDriverInfo renders it, and an avatar event on EventBus repeats the same
 * request. EventBus registration in initListeners is undone in onDestroy. Each row in ENTRY_IDS
 * opens its own screen through onClick.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.entity.DriverInfo2;
import com.vallenex.innerdriver.model2.AuthTypeModel;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.ui.view.drawmoney.IncomeActivity;
import com.vallenex.innerdriver.ui.view.mine.BindCardActivity;
import com.vallenex.innerdriver.ui.view.mine.DistanceActivity;
import com.vallenex.innerdriver.ui.view.mine.MyMsgActivity;
import com.vallenex.innerdriver.ui.view.mine.MyTripActivity;
import com.vallenex.innerdriver.ui.view.person.ActivitiesActivity;
import com.vallenex.innerdriver.ui.view.person.ChangeHeaderIconActivity;
import com.vallenex.innerdriver.ui.view.person.DataHistoryCurveActivity;
import com.vallenex.innerdriver.ui.view.person.OfflineOrderActivity;
import com.vallenex.innerdriver.ui.view.person.PersonalDataActivity;
import com.vallenex.innerdriver.ui.view.person.RecommendActivity;
import com.vallenex.innerdriver.ui.view.person.ShowDataActivity;
import com.vallenex.innerdriver.utils.ImageLoader;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 个人中心, MainActivity's second tab: the driver's profile from the server (10017) with the
 * default car, and the entries to the driver's own screens.
 */
public class PersonFragment extends BaseFragment<DriverApiClient> implements BaseView, View.OnClickListener {

    /**
     * Every id here must exist in fragment_person, because initViews sets the listener on
     * findViewById's result without a null check; a new row needs its id here and a case in
     * onClick.
     */
    private static final int[] ENTRY_IDS = {R.id.llPersonal, R.id.tvMyTrip, R.id.tvWallet, R.id.tvDataCenter,
            R.id.tvDataHistory, R.id.tvDistance, R.id.tvOfflineOrder, R.id.tvMyMsg, R.id.tvBankCard,
            R.id.tvChangeHead, R.id.tvChangeCar, R.id.tvRecommend, R.id.tvActivities};

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvCar;
    /**
     * Null until the 10017 reply arrives.
     */
    private DriverInfo2 driverInfo;

    /**
     * The list is copied into an ArrayList because putSerializable needs a Serializable; a null
     * list leaves the key out, so initViews reads null and leaves tvCar unset.
     */
    public static PersonFragment newInstance(List<AuthTypeModel> authTypes) {
        Bundle args = new Bundle();
        if (authTypes != null) {
            args.putSerializable("authTypes", new ArrayList<>(authTypes));
        }
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public DriverInfo2 getDriverInfo() {
        return driverInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ivHead = (ImageView) rootView.findViewById(R.id.ivHead);
        tvName = (TextView) rootView.findViewById(R.id.tvName);
        tvPhone = (TextView) rootView.findViewById(R.id.tvPhone);
        tvCar = (TextView) rootView.findViewById(R.id.tvCar);
        tvPhone.setText(StringUtils.maskPhone(SharedPrefsUtils.getString2(context, "phone")));
        List<AuthTypeModel> authTypes = (List<AuthTypeModel>) getArguments().getSerializable("authTypes");
        if (authTypes != null) {
            for (AuthTypeModel car : authTypes) {
                // The loop does not stop at the first match, so if several cars have carDefault 1
                // the last one wins; a null brand gives text such as " A123".
                if (car.getCarDefault() == 1) {
                    tvCar.setText(StringUtils.emptyIfNull(car.getCarBrand()) + " " + StringUtils.emptyIfNull(car.getCarPlate()));
                }
            }
        }
        for (int id : ENTRY_IDS) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // driverInfo outlives the fragment's views, so a recreated view shows the cached profile
        // at once; before the first reply this returns early.
        showDriverInfo();
    }

    @Override
    protected void initData() {
        // The reply arrives in onSuccess with code ApiCodes.GET_DRIVER_VO, or in onError.
        presenter.loadDriverInfo(getParams());
    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle() {
    }

    private void showDriverInfo() {
        // Guards both orders: a reply before the views are bound, or views bound before any reply.
        if (driverInfo == null || tvName == null) {
            return;
        }
        tvName.setText(driverInfo.getName());
        ImageLoader.loadHeadImage(context, driverInfo.getAvatar(), ivHead);
    }

    /**
     * A new avatar was uploaded (PersonalDataActivity, ChangeHeaderIconActivity): the profile is
     * taken from the server again, with the avatar's review state.
     */
    public void onEventMainThread(SharedModels.ImageInfo imageInfo) {
        // A fresh reply replaces driverInfo in onSuccess, which redraws name and avatar.
        presenter.loadDriverInfo(getParams());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPersonal:
                Bundle bundle = new Bundle();
                // Before the first reply driverInfo is null, so the bundle then carries null under
                // "model".
                bundle.putSerializable("model", driverInfo);
                navigateTo(PersonalDataActivity.class, bundle);
                break;
            case R.id.tvMyTrip:
                navigateTo(MyTripActivity.class);
                break;
            case R.id.tvWallet:
                navigateTo(IncomeActivity.class);
                break;
            case R.id.tvDataCenter:
                navigateTo(ShowDataActivity.class);
                break;
            case R.id.tvDataHistory:
                navigateTo(DataHistoryCurveActivity.class);
                break;
            case R.id.tvDistance:
                navigateTo(DistanceActivity.class);
                break;
            case R.id.tvOfflineOrder:
                navigateTo(OfflineOrderActivity.class);
                break;
            case R.id.tvMyMsg:
                navigateTo(MyMsgActivity.class);
                break;
            case R.id.tvBankCard:
                navigateTo(BindCardActivity.class);
                break;
            case R.id.tvChangeHead:
                navigateTo(ChangeHeaderIconActivity.class);
                break;
            case R.id.tvChangeCar:
                // flag 1: IdentificationActivity changes the car of an approved driver.
                Bundle carBundle = new Bundle();
                carBundle.putInt("flag", 1);
                navigateTo(IdentificationActivity.class, carBundle);
                break;
            case R.id.tvRecommend:
                navigateTo(RecommendActivity.class);
                break;
            case R.id.tvActivities:
                navigateTo(ActivitiesActivity.class);
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int code, String message) {
        if (code == ApiCodes.GET_DRIVER_VO) {
            // The result is serialized with gson and parsed by fastjson into a list; only its
            // first element is used, and a null or empty list keeps the earlier driverInfo.
            List<DriverInfo2> list = JSONArray.parseArray(gson.toJson(result), DriverInfo2.class);
            if (list != null && !list.isEmpty()) {
                driverInfo = list.get(0);
                showDriverInfo();
            }
        }
    }

    @Override
    public void onError(int error, int code, String message) {
        // Any failed request shows the server's message; the shown profile stays as it was.
        ToastUtils.showToast(context, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initListeners so onEventMainThread is not delivered to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
