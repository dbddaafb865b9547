/*
 * Shows an intercity order that the driver has already delivered. The order id and type from the
 * launching intent drive a detail request. Its reply fills the passenger, status and address
 * views, then places start and end markers and starts a driving-route search. The route answer
 * arrives asynchronously in onDriveRouteSearched, which clears the map and draws the first path.
 * The button in the status row opens a rating dialog whose score goes to ratingPresenter, and
 * onSuccess tells the detail and rating replies apart by action code. The embedded map view gets
 * the activity's lifecycle calls forwarded to it.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.entity.OrderDetail;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.wallet.BoardingNotifier;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.SpanTextUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.ViewUtils;
import com.vallenex.innerdriver.utils.format.DistanceFormatter;
import com.vallenex.innerdriver.utils.format.DriveRouteOverlay;
import com.vallenex.innerdriver.utils.flow.FlowStep;
import com.vallenex.innerdriver.view.CircleImageView;
import com.vallenex.innerdriver.view.RatingDialog;
import com.vallenex.innerdriver.view.TopTitleBar;
import com.vallenex.innerdriver.view.slide.SlideOrderView;

public class InterOrderDetailActivity extends BaseActivity<DriverApiClient> implements RouteSearch.OnRouteSearchListener, BaseView {
    /**
     * Null until the detail reply is parsed in onSuccess, and showOrderDetail does nothing while
     * it is null.
     */
    OrderDetail orderDetail;
    @Bind(R.id.btnNav)
    Button btnNav;
    @Bind(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @Bind(R.id.mToolbar)
    TopTitleBar mToolbar;
    @Bind(R.id.rlStatus)
    RelativeLayout rlStatus;
    @Bind(R.id.slideOrder)
    SlideOrderView slideOrder;
    @Bind(R.id.tvEndLocal)
    TextView tvEndLocal;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvStartDate)
    TextView tvStartDate;
    @Bind(R.id.tvStartLocal)
    TextView tvStartLocal;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    private String orderId;
    private String orderType;
    /**
     * Assigned in handleArguments. Every lifecycle override below dereferences it, so
     * handleArguments must run before any of them.
     */
    private TextureMapView mapView;
    /**
     * Fetched once from mapView. The null check keeps setupMap from running twice if
     * handleArguments repeats on the same instance.
     */
    private AMap aMap;
    private RouteSearch routeSearch;
    BoardingNotifier ratingPresenter = null;
    RatingDialog ratingDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inter_order_detail;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        mapView = (TextureMapView) findViewById(R.id.mapView);
        // The map view expects the host to forward onCreate with the saved state, plus the
        // onResume, onPause, onSaveInstanceState and onDestroy calls below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            DistanceFormatter.setupMap(aMap, false);
        }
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
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void bindViews() {
        // getExtras is used without a null check, so the launching intent must carry a Bundle. A
        // missing key only leaves the field null.
        orderId=getIntent().getExtras().getString("orderId");
        orderType=getIntent().getExtras().getString("orderType");
    }

    @Override
    protected void initData() {
        ratingPresenter=new BoardingNotifier();
        ratingPresenter.attach(this, context);
        routeSearch = new RouteSearch(this);
        // The listener is set before any query can be issued. showRoute runs only after the detail
        // reply and relies on results coming back through this listener.
        routeSearch.setRouteSearchListener(this);

        // The detail request sends orderId under the key "common_id". The reply comes back in
        // onSuccess.
        requestParams=getRequestParams();
        requestParams.put("common_id",orderId);
        requestParams.put("orderType",orderType);
        presenter.fetchOrderDetail(requestParams);
        // The progress indicator is dismissed by either onSuccess or onError.
        showProgress();
    }

    @Override
    protected void setListeners() {
        // The fare and passenger details of the same order.
        mToolbar.setRightText("订单详情");
        mToolbar.setRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the extras unchanged, so the next screen receives the same orderId and
                // orderType.
                navigateWithExtras(IntercityDetailActivity.class, getIntent().getExtras());
            }
        });
    }


    @Override
    public void onSuccess(Object data, int action, String message) {
        dismissProgress();
        if(action== ApiCodes.GET_TRIP_DETAIL){
            // Serialising data back to JSON and parsing it as OrderDetail turns the generic reply
            // object into the typed entity.
            orderDetail=JSON.parseObject(JSON.toJSONString(data),OrderDetail.class);
            showOrderDetail();
        }else if(action==ApiCodes.EVALUATE_INTER_PASSENGER){
            ToastUtils.showToast(context,"评价成功");
            btnNav.setText("已评价");
            btnNav.setEnabled(false);
        }
    }

    @Override
    public void onError(int status, int action, String message) {
        // A failure only shows a toast with the message, and the views keep whatever they already
        // showed.
        dismissProgress();
        ToastUtils.showToast(context,message);
    }

    @OnClick(R.id.btnNav)
    void btnNav() {
        // The dialog and its listener are built on the first tap and reused afterwards, so every
        // later rating goes through the same onRate callback.
        if(ratingDialog==null){
        ratingDialog=new RatingDialog(this, new RatingDialog.OnRatingListener() {
            @Override
            public void onRate(float score) {
                requestParams=getRequestParams();
                // Casting the float score to int truncates it: a score of 4.5 is sent as 4.
                requestParams.put("score", (int)score);
                requestParams.put("orderId", orderId);
                ratingPresenter.submitRating(requestParams);
            }

            @Override
            public void onDismiss() {

            }
        });

        }
        ratingDialog.show();
    }

    void showOrderDetail(){
        if(orderDetail!=null) {
            tvStartLocal.setText(orderDetail.getStartCity());
            tvEndLocal.setText(orderDetail.getArriveCity());
            // The masked number is reused in the status line, the phone view and both flow-step
            // texts below.
            String phone = "尾号" + StringUtils.maskPhone(orderDetail.getPassenger_phone());
            tvStatus.setText(SpanTextUtils.buildSpannable(this,
                    "您已送达", R.color.base_font,
                    "乘客(" + phone + ")", R.color.yellow_color,
                    "", R.color.base_font));
            tvStartDate.setText(SpanTextUtils.buildSpannable(this,
                    "请提醒乘客带好随身物品", R.color.base_font1,
                    "", R.color.yellow_color,
                    "", R.color.base_font1));
            ViewUtils.loadCircleImageWithPlaceholder(activity, orderDetail.getAvatar(), ivAvatar,
                    R.mipmap.default_head,R.mipmap.default_head);
            tvPhone.setText(phone);
            mToolbar.setTitleText(orderDetail.getOrderStatusName());
            // parseInt throws NumberFormatException if the status is null or not numeric, and that
            // stops the method before any map work.
            int status = Integer.parseInt(orderDetail.getOrder_status());
            // Codes 10, 11 and 15 take the cancelled branch. The slide shows the cancel text,
            // sliding is disabled and the status row holding the rating button is hidden.
            if (status == 10 || status == 11 || status==15) {//订单已取消
                FlowStep stepCancel = new FlowStep("该订单已被取消(" + phone + ")", "", "");
                slideOrder.setShowModel(stepCancel);
                slideOrder.disableSlide();
                rlStatus.setVisibility(View.GONE);
            } else {
                rlStatus.setVisibility(View.VISIBLE);
                // Code 50 shows the button as already rated and disabled, and every other
                // non-cancelled code enables it. Both branches set the text and the enabled state,
                // so the result does not depend on the layout's defaults.
                if (status == 50) {//已评价
                    btnNav.setText("已评价");
                    btnNav.setEnabled(false);


                } else {
                    btnNav.setText("去评价");
                    btnNav.setEnabled(true);
                }
                FlowStep step = new FlowStep("到达乘客终点(" + phone + ")", "", "");
                slideOrder.setShowModel(step);
                slideOrder.disableSlide();
            }

            // Index 1 feeds the latitude and index 0 the longitude, so "116.40,39.90" becomes
            // LatLonPoint(39.90, 116.40). A string without a comma makes index 1 throw.
            String[] startL = orderDetail.getStart_local().split(",");
            String[] endL = orderDetail.getArrive_local().split(",");
            showRoute(new LatLonPoint(Double.parseDouble(startL[1]), Double.parseDouble(startL[0])),
                    new LatLonPoint(Double.parseDouble(endL[1]), Double.parseDouble(endL[0])), 8.0f);

        }
    }
    /**
     * 显示起终点标记并规划驾车路线
     */

    void showRoute(LatLonPoint startLatLongPoint, LatLonPoint endLatLongPoint, float zoom) {

        // The camera is fitted to both points right away, before any route exists. The bottom
        // padding uses the larger dp_200 size, leaving more room below the span.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(DistanceFormatter.toLatLng(startLatLongPoint));
        boundsBuilder.include(DistanceFormatter.toLatLng(endLatLongPoint));
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(),
                getResources().getDimensionPixelSize(R.dimen.dp_100),
                getResources().getDimensionPixelSize(R.dimen.dp_100),
                getResources().getDimensionPixelSize(R.dimen.dp_100),
                getResources().getDimensionPixelSize(R.dimen.dp_200)));
        // These markers are removed again when onDriveRouteSearched calls aMap.clear(true).
        DistanceFormatter.addMarker(context, aMap, R.mipmap.amap_start,
                new LatLng(startLatLongPoint.getLatitude(), startLatLongPoint.getLongitude()));
        DistanceFormatter.addMarker(context, aMap, R.mipmap.amap_end,
                new LatLng(endLatLongPoint.getLatitude(), endLatLongPoint.getLongitude()));

        //路线计算的起点和终点
        RouteSearch.FromAndTo mStartToEnd = new RouteSearch.FromAndTo(startLatLongPoint, endLatLongPoint);
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(mStartToEnd, 0, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // The search runs asynchronously, and its result reaches onDriveRouteSearched through the
        // listener set in initData.
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        // Clearing first removes the showRoute markers and any earlier overlay. The true argument
        // keeps the my-location layer.
        aMap.clear(true);
        if (code == 1000) {
            if (result != null && result.getPaths() != null) {
                // An empty path list shows a toast and returns, leaving the map already cleared.
                if (result.getPaths().size() == 0) {

                    ToastUtils.showToast(context,"没有搜索到相关数据");
                    return;
                }
                // Only the first path is drawn, even when the search returns several.
                DrivePath drivePath = result.getPaths().get(0);
                DriveRouteOverlay driveRouteOverlay = new DriveRouteOverlay(
                        this, aMap, drivePath,
                        result.getStartPos(),
                        result.getTargetPos(), null);
                driveRouteOverlay.setWidth(DensityUtils.dipToPx(this, 7.0f));
                driveRouteOverlay.setShowNodes(false);
                driveRouteOverlay.setShowTraffic(true);
                driveRouteOverlay.addToMap();
                driveRouteOverlay.zoomToSpan();
            } else {
                com.orhanobut.logger.Logger.e("路线规划失败，错误码 == " + code);
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
