/*
 * Order-taking panel with four display states chosen by setShowState: ready to start, taking
 * orders, waiting for a passenger and on a trip. The state decides which layouts and button text
 * show and whether the WaterWaveView animation runs. Entering the taking-orders state also posts a
 * delayed slide-in of the order layout. Taps on the safety, stop, start and pattern controls
 * become a numeric id. That id goes to the ReceiveListener together with the current state, so the
 * listener can react differently in each state.
 */
package com.vallenex.innerdriver.view.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.ViewFinder;
import com.vallenex.innerdriver.utils.anim.AnimUtils;
import com.vallenex.innerdriver.view.WaterWaveView;

/**
 * 描述：接单状态
 */

public class OrderReceivingView extends LinearLayout implements View.OnClickListener {
    RelativeLayout orderLayout;
    LinearLayout startReceiveLayout;//开始接单布局
    TextView startOrderText;//开始接单可以接单
    LinearLayout stopOrderLayout;
    TextView startOrderButton;//开始接单按钮
    WaterWaveView waterWaveView;//不断扩散的小water
    LinearLayout safetyLayout;//安全部分
    TextView patternText;

    private Context context;
    /**
     * Holds the last value passed to setShowState, starting at 0. It is sent with every click and
     * returned by getShowTag.
     */
    private int showTag = 0;
    private int startRadius;//原始半径
    private int endRadius;//动画结束半径
    private ReceiveListener listener;

    private AnimUtils animationHelper;

    private Runnable showOrderRunnable;

    public OrderReceivingView(Context context) {
        super(context);
        initView(context);
    }

    public OrderReceivingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderReceivingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.include_order_receiving, this);

        waterWaveView = ViewFinder.findChildView(view, R.id.water);
        safetyLayout = ViewFinder.findChildView(view, R.id.llSafety);
        startOrderButton = ViewFinder.findChildView(view, R.id.start_order_bn);
        stopOrderLayout = ViewFinder.findChildView(view, R.id.stop_order_ll);
        orderLayout = ViewFinder.findChildView(view, R.id.rlOrder);
        startOrderText = ViewFinder.findChildView(view, R.id.tvStartOrder);
        patternText = ViewFinder.findChildView(view, R.id.tvPattern);
        startReceiveLayout = ViewFinder.findChildView(view, R.id.llStartReceOrder);
        safetyLayout.setOnClickListener(this);
        stopOrderLayout.setOnClickListener(this);
        startOrderText.setOnClickListener(this);
        patternText.setOnClickListener(this);

        // The maximum radius is in pixels: a 1080 px wide screen gives 1080 / 2 + 100 = 640 px.
        // The starting radius is 40 dp converted for the device density.
        int w = getResources().getDisplayMetrics().widthPixels;
        waterWaveView.setDuration(5000); //duration:单个波纹的扩散时间
        waterWaveView.setMaxRadius(w / 2 + 100);
        waterWaveView.setInitialRadius(DensityUtils.dp2px(context, 40));
        waterWaveView.setStyle(Paint.Style.FILL);
        waterWaveView.setSpeed(1000); //speed:多少毫秒扩散一个波纹
        waterWaveView.setColor(Color.parseColor("#1aac19"));
        waterWaveView.setInterpolator(new LinearOutSlowInInterpolator());

        animationHelper = new AnimUtils();

        startRadius = DensityUtils.dp2px(context, 85);
        endRadius = DensityUtils.dp2px(context, 85);

    }


    @Override
    public void onClick(View view) {
        // Clicks are ignored while no listener is set. The ids sent are 0 for safety, 1 for stop,
        // 2 for start and 3 for pattern.
        if (listener != null) {
            if (view.getId() == R.id.llSafety) {
                listener.onStateSelected(0, showTag);
            } else if (view.getId() == R.id.stop_order_ll) {
                listener.onStateSelected(1, showTag);
            } else if (view.getId() == R.id.tvStartOrder) {
                listener.onStateSelected(2, showTag);
            } else if (view.getId() == R.id.tvPattern) {
                listener.onStateSelected(3, showTag);
            }
        }
    }

    public void setShowState(int showType) {
        this.showTag = showType;
        // Cancelling first means a slide-in posted by an earlier state 1 cannot reveal orderLayout
        // after a quick switch to another state.
        orderLayout.removeCallbacks(showOrderRunnable);

        // Only the Y offset moves. It starts one full own height below the final position
        // (relative value 1) and ends at 0, so the view slides up into place over 400 ms.
        final Animation rightInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        rightInAnim.setDuration(400);

        // Values outside 0 to 3 match no case. showTag is still updated and any pending slide-in
        // is cancelled, but no view changes.
        switch (showType) {
            // The ready state hides the order layout at once and stops the waves.
            case 0://可接单
                orderLayout.setVisibility(View.GONE);
                startReceiveLayout.setVisibility(VISIBLE);
                stopWave();
                break;
            case 1://接单状态
                // orderLayout is not hidden here. If it was already visible, it stays shown and
                // replays the slide when the runnable fires.
                startReceiveLayout.setVisibility(View.GONE);

                safetyLayout.setVisibility(VISIBLE);
                stopOrderLayout.setVisibility(View.VISIBLE);
                startOrderButton.setText("接单中");
                startOrderButton.setBackgroundResource(R.drawable.circle_bg);
                startWave();

                // orderLayout appears 500 ms later with the slide. The posted runnable is removed
                // if the state changes within that time.
                showOrderRunnable = new Runnable() {
                    @Override
                    public void run() {
                        orderLayout.setVisibility(VISIBLE);
                        orderLayout.startAnimation(rightInAnim);
                    }
                };
                orderLayout.postDelayed(showOrderRunnable, 500);
                break;
            // The waiting and trip states differ only in label and background. Both show
            // orderLayout at once without animation and stop the waves directly on the view.
            case 2://等客中
                orderLayout.setVisibility(VISIBLE);
                startReceiveLayout.setVisibility(View.GONE);
                stopOrderLayout.setVisibility(View.GONE);
                startOrderButton.setText("等客中");
                waterWaveView.stop();
                startOrderButton.setBackgroundResource(R.drawable.circle_bg_orange);
                break;
            case 3://行程中
                orderLayout.setVisibility(VISIBLE);
                startReceiveLayout.setVisibility(View.GONE);
                stopOrderLayout.setVisibility(View.GONE);
                startOrderButton.setText("行程中");
                waterWaveView.stop();
                startOrderButton.setBackgroundResource(R.drawable.circle_bg);
                break;


        }
    }

    public int getShowTag(){
        return showTag;
    }


    public void startWave() {
        if (waterWaveView != null) {
            waterWaveView.start();
        }
    }

    public void stopWave() {
        if (waterWaveView != null) {
            waterWaveView.stop();
        }
    }


    /**
     * Exposes the pattern label so callers can change its text; taps on this same view report id
     * 3.
     */
    public TextView getTvPattern() {
        return patternText;
    }

    public void setOrderReceClickLisenter(ReceiveListener listener) {
        this.listener = listener;
    }

    public interface ReceiveListener {

        void onStateSelected(int id, int status);
    }
}
