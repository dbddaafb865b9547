/*
 * Lists the driver's cars and lets the user open a car's details, mark a car as default or start
 * adding a car. bindViews attaches a separate DriverApiClient to this activity to load the list,
 * while the inherited presenter sets the default car. onSuccess tells the list reply and the
 * set-default reply apart by request code. The list object handed to the adapter is cleared and
 * refilled in place before the adapter is notified, and setting a default reloads the whole list
 * through initData.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.CarManagerAdapter;
import com.vallenex.innerdriver.adapter.base.ItemChildClickListener;
import com.vallenex.innerdriver.model2.AuthTypeModel;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.auths.CarOwnerAuthActivity;
import com.vallenex.innerdriver.ui.presenter.upload.UploadPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆管理页面
 */

public class CarManagerActivity extends BaseActivity<UploadPresenter> implements BaseView {

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.llAddCar)
    LinearLayout llAddCar;
    @Bind(R.id.recyCar)
    RecyclerView recyCar;

    /**
     * This same list object is given to the adapter, so replies refill it in place rather than
     * replacing it.
     */
    private List<AuthTypeModel> carList = new ArrayList<>();
    private CarManagerAdapter carAdapter;
    /**
     * authType defaults to 1 and is replaced by the first car's auth type when the list loads.
     */
    private int authType = 1;
    private DriverApiClient carListPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_manager;
    }

    @Override
    protected void bindViews() {
        carListPresenter = new DriverApiClient();
        carListPresenter.attach(this, this.context);
    }

    @Override
    protected void setListeners() {
        title.setText("车辆管理");

        carAdapter = new CarManagerAdapter(carList, context);
        recyCar.setLayoutManager(new LinearLayoutManager(context));
        recyCar.setAdapter(carAdapter);

        carAdapter.setItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void onItemChildClick(int viewType, int position, View view) {
                // The null check covers only a null entry; the position is taken from the adapter
                // as given.
                AuthTypeModel carModel = carList.get(position);
                if (carModel == null) {
                    ToastUtils.showToast(context, "数据有误");
                    return;
                }

                switch (viewType) {
                    case R.id.llCar://跳转车辆详情
                        Bundle bundle = new Bundle();
                        // CarDetailsActivity reads both the "carModel" and "carId" keys.
                        bundle.putSerializable("carModel", carModel);
                        bundle.putInt("carId", carModel.getCarId());
                        navigateWithExtras(CarDetailsActivity.class, bundle);
                        break;

                    case R.id.llDefault:
                        // Tapping the car that is already the default, which has carDefault 1,
                        // sends no request.
                        if (carModel.getCarDefault() != 1) {
                            requestParams = new HashMap<>();
                            requestParams.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
                            requestParams.put("token", SharedPrefsUtils.getString2(activity, "token"));
                            requestParams.put("carId", carModel.getCarId());
                            presenter.setDefaultCar(requestParams);
                            showProgress();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        carListPresenter.loadCarList(getRequestParams());
        showProgress();
    }

    @Override
    public void onSuccess(Object object, int requestCode, String msg) {
        dismissProgress();

        //设置默认车辆
        if (requestCode == ApiCodes.SET_DEFAULT_CAR) {
            ToastUtils.showToast(context, "设置成功");
            // A successful set-default reloads the list so the adapter shows the new default;
            // initData also shows the progress spinner again.
            initData();
        } else if (requestCode == ApiCodes.GET_DRIVER_CAR_INFO) {
            //车辆列表
            carList.clear();
            carList.addAll(JSONArray.parseArray(object.toString(), AuthTypeModel.class));
            if (carList == null || carList.size() == 0) {
            } else {
                // The first car's auth type decides for the whole list. A value of 2 hides the
                // add-car entry, and nothing in this activity makes it visible again.
                authType = carList.get(0).getAuthType();
                if (authType == 2) {
                    llAddCar.setVisibility(View.GONE);
                }
            }
            // The adapter is notified even for an empty reply, so any old rows disappear.
            carAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int status, int code, String msg) {
        dismissProgress();
        ToastUtils.showToast(context, msg);
    }

    @OnClick({R.id.left, R.id.tvCreate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;

            case R.id.tvCreate:
                Bundle bundle = new Bundle();
                // Adding a car opens CarOwnerAuthActivity with isFirstAuth set to 2.
                bundle.putInt("isFirstAuth", 2);
                navigateWithExtras(CarOwnerAuthActivity.class, bundle);
                break;
        }
    }
}
