/*
 * Shows day and month data tabs, swapping DayDataFragment and MonthDataFragment inside llContent
 * through FragmentSwitcher. setListeners adds the day fragment directly and records it as the
 * switcher's current fragment, which switchTab then passes as the fragment being left. bindViews
 * must run first so the switcher exists. The month fragment is built only when its tab is first
 * chosen. Clicks on both tabs and on ivData arrive in onViewClicked, and ivData opens
 * DataInfoActivity.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.FragmentSwitcher;

public class ShowDataActivity extends BaseActivity implements BaseView {


    private DayDataFragment dayFragment;
    private MonthDataFragment monthFragment;
    private FragmentManager fragmentManager;
    private FragmentSwitcher fragmentSwitcher;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.llDay)
    LinearLayout llDay;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.llMonth)
    LinearLayout llMonth;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.tvMonth)
    TextView tvMonth;
    @Bind(R.id.ivData)
    ImageView ivData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_data;
    }

    @Override
    protected void bindViews() {
        fragmentSwitcher = new FragmentSwitcher();
    }

    @Override
    protected void setListeners() {
        dayFragment = DayDataFragment.newInstance();
        fragmentManager = getSupportFragmentManager();
        // commit schedules the add, so the day fragment attaches after this method returns rather
        // than at once.
        fragmentManager.beginTransaction().add(R.id.llContent, dayFragment).commit();
        fragmentSwitcher.currentFragment = dayFragment;
    }

    @Override
    protected void initData() {


    }

    /**
     * tabIndex 1 selects day and 2 selects month; the chosen tab shows its underline and green
     * text, while the other hides its line and takes the normal text colour, and any other value
     * changes nothing.
     */
    private void switchTab(int tabIndex) {
        switch (tabIndex) {
            case 1: // 日数据
                if (dayFragment == null) {
                    dayFragment = DayDataFragment.newInstance();
                }
                fragmentSwitcher.switchFragment(
                        fragmentSwitcher.currentFragment,
                        dayFragment,
                        R.id.llContent,
                        fragmentManager
                );
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                tvDay.setTextColor(ContextCompat.getColor(context, R.color.green_color2));
                tvMonth.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                break;
            case 2: // 月数据
                if (monthFragment == null) {
                    monthFragment = MonthDataFragment.newInstance();
                }
                fragmentSwitcher.switchFragment(
                        fragmentSwitcher.currentFragment,
                        monthFragment,
                        R.id.llContent,
                        fragmentManager
                );
                line2.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                tvMonth.setTextColor(ContextCompat.getColor(context, R.color.green_color2));
                tvDay.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                break;
            default:
                break;
        }
    }

    /**
     * Request results and errors are ignored on this screen.
     */
    @Override
    public void onSuccess(Object o, int requestCode, String message) {

    }

    @Override
    public void onError(int status, int requestCode, String error_message) {

    }


    @OnClick({R.id.llDay, R.id.llMonth, R.id.ivData})
    public void onViewClicked(View view) {
        // Ids other than the three bound ones fall through and do nothing.
        switch (view.getId()) {
            case R.id.llDay:
                switchTab(1);
                break;
            case R.id.llMonth:
                switchTab(2);
                break;
            case R.id.ivData:
              navigateTo(DataInfoActivity.class);
                break;
        }
    }
}
