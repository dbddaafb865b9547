/*
 * Shows one intercity order's details and lets the driver collapse or expand the order info panel.
 * bindViews reads orderId and orderType from the intent and posts a read of the panel's height,
 * which initData does not need. initData sends the ids to the presenter's getOrderDetail and shows
 * progress. onSuccess turns a GET_TRIP_DETAIL reply into an OrderDetail, keeps it for the call
 * icon and fills the views through bindOrderDetail. Clicks on the call and arrow icons arrive in
 * onViewClicked. The arrow runs a rotation plus a height animation that relies on the height
 * captured after layout.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.entity.OrderDetail;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.ImageLoader;
import com.vallenex.innerdriver.view.CircleImageView;
import com.vallenex.innerdriver.view.TopTitleBar;

public class IntercityDetailActivity extends BaseActivity<DriverApiClient> implements BaseView {


    @Bind(R.id.title)
    TopTitleBar title;
    @Bind(R.id.tvStartCityName)
    TextView tvStartCityName;
    @Bind(R.id.tvStartName)
    TextView tvStartName;
    @Bind(R.id.tvTimeYear)
    TextView tvTimeYear;
    @Bind(R.id.tvTimeMin)
    TextView tvTimeMin;
    @Bind(R.id.tvEndCityName)
    TextView tvEndCityName;
    @Bind(R.id.tvEndName)
    TextView tvEndName;
    @Bind(R.id.ivHeadIcon)
    CircleImageView ivHeadIcon;
    @Bind(R.id.tvTailNumber)
    TextView tvTailNumber;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvStatus)
    TextView  tvStatus;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.tvOrderCode)
    TextView tvOrderCode;
    @Bind(R.id.tvUnitPrice)
    TextView tvUnitPrice;
    @Bind(R.id.tvPerNumber)
    TextView tvPerNumber;
    @Bind(R.id.tvCharge)
    TextView tvCharge;
    @Bind(R.id.tvPayMoney)
    TextView tvPayMoney;
    @Bind(R.id.tvCoupon)
    TextView tvCoupon;
    @Bind(R.id.ivCallPhone)
    ImageView ivCallPhone;
    @Bind(R.id.rlOrderInfo)
    RelativeLayout rlOrderInfo;
    @Bind(R.id.ivRotate)
    ImageView ivRotate;

    private ObjectAnimator rotateAnimator;
    /**
     * Kept so the next toggle can cancel a height animation that is still running.
     */
    private ValueAnimator heightAnimator;
    /**
     * Panel height in pixels, captured once after the first layout. It stays 0 until the posted
     * read runs, and a toggle before then animates between 0 and 0.
     */
    private float orderInfoHeight;
    /**
     * Empty when the intent lacks the extra, so the detail request still sends a value for the
     * key.
     */
    private String orderId = "";
    private String orderType = "";
    /**
     * Null until a GET_TRIP_DETAIL reply arrives; the call icon checks it before dialing.
     */
    OrderDetail orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intercity_detail;
    }

    @Override
    protected void bindViews() {
        if(getIntent().hasExtra("orderId")){
            orderId = getIntent().getExtras().getString("orderId");
        }
        if(getIntent().hasExtra("orderType")){
            orderType = getIntent().getExtras().getString("orderType");
        }

        // Reading the height inside post waits until the view has been measured; calling getHeight
        // directly here would give 0 before the first layout pass.
        rlOrderInfo.post(new Runnable() {
            @Override
            public void run() {
                orderInfoHeight = rlOrderInfo.getHeight();//获取详情布局的高度
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        requestParams = getRequestParams();
        // orderId is sent under the key common_id, and orderType under its own name.
        requestParams.put("common_id",orderId);
        requestParams.put("orderType",orderType);
        presenter.getOrderDetail(requestParams);
        // Progress is shown after the request is sent. It is dismissed in onSuccess for any
        // code, or in onError.
        showProgress();
    }

    @Override
    public void onSuccess(Object obj, int code, String msg) {
        if (code == ApiCodes.GET_TRIP_DETAIL) {//订单详细
            // Serializing obj to a JSON string and parsing it back converts the untyped reply into
            // an OrderDetail.
            orderDetail = JSON.parseObject(JSON.toJSONString(obj), OrderDetail.class);

            bindOrderDetail(orderDetail);

        }
        // Runs for every code, so a reply for any request still clears the progress shown in
        // initData.
        dismissProgress();
    }
    private void bindOrderDetail(OrderDetail orderDetail) {
        // One try covers all setters. If any getter or formatter throws, the remaining views keep
        // their previous text and the error is only printed.
        try {
            tvMoney.setText(StringUtils.formatMoney(orderDetail.getOriginal_price()) + "元");
            tvOrderCode.setText(orderDetail.getOrderSN());
            tvUnitPrice.setText(StringUtils.formatMoney(orderDetail.getUnitPrice()) + "元/人");
            tvStartCityName.setText(orderDetail.getStartCity());
            tvEndCityName.setText(orderDetail.getArriveCity());
            tvStatus.setText(orderDetail.getOrderStatusName());
            // tvTailNumber and tvPhone both come from the passenger phone: one shows the tail from
            // getPhoneTail after the prefix, the other the masked number.
            tvTailNumber.setText("尾号" + StringUtils.getPhoneTail(orderDetail.getPassenger_phone()));
            tvPhone.setText(StringUtils.maskPhone(orderDetail.getPassenger_phone()));
            tvName.setText(orderDetail.getPassengerName());
            tvStartName.setText(orderDetail.getStart_name());
            tvEndName.setText(orderDetail.getArrive_name());
            tvPerNumber.setText(StringUtils.formatCount(orderDetail.getPassengerNumber()) + "人");
            ImageLoader.loadHeadImage(context,orderDetail.getAvatar(),ivHeadIcon);
            // tvCharge shows the same original price as tvMoney; the amount to pay and the coupon
            // come from separate fields.
            tvCharge.setText(StringUtils.formatMoney(orderDetail.getOriginal_price()) + "元");
            tvPayMoney.setText(StringUtils.formatMoney(orderDetail.getNeedPrice()) + "元");
            tvCoupon.setText(StringUtils.formatMoney(orderDetail.getCouponPrice()) + "元");
            // The one start time feeds both views, split into a date part and a time part by the
            // two patterns.
            tvTimeYear.setText(TimeUtils.formatStringTimestamp(orderDetail.getStartTime(),"yyyy-MM-dd"));
            tvTimeMin.setText(TimeUtils.formatStringTimestamp(orderDetail.getStartTime(),"HH:mm:ss"));

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onError(int status,int code, String msg) {
        // orderDetail stays null after a failure, so the call icon keeps doing nothing.
        dismissProgress();
        ToastUtils.showToast(context, msg);
    }


    /**
     * The ids here match the two views that the ViewBinder attaches click listeners to.
     */
    @OnClick({R.id.ivCallPhone, R.id.ivRotate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCallPhone:
                // Before the detail has loaded, the tap is ignored.
                if (orderDetail != null) {
                    callPhone(orderDetail.getPassenger_phone());
                }
                break;
            case R.id.ivRotate:
                toggleOrderInfo();
                break;
        }
    }
    private int infoState = 1;//1：详情展开，0：详情收起
    /**
     * Flips the panel. From expanded (state 1), the arrow turns from 0 to 180, the height shrinks
     * from orderInfoHeight to 0 and the panel becomes GONE at the end. From collapsed (state 0),
     * the arrow turns back from 180 to 0 and the height grows from 0 to orderInfoHeight. infoState
     * flips at once, before the animations finish.
     */
    private void toggleOrderInfo() {

        // Cancelling an animator also calls its end listener, so a collapse cut short sets the
        // panel GONE here. The expand branch then sets VISIBLE after this cancel, which is why
        // this order matters.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        ValueAnimator heightAnim = null;
        if (infoState == 0) {
            rotateAnimator = ObjectAnimator.ofFloat(ivRotate, "rotation", new float[]{180, 0});
            heightAnim = createHeightAnimator(rlOrderInfo, 0, (int) orderInfoHeight);
            // Made visible before the height grows, since a GONE view would not show the
            // animation.
            rlOrderInfo.setVisibility(View.VISIBLE);
            infoState = 1;
        } else {
            rotateAnimator = ObjectAnimator.ofFloat(ivRotate, "rotation", new float[]{0, 180});
            heightAnim = createHeightAnimator(rlOrderInfo, (int) orderInfoHeight, 0);
            heightAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rlOrderInfo.setVisibility(View.GONE);
                }
            });
            infoState = 0;
        }
        // The arrow takes 100 ms, while the height animator keeps ValueAnimator's default duration
        // of 300 ms, so the arrow settles first.
        rotateAnimator.setDuration(100);
        rotateAnimator.start();
        // Stored before start so the next toggle can cancel this run.
        heightAnimator = heightAnim;
        heightAnim.start();
    }

    /**
     * Returns an animator that has not been started. On each frame it writes the animated int into
     * the view's layout height and sets the params back so the layout updates. For start 400 and
     * end 0, the height steps down from 400 to 0.
     */
    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ofInt yields boxed Integer values, hence the cast.
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
