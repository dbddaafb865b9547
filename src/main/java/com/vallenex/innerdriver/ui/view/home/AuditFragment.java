/*
 * Shows the driver's car-owner verification state in one of three layouts chosen by showTag.
 * newInstance stores the tag, the rejection reason and the DriverInfo as arguments. initData reads
 * them back and calls showAuditState, which toggles views and, for a rejection, builds a
 * CarAuthInfo. Tapping llApprove opens CarOwnerAuthActivity and, after a rejection, passes the car
 * id so that record is edited. Pull-to-refresh only posts an event and closes the spinner.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model.CarAuthInfo;
import com.vallenex.innerdriver.entity.DriverInfo;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.auths.CarOwnerAuthActivity;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class AuditFragment extends BaseFragment implements BaseView {
    @Bind(R.id.llApprove)
    LinearLayout llApprove;
    @Bind(R.id.ivTitle)
    ImageView ivTitle;
    @Bind(R.id.ivBottom)
    ImageView ivBottom;
    @Bind(R.id.tvApprove)
    TextView tvApprove;
    @Bind(R.id.ivAuthStatus)
    ImageView ivAuthStatus;
    @Bind(R.id.tvAuthStatus)
    TextView tvAuthStatus;
    @Bind(R.id.tvAuthMsg)
    TextView tvAuthMsg;
    @Bind(R.id.llAuthIng)
    LinearLayout llAuthIng;
    @Bind(R.id.llAuthStatus)
    LinearLayout llAuthStatus;
    @Bind(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    //页面分三类，一个用于展示认证，一个用于展示审核，一个用于展示驳回
    //showTag=0展示认证，=1展示审核，=2展示驳回
    private int showTag = 0;
    private String authMsg;
    private DriverInfo authStateModel;

    /**
     * Values travel through the argument Bundle, which the framework keeps when it recreates the
     * fragment; plain fields would be lost.
     */
    public static AuditFragment newInstance(int showTag, String authMsg, DriverInfo authStateModel) {
        Bundle args = new Bundle();
        args.putInt("showTag", showTag);
        args.putString("authMsg", authMsg);
        args.putSerializable("authStateModel", authStateModel);
        AuditFragment fragment = new AuditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built only in the rejection case of showAuditState; the click handler reads its car id.
     */
    private CarAuthInfo carInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audit;
    }

    @Override
    protected void initData() {
        // Expects arguments set through newInstance; without them getArguments returns null.
        showTag = getArguments().getInt("showTag");
        authMsg = getArguments().getString("authMsg");
        authStateModel = (DriverInfo) getArguments().getSerializable("authStateModel");
        showAuditState(showTag, authMsg, authStateModel);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initRefresh();
        // Only pull-to-refresh stays active on this screen; load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void loadData(int pageIndex, LoadType type) {
        // The base handling runs first; only the REFRESH type gets the extra work below.
        super.loadData(pageIndex, type);
        if (type == LoadType.REFRESH) {
            // Refresh posts Marker for another listener. The spinner closes after 2000 ms
            // whatever that listener does.
            EventBus.getDefault().post(new SharedModels.Marker());
            refreshLayout.finishRefresh(2000);
        }
    }

    @OnClick(R.id.llApprove)
    public void onViewClicked(View view) {

        Bundle bundle;
        switch (view.getId()) {
            case R.id.llApprove:
                // Tag 0 starts a first verification with no car id. Under tag 1 llApprove is
                // hidden, and any other tag does nothing on click.
                if (showTag == 0) {
                    bundle = new Bundle();
                    bundle.putInt("isFirstAuth", 1);
                    navigateTo(CarOwnerAuthActivity.class, bundle);
                } else if (showTag == 2) {
                    bundle = new Bundle();
                    bundle.putInt("isFirstAuth", 1);
                    // The car id comes from the CarAuthInfo built when showAuditState handled tag
                    // 2, converted from its string form to an int.
                    bundle.putInt("carId", StringUtils.parseInt(carInfo.getCarId()));
                    navigateTo(CarOwnerAuthActivity.class, bundle);
                }
                break;
        }

    }

    @Override
    public void onError(int errcode, int requestCode, String message) {

    }

    @Override
    public void onSuccess(Object data, int requestCode, String message) {

    }

    /**
     * The views must already be bound, since every case writes to them. Each case sets the
     * visibility of llApprove, ivBottom, ivTitle and llAuthIng, and the llAuthStatus background,
     * so a later call replaces the earlier layout. A position outside 0 to 2 only updates showTag.
     */
    public void showAuditState(int position, String authMsg, DriverInfo authStateModel) {

        // Stored so onViewClicked acts on the layout currently on screen.
        this.showTag = position;
        switch (position) {
            case 0:
                ivTitle.setImageResource(R.mipmap.icon1);
                llApprove.setVisibility(View.VISIBLE);
                ivBottom.setVisibility(View.GONE);
                tvApprove.setText("认证星程司机，开始接单赚钱");
                ivTitle.setVisibility(View.VISIBLE);
                llAuthIng.setVisibility(View.GONE);
                // Resource id 0 removes the background.
                llAuthStatus.setBackgroundResource(0);
                break;
            case 1:
                llApprove.setVisibility(View.GONE);
                ivBottom.setVisibility(View.VISIBLE);
                ivTitle.setVisibility(View.GONE);
                llAuthIng.setVisibility(View.VISIBLE);
                llAuthStatus.setBackgroundResource(R.drawable.fillet_edit_grey);
                ivAuthStatus.setImageResource(R.mipmap.shenhezhong);
                tvAuthStatus.setText("车主认证 【审核中】");
                tvAuthMsg.setText("已提交认证申请，将在2—3个工作日完成审核");
                break;
            case 2:
                llApprove.setVisibility(View.VISIBLE);
                tvApprove.setText("修改信息");
                ivBottom.setVisibility(View.GONE);
                ivTitle.setVisibility(View.GONE);
                llAuthIng.setVisibility(View.VISIBLE);
                llAuthStatus.setBackgroundResource(R.drawable.fillet_edit_grey);
                ivAuthStatus.setImageResource(R.mipmap.gantanhao2);
                tvAuthStatus.setText("车主认证 【审核未通过】");
                // The reason is appended as given; a null authMsg prints as "原因: null".
                tvAuthMsg.setText("原因: " + authMsg);
                // This case reads authStateModel and needs it non-null. The numeric work-area ids
                // are turned into strings by concatenating with "".
                carInfo = new CarAuthInfo();
                carInfo.setCarId(authStateModel.getCar_id());
                carInfo.setAuthType(authStateModel.getAuth_type());
                carInfo.setCityId(authStateModel.getWorkCity() + "");
                carInfo.setCountyId(authStateModel.getWorkCounty() + "");
                carInfo.setProvinceId(authStateModel.getWorkProvince() + "");
                break;
        }

    }
}
