package com.vallenex.innerdriver.ui.view.auths;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.model.CarAuthInfo;
import com.vallenex.innerdriver.model.DriverCertificate;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * Hosts the driver's certification forms. Extras: carAutoModel (CarAuthInfo, the area and service
 * kind), isNewAdd, carId, and flag: 0 the first certification (the personal form, then the car
 * form once the personal data is saved), 1 the personal form alone, 2 one car's form, 3 a car
 * added to an approved driver.
 */
public class CarOwnerAttestaActivity extends BaseActivity {

    private TextView title;
    private CarAuthInfo carAuthModel;
    private int isNewAdd;
    private int flag;
    private int carId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_owner_attesta;
    }

    @Override
    protected void bindViews() {
        title = (TextView) findViewById(R.id.title);
        carAuthModel = (CarAuthInfo) getIntent().getSerializableExtra("carAutoModel");
        isNewAdd = getIntent().getIntExtra("isNewAdd", 1);
        flag = getIntent().getIntExtra("flag", 0);
        carId = getIntent().getIntExtra("carId", 0);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // noFirstCar tells the forms how to submit: 0 the whole first certification, 1 an edit of
        // saved data, 2 a car added later.
        switch (flag) {
            case 1:
                showPersonageForm(1);
                break;
            case 2:
                showCarForm(null, 1);
                break;
            case 3:
                showCarForm(null, 2);
                break;
            default:
                showPersonageForm(0);
                break;
        }
    }

    /**
     * The personal data of the first certification is saved (10062): the car form follows.
     */
    public void onEventMainThread(SharedModels.CertificateHolder holder) {
        showCarForm(holder.certificate, 0);
    }

    private void showPersonageForm(int noFirstCar) {
        Bundle args = new Bundle();
        args.putInt("isNewAdd", isNewAdd);
        args.putInt("noFirstCar", noFirstCar);
        args.putInt("authType", carAuthModel == null ? 0 : carAuthModel.getAuthType());
        title.setText("个人认证");
        showForm(new PersonageAuthFragment(), args);
    }

    private void showCarForm(DriverCertificate authModel, int noFirstCar) {
        Bundle args = new Bundle();
        args.putInt("isNewAdd", isNewAdd);
        args.putInt("noFirstCar", noFirstCar);
        args.putInt("carId", carId);
        args.putSerializable("authModel", authModel);
        args.putSerializable("carAuthModel", carAuthModel);
        title.setText("车辆认证");
        showForm(new CarAuthFragment(), args);
    }

    private void showForm(Fragment form, Bundle args) {
        form.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, form).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
