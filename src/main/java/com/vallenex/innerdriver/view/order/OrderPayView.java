/*
 * Order price panel that switches between a payment pane and a star-rating pane according to an
 * integer status. setStatus picks the pane, the sub-layouts that show and the label for statuses 0
 * to 4; setPriceInfo fills in cost and distance. Taps on the close icon, the evaluate row and the
 * submit button come back to onClick. onClick reports a close, or the submitted score, to the
 * optional OrderPayListener. Submitting leaves the status as it was until setStatus is called
 * again.
 */
package com.vallenex.innerdriver.view.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ViewFinder;
import com.vallenex.innerdriver.view.StarView;

/**
 * 描述：支付状态View
 */

public class OrderPayView extends LinearLayout implements View.OnClickListener {
    private Context context;
    LinearLayout waitPayLayout;//待支付
    LinearLayout alreadyPayLayout;//已支付
    TextView allCostText;//总费用
    TextView distanceText;//公里数
    TextView evaluateText;//是否评价
    TextView submitText;
    TextView priceText;
    ImageView closeImage;
    LinearLayout evaluateLayout;// 评价布局
    LinearLayout payStatusLayout;//支付状态
    LinearLayout payLayout;//支付布局
    LinearLayout evaluateContentLayout;//评价布局
    StarView starBar;

    private OrderPayListener listener;
    /**
     * setStatus also handles 4 (cancelled). Values outside 0 to 4 are stored but leave the views
     * unchanged.
     */
    private int status = 0;// 0:wait paying. 1:already pay 2:evaluating 3:已评论
    public OrderPayView(Context context) {
        super(context);
        initView(context);
    }

    public OrderPayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderPayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor ends here. The layout is inflated with this view as its parent, so the
     * lookups below search the newly added children.
     */
    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.view_order_price_detail, this);

        waitPayLayout = ViewFinder.findChildView(view, R.id.llWaitPay);
        alreadyPayLayout = ViewFinder.findChildView(view, R.id.llAlreadyPay);
        allCostText = ViewFinder.findChildView(view, R.id.tvAllcost);
        distanceText = ViewFinder.findChildView(view, R.id.tvDistance);
        evaluateText = ViewFinder.findChildView(view, R.id.tvEvaluate);
        priceText = ViewFinder.findChildView(view, R.id.tvPirce);
        evaluateLayout = ViewFinder.findChildView(view, R.id.llEvaluate);
        payStatusLayout = ViewFinder.findChildView(view, R.id.llPayStatus);
        payLayout = ViewFinder.findChildView(view, R.id.lllayoutPay);
        evaluateContentLayout = ViewFinder.findChildView(view, R.id.lllayoutEvaluate);
        closeImage = ViewFinder.findChildView(view, R.id.ivClose);
        submitText = ViewFinder.findChildView(view, R.id.tvSumbit);
        starBar = ViewFinder.findChildView(view, R.id.starBar);

        evaluateLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    /**
     * Status 2 only swaps to the rating pane and leaves the pay sub-layouts as they were. Every
     * other handled status first restores the pay pane.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case 0://待支付
                showPayLayout();
                waitPayLayout.setVisibility(VISIBLE);
                alreadyPayLayout.setVisibility(GONE);
                evaluateLayout.setVisibility(GONE);
                break;
            case 1://已支付、未评价
                showPayLayout();
                waitPayLayout.setVisibility(GONE);
                alreadyPayLayout.setVisibility(VISIBLE);
                evaluateLayout.setVisibility(VISIBLE);
                evaluateText.setText("评价一下乘客吧");
                break;
            case 2://评价
                showEvaluateLayout();
                break;
            case 3://完成评价

                showPayLayout();
                waitPayLayout.setVisibility(GONE);
                alreadyPayLayout.setVisibility(VISIBLE);
                evaluateLayout.setVisibility(VISIBLE);
                evaluateText.setText("我已评价");
                break;
            // Cancelled: the paid layout is shown and the evaluate row is hidden, so the row
            // cannot be tapped to open rating.
            case 4://已取消

                showPayLayout();
                waitPayLayout.setVisibility(GONE);
                alreadyPayLayout.setVisibility(VISIBLE);
                evaluateLayout.setVisibility(GONE);
                evaluateText.setText("已取消");
                break;
        }
    }

    /**
     * The same price string goes to both the total-cost label and the price label. A value that
     * StringUtils.isEmpty treats as empty keeps the previous text instead of clearing it.
     */
    public void setPriceInfo(String pricem,String distance){
        if (!StringUtils.isEmpty(pricem)) {
            allCostText.setText(pricem);
            priceText.setText(pricem);
        }
        if (!StringUtils.isEmpty(distance)) {
            distanceText.setText(distance);
        }
    }

    public void hideEvaluate(){
        evaluateLayout.setVisibility(GONE);
    }
    private void showPayLayout() {
        payLayout.setVisibility(VISIBLE);
        evaluateContentLayout.setVisibility(GONE);

    }

    /**
     * Each entry into the rating pane resets the stars to one, so a rating chosen earlier is lost
     * if the pane is left and reopened.
     */
    private void showEvaluateLayout() {
        payLayout.setVisibility(GONE);
        evaluateContentLayout.setVisibility(VISIBLE);
        starBar.setIntegerMark(true);
        starBar.setStarMark(1);//默认设置为1颗星
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:

                if (listener != null){
                    listener.onCloseClick(R.id.ivClose);
                }

                // Closing the rating pane returns to the paid, not-yet-rated view and sets status
                // to 1, whatever it was before.
                setStatus(1);
                break;
            case R.id.llEvaluate:
                // Once rated (status 3) the row does nothing. Opening the rating pane here does
                // not change the status field, so it keeps its previous value.
                if (status != 3){
                    showEvaluateLayout();
                }

                break;

            case R.id.tvSumbit:

                if (listener != null){

                    // The float mark is truncated, so 4.5 would be reported as 4.
                    float mark = starBar.getStarMark();
                    listener.onSubmit((int) mark);
                }

                break;
        }
    }

    public void setOrderPayListener(OrderPayListener listener){
        this.listener = listener;
    }



    public interface OrderPayListener{
        void onCloseClick(int id);
        void onSubmit(int score);
    }
}
