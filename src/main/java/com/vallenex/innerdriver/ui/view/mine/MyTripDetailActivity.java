/*
 * Shows one past trip to the driver: it reads an order id and type from the launching intent,
 * requests the order detail, then fills labels, a pay/evaluate panel and an AMap with start and
 * end markers and the recorded track. initData sends the request using the id stored by bindViews,
 * so bindViews has to run first. onSuccess dispatches on the request code: a detail reply drives
 * showOrderDetail and drawTrack, and an evaluation reply moves the panel to its evaluated state.
 * Each activity lifecycle callback is forwarded to the MapView. Tapping the rotate icon folds or
 * unfolds an order-info block by animating its height between 0 and a height measured once after
 * the first layout.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.location.DriverLocation;
import com.vallenex.innerdriver.entity.OrderDetail;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.wallet.BoardingNotifier;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.AppUtils;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.ImageLoader;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.ViewFinder;
import com.vallenex.innerdriver.utils.anim.AnimUtils;
import com.vallenex.innerdriver.utils.format.DistanceFormatter;
import com.vallenex.innerdriver.view.CircleImageView;
import com.vallenex.innerdriver.view.TopTitleBar;
import com.vallenex.innerdriver.view.order.OrderPayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行程详情
 */
public class MyTripDetailActivity extends BaseActivity<DriverApiClient> implements BaseView {

    @Bind(R.id.ivRotate)
    ImageView ivRotate;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.tvOrderCode)
    TextView tvOrderCode;
    @Bind(R.id.tvGetOnTime)
    TextView tvGetOnTime;
    @Bind(R.id.tvGetOffTime)
    TextView tvGetOffTime;
    @Bind(R.id.tvStartingPrice)
    TextView tvStartingPrice;
    @Bind(R.id.tvMileagePrice)
    TextView tvMileagePrice;
    @Bind(R.id.tvMileage)
    TextView tvMileage;
    @Bind(R.id.tvTailNumber)
    TextView tvTailNumber;
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.tvCoupon)
    TextView tvCoupon;
    @Bind(R.id.tvOnlinePay)
    TextView tvOnlinePay;
    @Bind(R.id.tvStartAddress)
    TextView tvStartAddress;
    @Bind(R.id.tvEndAddress)
    TextView tvEndAddress;
    @Bind(R.id.ivHeadIcon)
    ImageView ivHeadIcon;
    @Bind(R.id.rlOrderInfo)
    RelativeLayout rlOrderInfo;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.mToolbar)
    TopTitleBar mToolbar;
    @Bind(R.id.ivPassengerIcon)
    CircleImageView ivPassengerIcon;
    @Bind(R.id.tvNamePhone)
    TextView tvNamePhone;
    @Bind(R.id.tvStartLocal)
    TextView tvStartLocal;
    @Bind(R.id.tvEndLocal)
    TextView tvEndLocal;
    @Bind(R.id.orderPay)
    OrderPayView orderPay;
    /**
     * 全局的MapView
     */
    private MapView mapView;
    private AMap aMap;
    /**
     * Defaults to an empty string, so the request still carries a value when the intent has no
     * such extra.
     */
    private String orderId = "";
    private String orderType = "";
    /**
     * Replaced with a new animator on every toggle.
     */
    private ObjectAnimator rotateAnimator;//旋转图标动画
    /**
     * 0 means collapsed and 1 means expanded; toggleOrderInfo flips it as soon as an animation
     * starts.
     */
    private int expandState = 0;//订单vg展开状态
    /**
     * Stays 0 until the runnable posted in onCreate has measured the block.
     */
    private float orderInfoHeight;//订单vg的高度

    /**
     * 订单Model
     */
    private BoardingNotifier orderModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_trip_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView is found by hand rather than bound, and it must be created before initMap
        // asks it for the map.
        mapView = (MapView) ViewFinder.findActivityView(activity, R.id.mapView);
        // The map view needs onCreate with the saved state before it is used; the overrides below
        // pass on the matching callbacks.
        mapView.onCreate(savedInstanceState);
        initMap();

        // Posting delays this until after the first layout pass, so getHeight returns the real
        // height. The block is then hidden but its full height is kept for the expand animation;
        // measuring before layout would store 0.
        rlOrderInfo.post(new Runnable() {
            @Override
            public void run() {
                orderInfoHeight = rlOrderInfo.getHeight();
                rlOrderInfo.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initMap() {
        // The guard makes fetching and configuring the map happen only once.
        if (aMap == null) {
            aMap = mapView.getMap();
            DistanceFormatter.configureMap(aMap, false);
        }
    }

    @Override
    protected void bindViews() {
        // Each extra is read only when present, so a missing one keeps the empty-string default.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        if (getIntent().hasExtra("orderType")) {
            orderType = getIntent().getExtras().getString("orderType");
        }
        // Attached to this activity as its view; it is used later to submit the passenger score.
        orderModel = new BoardingNotifier();
        orderModel.attach(this, context);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
        showProgress();
        // The shared requestParams field is refilled here, and onSubmit later overwrites it with
        // its own parameters.
        requestParams = getRequestParams();
        requestParams.put("common_id", orderId);
        requestParams.put("orderType", orderType);
        // The reply comes back through onSuccess or onError, both of which dismiss the progress
        // shown above.
        presenter.getOrderDetail(requestParams);
    }

    @Override
    public void onSuccess(Object data, int requestCode, String message) {
        dismissProgress();
        if (requestCode == ApiCodes.GET_TRIP_DETAIL) {
            // The JSON round trip turns the untyped reply into an OrderDetail. It is stored in the
            // field because parseLocations reads the field, not a parameter.
            orderDetail = JSON.parseObject(JSON.toJSONString(data), OrderDetail.class);
            showOrderDetail(orderDetail);
            // The track is drawn only when non-empty. Because it runs after showOrderDetail, its
            // camera move replaces the start-to-end framing.
            if (orderDetail.getLocalTrack() != null && orderDetail.getLocalTrack().size() != 0) {
                drawTrack(orderDetail.getLocalTrack());
            }
        } else if (requestCode == ApiCodes.EVALUATE_PASSENGER) {
            ToastUtils.show(context, "评价成功");
            // After a successful evaluation the panel switches to status 3.
            orderPay.setStatus(3);
        }
    }

    /**
     * 绘制轨迹
     *
     * @param localTrack 经过的点集合
     */
    private void drawTrack(List<DriverLocation> localTrack) {
        List<LatLng> pointList = new ArrayList<>();
        for (DriverLocation tempMapBean : localTrack) {
            // The track points carry latitude and longitude as strings, so each one is converted
            // to a double here.
            pointList.add(new LatLng(StringUtils.toDouble(tempMapBean.getLatitude()),
                    StringUtils.toDouble(tempMapBean.getLongitude())));
        }
        // The line is 15 dp wide, textured with the arrow bitmap, and drawn with round joins.
        aMap.addPolyline(new PolylineOptions().addAll(pointList).width(DensityUtils.dpToPx(context, 15.0F))
                .setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this
                        .getResources(), R.mipmap.res_green_arrow_texture))).setUseTexture(true)
                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                .color(ContextCompat.getColor(context, R.color.theme_color)));
        // The camera fits every track point with 150 px padding.
        LatLngBounds latLngBounds = boundsOf(pointList);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
    }

    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    /* 解析经纬度*/
    private void parseLocations() {
        try {
            // start_local is split on a comma with index 1 taken as latitude and index 0 as
            // longitude, e.g. "120.1,30.2" gives latitude 30.2 and longitude 120.1. A value with
            // no comma or a bad number throws and is caught, leaving that point null.
            if (!StringUtils.isEmpty(orderDetail.getStart_local())) {
                startPoint = new LatLonPoint(Double.parseDouble(orderDetail.getStart_local().split(",")[1]),
                        Double.parseDouble(orderDetail.getStart_local().split(",")[0]));
            }
            if (!StringUtils.isEmpty(orderDetail.getArrive_local())) {
                endPoint = new LatLonPoint(Double.parseDouble(orderDetail.getArrive_local().split(",")[1]),
                        Double.parseDouble(orderDetail.getArrive_local().split(",")[0]));

            }
        } catch (Exception e) {
            // Because of the catch, a bad end value still keeps an already parsed start point, and
            // the marker step below then skips both.
            e.printStackTrace();
        }
    }

    /*包含所有点的范围*/
    protected LatLngBounds boundsOf(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    /*包含起点和终点的范围*/
    protected LatLngBounds getRouteBounds() {
        // Requires both points to be non-null; the only caller checks this first.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        builder.include(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        return builder.build();
    }

    private OrderDetail orderDetail;

    /**
     * 展示订单详情
     *
     * @param orderDetail 订单详情
     */
    private void showOrderDetail(OrderDetail orderDetail) {

        try {
            // Only numbers longer than 7 characters are shown, and only the part after index 7,
            // e.g. "13800001234" gives "1234". Shorter numbers leave the label unchanged.
            if (!StringUtils.isEmpty(orderDetail.getPassenger_phone())) {
                if (orderDetail.getPassenger_phone().length() > 7) {
                    tvNamePhone.setText("尾号" + orderDetail.getPassenger_phone().substring(7));
                }
            }
            ImageLoader.loadHeadImage(context, orderDetail.getAvatar(), ivPassengerIcon);
            tvStartLocal.setText(orderDetail.getStart_name());
            tvEndLocal.setText(orderDetail.getArrive_name());

            // The panel is made visible and animated in before its price and status are set.
            orderPay.setVisibility(View.VISIBLE);
            AnimUtils.animateIn(orderPay);
            orderPay.setPriceInfo(StringUtils.formatMoney(orderDetail.getOriginal_price()),
                    DistanceFormatter.formatDistance(StringUtils.toDouble(orderDetail.getReal_distance())));

            // Closing the panel does nothing. Submitting sends the chosen score together with
            // orderId through orderModel.
            orderPay.setOrderPayListener(new OrderPayView.OrderPayListener() {
                @Override
                public void onCloseClick(int score) {

                }

                @Override
                public void onSubmit(int score) {
                    requestParams = getRequestParams();
                    requestParams.put("score", score);
                    requestParams.put("orderId", orderId);
                    orderModel.submitScore(requestParams);
                }
            });

            // Markers and the route framing are added only when both endpoints parsed.
            parseLocations();
            if (startPoint != null && endPoint != null) {
                DistanceFormatter.addMarker(context, aMap, R.mipmap.amap_start, new LatLng(startPoint.getLatitude(),
                        startPoint.getLongitude()));
                DistanceFormatter.addMarker(context, aMap, R.mipmap.amap_end, new LatLng(endPoint.getLatitude(),
                        endPoint.getLongitude()));
                LatLngBounds bounds = getRouteBounds();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
            }

            // The status string picks the label, whether the coupon and online-pay amounts are
            // filled, and the panel state. "50" and "45" give 1, and "40" gives 0. Any other
            // non-empty value gives 4 and hides view1 and ll2. An empty status skips this whole
            // step.
            if (!StringUtils.isEmpty(orderDetail.getOrder_status())) {
                if (orderDetail.getOrder_status().equals("50")) {
                    tvStatus.setText("已完成");
                    showPriceDetail(orderDetail);
                    orderPay.setStatus(1);
                } else if (orderDetail.getOrder_status().equals("45")) {
                    tvStatus.setText("待评价");
                    showPriceDetail(orderDetail);
                    orderPay.setStatus(1);
                } else if (orderDetail.getOrder_status().equals("40")) {
                    tvStatus.setText("待支付");
                    showPriceDetail(orderDetail);
                    orderPay.setStatus(0);
                } else {
                    orderPay.setStatus(4);
                    tvStatus.setText("行程取消");
                    view1.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                }
            }

            // Called for every status, after setStatus.
            orderPay.hideEvaluate();
            // The fare, times, distance and addresses are filled for all statuses, including the
            // cancelled case.
            tvMoney.setText(StringUtils.formatMoney(orderDetail.getOriginal_price()) + "元");
            tvOrderCode.setText(orderDetail.getOrderSN());
            tvGetOnTime.setText(AppUtils.timestampToDateTime(orderDetail.getOn_car_time()));
            tvGetOffTime.setText(AppUtils.timestampToDateTime(orderDetail.getOff_car_time()));
            tvStartingPrice.setText(StringUtils.formatMoney(orderDetail.getZonePrice()) + "元");
            tvMileage.setText(DistanceFormatter.formatDistance(StringUtils.toDouble(orderDetail.getReal_distance())));
            tvMileagePrice.setText(StringUtils.formatMoney(orderDetail.getMileMoney()) + "元");
            tvStartAddress.setText(orderDetail.getStart_name());
            tvEndAddress.setText(orderDetail.getArrive_name());

            ImageLoader.loadHeadImage(context, orderDetail.getAvatar(), ivHeadIcon);

            // Only null is checked here, not empty; the last-digits rule is the same as for the
            // passenger phone.
            if (orderDetail.getDriverPhone() != null) {
                if (orderDetail.getDriverPhone().length() > 7) {
                    tvTailNumber.setText("尾号" + orderDetail.getDriverPhone().substring(7, orderDetail.getDriverPhone().length()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for the three listed status values, so these two labels stay unset for the other
     * case.
     */
    private void showPriceDetail(OrderDetail orderDetail) {
        tvCoupon.setText(StringUtils.formatMoney(orderDetail.getCouponPrice()) + "元");
        tvOnlinePay.setText(StringUtils.formatMoney(orderDetail.getNeedPrice()) + "元");
    }

    @Override
    public void onError(int errorCode, int requestCode, String message) {
        dismissProgress();
        ToastUtils.show(context, message);

    }

    @OnClick(R.id.ivRotate)
    public void onViewClicked(View view) {
        // Only the rotate icon is wired to this handler.
        switch (view.getId()) {
            case R.id.ivRotate:
                toggleOrderInfo();
                break;
        }
    }

    /**
     * 展开/收起订单信息
     */
    private void toggleOrderInfo() {
        ValueAnimator valueAnimator;
        // Expanding makes the block visible and grows it from 0 to the measured height. Collapsing
        // shrinks it to 0 and hides it when the animation ends.
        if (expandState == 0) {
            rotateAnimator = ObjectAnimator.ofFloat(ivRotate, "rotation", 0.0F, 180.0F);
            valueAnimator = createHeightAnimator(rlOrderInfo, 0, (int) orderInfoHeight);
            rlOrderInfo.setVisibility(View.VISIBLE);
            expandState = 1;
        } else {
            rotateAnimator = ObjectAnimator.ofFloat(ivRotate, "rotation", 180.0F, 0.0F);
            valueAnimator = createHeightAnimator(rlOrderInfo, (int) orderInfoHeight, 0);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The state is checked again at the end so that a re-expand tapped during the
                    // collapse is not hidden afterwards.
                    if (expandState == 0) {
                        rlOrderInfo.setVisibility(View.GONE);
                    }
                }
            });
            // The state flips immediately, so a tap mid-animation starts the opposite animation
            // from its fixed start value, not from the current height.
            expandState = 0;
        }
        // The icon rotates in 100 ms, while the height animator keeps the default duration.
        rotateAnimator.setDuration(100);
        rotateAnimator.start();
        valueAnimator.start();
    }

    private ValueAnimator createHeightAnimator(final View target, int start, int end) {
        // Each frame writes the animated value into the target's layout height and reapplies the
        // params to trigger relayout. After expanding, the height stays at that fixed pixel value.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = value;
                target.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
