/*
 * Shows a driver's daily statistics as a paged list, five rows per request. initTitle sends the
 * first request with a progress indicator. Refresh and load-more reach loadData, which runs the
 * base handling and then requests with the inherited page. onSuccess replaces the list on refresh
 * and appends otherwise, switching between the list and the empty view. onError undoes a failed
 * load-more's page step.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.DayDataAdapter;
import com.vallenex.innerdriver.model2.DailyIncome;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.review.SettingsPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.utils.ExceptionLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DayDataFragment extends BaseFragment<SettingsPresenter> implements BaseView {

    @Bind(R.id.recyDay)
    RecyclerView recyDay;
    private DayDataAdapter adapter;
    /**
     * The adapter keeps this same instance, so it is only cleared and appended to, never replaced;
     * otherwise notifyDataSetChanged would show stale rows.
     */
    private List<DailyIncome> dayDataList = new ArrayList<>();
    @Bind(R.id.no_view_ll)
    LinearLayout noViewLl;

    public static DayDataFragment newInstance() {
        Bundle bundle = new Bundle();
        DayDataFragment dialog = new DayDataFragment();
        // The arguments bundle is always empty.
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_data;
    }

    @Override
    protected void initData() {
        adapter = new DayDataAdapter(dayDataList, context);
        recyDay.setLayoutManager(new ExceptionLinearLayoutManager(context));
        recyDay.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initRefresh();
    }

    @Override
    protected void loadData(int page, LoadType loadType) {
        // Base handling runs first, so the request below reads page and loadType as updated by it.
        super.loadData(page, loadType);
        requestDailyStatistics();
    }

    @Override
    protected void initTitle() {
        // The first page is requested here, with a progress indicator.
        requestDailyStatistics();
        showProgress();
    }

    private void requestDailyStatistics() {
        params = getParams();
        params.put("pageNum", page);
        // Five rows per page.
        params.put("pageSize", 5);
        presenter.getDriverDailyStatistics(params);
    }

    /*
        处理网络请求返回的数据
     */
    @Override
    public void onSuccess(Object data, int requestCode, String msg) {
        hideProgress();
        if (requestCode == ApiCodes.GET_DRIVER_DAILY_STATISTICS) {
            List<DailyIncome> dayDataTemp = JSONArray.parseArray(data.toString(), DailyIncome.class);
            // The empty view shows only when nothing would be listed: a refresh returned no rows,
            // or the list is empty and so is the reply. A load-more that returns no rows keeps the
            // existing rows visible.
            if ((loadType == LoadType.REFRESH || dayDataList.size() == 0) && dayDataTemp.size() == 0) {
                noViewLl.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                noViewLl.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (loadType == LoadType.REFRESH) {
                // A refresh drops old rows before adding, so reloading page one doesn't duplicate
                // them.
                dayDataList.clear();
            }
            dayDataList.addAll(dayDataTemp);
            adapter.notifyDataSetChanged();
        }
        // Both are called, so whichever indicator is running stops, including after a reply with
        // another code.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /*
        处理网络请求错误信息
     */
    @Override
    public void onError(int status, int what, String msg) {
        if (loadType == LoadType.LOADMORE) {
            // Only load-more steps page back; a failed refresh leaves page unchanged.
            page--;
        }
        hideProgress();
        // Both loading indicators stop even on failure, so the list can be pulled again.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
