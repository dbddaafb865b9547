/*
 * Shows one step of an order flow as a top line, an optional HTML bottom line and a label on a
 * slide handle, and turns a rightward swipe of that handle into a step-change callback. setData or
 * setShowModel choose the list and index, and showItem fills the texts and parks the handle so
 * that only its last 50dp is on screen. Drag and release events from SlideView move the handle by
 * rewriting its left margin. A release close enough to the right end animates it to margin 0,
 * reports index + 1 to the StatusListener and parks it again. slideEnabled gates both drag and
 * release.
 */
package com.vallenex.innerdriver.view.slide;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.flow.FlowStep;

import java.util.ArrayList;
import java.util.List;

public class SlideOrderView extends LinearLayout {

    // 当前添加的view的顺序 从0开始
    private int index = 0;
    //屏幕的宽度
    int screenWidth;
    //屏幕的高度
    int screenHeight;
    // 传入的数据
    private List<FlowStep> models = new ArrayList<>();

    private Context context;
    private View rootView;
    private LinearLayout llLayout;
    private RelativeLayout rlLayout;
    private TextView topText;
    private TextView bottomText;
    private TextView slideText;

    //定义状态小，反之为大(资源文件中定义)
    private float smallTextSize = 0;
    private float largeTextSize = 0;
    private float mediumTextSize = 0;
    /**
     * 定义通过模型获取信息
     */
    private boolean showingModel = false;

    /**
     * Handle whose left margin inside its RelativeLayout parent is its position: getInitLeft()
     * when parked, 0 when fully slid.
     */
    private SlideView slideView;
    /**
     * While false, drags and releases of the handle are ignored (finished or locked orders).
     */
    private boolean slideEnabled = true;


    public SlideOrderView(Context context) {
        super(context);
        initView(context);
    }

    public SlideOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SlideOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 设置数据源
     */
    public void setData(int index, List<FlowStep> textList) {
        // No bounds check here; when index is outside textList, showItem leaves the texts as they
        // were but still resets the handle.
        this.index = index;
        this.models = textList;
        showItem(index);
    }

    /**
     * 通过查询情况来设置
     */
    public void setShowModel(FlowStep flowStep) {
        // Replaces any list with a one-step list; showingModel stays true afterwards, as nothing
        // here clears it, so every later showItem colours the top line yellow.
        index = 0;
        List<FlowStep> list = new ArrayList<>();
        list.add(flowStep);
        this.models = list;
        showingModel = true;
        showItem(index);
    }

    public void hideContent() {
        llLayout.setVisibility(GONE);
    }

    public void showContent() {
        llLayout.setVisibility(VISIBLE);
    }

    public void showItem(int index) {
        // Guards an empty list and an index past the end; in either case the text views keep their
        // previous content while the layout below is still reset.
        if (!models.isEmpty() && models.size() > index) {
            FlowStep model = this.models.get(index);
            // A non-empty bottom text switches both lines to the two-line sizes and is parsed as
            // HTML; otherwise the bottom line is GONE and the top line takes the single-line size.
            if (!StringUtils.isEmpty(model.getCurrentBottomShow())) {
                showBottomText();
                bottomText.setText(Html.fromHtml(model.getCurrentBottomShow()));
            } else {
                hideBottomText();
            }
            topText.setText(model.getCurrentTopShow());
            slideText.setText(model.getSlideShow());
            if (showingModel) {
                topText.setTextColor(ContextCompat.getColor(this.context, R.color.yellow_color));
            }
        }
        // Parks the handle: with screenWidth 1080 px and 50dp = 150 px, leftMargin is -930, so
        // only the rightmost 150 px show. This equals SlideView.getInitLeft(), which a
        // non-completing release animates back to.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 60.0F));
        layoutParams.leftMargin = -(screenWidth - DensityUtils.dp2px(context, 50.0F));
        slideView.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams llparams = (LayoutParams) llLayout.getLayoutParams();
        // Fixes the text row to the full screen width and the same 60dp height as the handle.
        llparams.width = screenWidth;
        llparams.height = DensityUtils.dp2px(context, 60.0F);
        llLayout.setLayoutParams(llparams);
    }

    /**
     * Calls showBottomText after setting the text so the sizes switch to the two-line pair; the
     * next showItem replaces this text from the model.
     */
    public void setBottomShow(Spanned spanned) {
        bottomText.setText(spanned);
        showBottomText();
    }

    private void showBottomText() {
        this.bottomText.setVisibility(VISIBLE);
        this.topText.setVisibility(VISIBLE);
        this.topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
        this.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);

    }


    private void hideBottomText() {
        this.bottomText.setVisibility(GONE);
        this.topText.setVisibility(VISIBLE);
        this.topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        this.context = context;
        // The top line alone gets smallTextSize (sp_17); when both lines show, the top gets
        // largeTextSize (sp_15) and the bottom mediumTextSize (sp_13).
        smallTextSize = getResources().getDimensionPixelSize(R.dimen.sp_17);
        largeTextSize = getResources().getDimensionPixelSize(R.dimen.sp_15);
        mediumTextSize = getResources().getDimensionPixelSize(R.dimen.sp_13);
        index = 0;
        // Inflates with this view as root, so the finds below search the attached layout; showItem
        // has to run after both the finds and screenWidth, which it reads.
        rootView = View.inflate(context, R.layout.view_slide_order, this);
        slideView = (SlideView) rootView.findViewById(R.id.slide);
        slideText = (TextView)rootView.findViewById(R.id.tvSlide);
        topText = (TextView) rootView.findViewById(R.id.tvCurrentTop);
        bottomText = (TextView) rootView.findViewById(R.id.tvCurrentBottom);
        rlLayout = (RelativeLayout) rootView.findViewById(R.id.rlLayout);
        llLayout = (LinearLayout) rootView.findViewById(R.id.ll);
        // 得到DisplayMetrics对象
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 然后就是可以通过dm这个对象就可以获取各种屏幕参数了
        //屏幕的宽度
        screenWidth = dm.widthPixels;
        //屏幕的高度
        screenHeight = dm.heightPixels;
        showItem(index);
        slideView.setTouchListener(new SlideView.SlideListener() {
            @Override
            public void onDrag(int left, int top, int right, int bottom) {
                // Each drag sets leftMargin to the left that SlideView has already clamped, so the
                // handle follows the finger.
                if (!slideEnabled) {
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slideView.getLayoutParams();
                params.leftMargin = left;
                slideView.setLayoutParams(params);
            }

            @Override
            public void onRelease(int left, int top, int right, int bottom, int isMove) {
                if (!slideEnabled) {
                    return;
                }
                ValueAnimator animator = null;
                // Flag 0 means the handle was released within threshold of the right end, so the
                // slide finishes at margin 0; flags 1 and 2 send it back to the parked position.
                if (isMove == 0) {
                    animator = createAnimator(left, 0, isMove);
                } else {
                    animator = createAnimator(left, slideView.getInitLeft(), isMove);
                }
                animator.start();


            }
        });
    }

    /**
     * Locks the handle at its start position; the steps stay visible.
     */
    public void disableSlide() {
        // showItem re-parks the handle, so a half-dragged handle jumps back at once without
        // animation.
        slideEnabled = false;
        showItem(index);
    }

    public void enableSlide() {
        slideEnabled = true;
    }

    /**
     * index changes only through setData, setShowModel and initView; a completed slide reports
     * index + 1 but does not store it.
     */
    public int getIndex() {
        return index;
    }

    private ValueAnimator createAnimator(int start, int end, final int flag) {
        // Animates leftMargin from the release position to end; flag is the release flag passed
        // through from onRelease.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slideView.getLayoutParams();
                params.leftMargin = value;
                slideView.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a completed slide (flag 0) with a listener set reports the next step and
                // re-parks the handle through showItem; otherwise the handle stays where the
                // animation ended.
                if (flag == 0 && statusListener != null) {
                    statusListener.onIndexChanged(index + 1);
                    showItem(index);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return animator;
    }

    private StatusListener statusListener;

    /**
     * Receives index + 1 after each completed slide.
     */
    public interface StatusListener {
        /**
         * 设置currentStep
         *
         * @param currentStep the current step.
         */
        void onIndexChanged(int currentStep);
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

}
