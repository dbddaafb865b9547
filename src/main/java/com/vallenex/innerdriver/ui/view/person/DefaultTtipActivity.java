/*
 * Shows the driver's default trips in a RecyclerView with an empty-state view, and opens
 * DefaultTripAddActivity to add or edit a trip. setListeners sets the title bar's right action to
 * open a blank form, seeds tripList with one sample trip, builds the adapter and then updates the
 * empty view. Row taps and the edit button open the form carrying the tapped trip. The delete and
 * default-checkbox children only show toasts.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.AddressAdapter;
import com.vallenex.innerdriver.order2.OrderSummary;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

public class DefaultTtipActivity extends BaseActivity {

    @Bind(R.id.titleBar)
    TopTitleBar titleBar;
    @Bind(R.id.noDataView)
    View noDataView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerview;

    /**
     * Null until setUpTripAdapter runs; the null check there keeps the adapter and its listeners
     * from being created twice.
     */
    AddressAdapter tripAdapter;

    /**
     * This is the list handed to the adapter; updateEmptyView decides visibility from its size.
     */
    private List<OrderSummary> tripList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_ttip;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

        titleBar.setRightText("添加默认行程");
        titleBar.setRightTextVisibility(View.VISIBLE);
        // Passing null opens the form with an empty bundle, which means adding a new trip.
        titleBar.setRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditPage(null);
            }
        });

        // Sample trip entry
        OrderSummary trip = new OrderSummary("001", "合肥", "黄山", "", "25", "02", "2小时", "", 10L, 0, 0, 1);

        // This entry is added before the adapter is built, so the first updateEmptyView call hides
        // the empty view.
        tripList.add(trip);

        setUpTripAdapter();
        // Must run after tripList is filled, since it reads only the list's current size.
        updateEmptyView();
    }

    @Override
    protected void initData() {

    }


    // Shows the empty view when there are no trips
    void updateEmptyView() {

        // Zero trips shows the placeholder; one or more hides it with GONE so it takes no layout
        // space.
        if (tripList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }

    }

    // Sets up the trip list adapter once
    private void setUpTripAdapter() {
        if (tripAdapter == null) {

            tripAdapter = new AddressAdapter(tripList);

            mRecyclerview.setAdapter(tripAdapter);
            // The layout manager and divider are added only inside the null check, so dividers are
            // not stacked on repeated calls.
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            tripAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Reads the trip from the adapter's data at the clicked position rather than
                    // from tripList.
                    OrderSummary trip = (OrderSummary) adapter.getData().get(position);

                    switch (view.getId()) {
                        case R.id.txt_edit:
                            ToastUtils.showToast(context, "跳转修改界面");
                            openEditPage(trip);
                            break;
                        case R.id.txt_del:
                            ToastUtils.showToast(context, "执行删除接口");
                            break;
                        case R.id.cb_is_defualt:
                            ToastUtils.showToast(context, "执行修改状态接口");
                            break;
                    }
                }
            });
            tripAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderSummary trip = (OrderSummary) adapter.getData().get(position);
                    ToastUtils.showToast(context, "跳转修改界面");
                    openEditPage(trip);
                }
            });

        }
    }

    /**
     * A null trip produces an empty bundle; otherwise the trip is stored as a Serializable under
     * "tripModel" with "Type" set to "1".
     */
    private void openEditPage(OrderSummary trip) {
        Bundle bundle = new Bundle();

        if (trip != null) {
            bundle.putSerializable("tripModel", trip);
            bundle.putString("Type", "1");
        }

        // Starts DefaultTripAddActivity with the bundle as its extras.
        navigateWithExtras(DefaultTripAddActivity.class, bundle);
    }

}
