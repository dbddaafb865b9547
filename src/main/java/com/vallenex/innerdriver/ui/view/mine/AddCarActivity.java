/*
 * Shows the add-car screen from activity_addcar, with its views bound by the generated binder.
 * Only the back icon does anything, closing the screen; clicks on the license rows and the submit
 * text fall into the default branch.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;

public class AddCarActivity extends BaseActivity {


    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.llDrivingLicense)
    LinearLayout llDrivingLicense;
    @Bind(R.id.llOnlineCar)
    LinearLayout llOnlineCar;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcar;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }


    /**
     * These four ids match the listeners the binder installs; any id not handled below falls into
     * the default branch and does nothing.
     */
    @OnClick({R.id.left, R.id.llDrivingLicense, R.id.llOnlineCar, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }
}
