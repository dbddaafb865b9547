/*
 * Shows a two-tab screen for offline trips: a form that creates trips and a list of existing
 * trips. The tab bar is wired to the pager once views are ready. The form fragment calls back into
 * this activity to refresh the list and switch to it after an order is created or its payment
 * confirmed.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;

import java.util.ArrayList;

/**
 * Hosts two tabs. Index 0 is the new-trip form and index 1 is the trip list; showTripListTab and
 * refreshTripList depend on that order.
 */
public class OfflineOrderActivity extends BaseActivity implements BaseView {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    ArrayList<Fragment> fragments;

    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_order;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        // The order in which fragments are added decides their tab index and must match the titles
        // array. refreshTripList casts index 1.
        fragments = new ArrayList<>();
        fragments.add(new NewOfflineOrderFragment());
        fragments.add(new OfflineOrderListFragment());
        String titles[] = new String[]{"新增行程", "行程列表"};
        tabLayout.setViewPager(viewPager, titles, this, fragments);
    }


    public void showTripListTab() {
        tabLayout.setCurrentTab(1, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(Object response, int requestCode, String msg) {
        // This activity makes no requests of its own here. Replies are only logged with an empty
        // tag.
        Log.e("", msg);
    }

    @Override
    public void onError(int status, int requestCode, String msg) {
        Log.e("", msg);
    }

    /**
     * Reaches into the list fragment held at index 1 and asks it to reload its orders.
     */
    public void refreshTripList() {
        ((OfflineOrderListFragment) fragments.get(1)).refreshOrderList();
    }

}
