// Stand-in for FlycoTabLayout's SlidingTabLayout: a row of the pager's titles that switches its pages and shows dots.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a LinearLayout that does not scroll, unlike the library's class, which extends
 * HorizontalScrollView and draws a sliding indicator under the selected tab.
 */
public class SlidingTabLayout extends LinearLayout {
    /**
     * The colours are fixed here, while the library lets callers set both and defaults to white
     * and translucent white.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private ViewPager viewPager;
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private float tabWidthDp;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Width of each tab in dp; 0 shares the row equally. */
    public void setTabWidth(float tabWidth) {
        tabWidthDp = tabWidth;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    private LayoutParams tabParams() {
        // Here a width of 0 shares the row equally, whereas the library sizes tabs to their
        // content unless told to space them equally.
        return tabWidthDp > 0 ? new LayoutParams(dp(tabWidthDp), ViewGroup.LayoutParams.MATCH_PARENT)
                : new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    /** Gives the pager an adapter over the fragments and makes one tab per title. */
    public void setViewPager(ViewPager vp, final String[] titleArray, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        viewPager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleArray[position];
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        removeAllViews();
        titles.clear();
        dots.clear();
        for (int i = 0; i < titleArray.length; i++) {
            addTab(i, titleArray[i]);
        }
        select(vp.getCurrentItem());
    }

    private void addTab(final int position, String title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(10), 0, dp(10));
        tab.addView(text);
        View dot = new View(getContext());
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.RED);
        dot.setBackground(round);
        dot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(dp(6), dp(6));
        dotParams.leftMargin = dp(3);
        dotParams.gravity = Gravity.TOP;
        dotParams.topMargin = dp(8);
        tab.addView(dot, dotParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position, true);
            }
        });
        titles.add(text);
        dots.add(dot);
        addView(tab, tabParams());
    }

    private void select(int position) {
        for (int i = 0; i < titles.size(); i++) {
            TextView text = titles.get(i);
            text.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            // The selected title always turns bold here, while the library bolds it only when
            // configured to.
            text.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
        select(currentTab);
    }

    public void showDot(int position) {
        if (position >= 0 && position < dots.size()) {
            dots.get(position).setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        if (position >= 0 && position < dots.size()) {
            dots.get(position).setVisibility(GONE);
        }
    }
}
