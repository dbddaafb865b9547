/*
 * Shows income detail lines page by page in a RecyclerView, with pull-to-refresh and load-more
 * from the base activity. Each page request goes through the presenter. onSuccess replaces the
 * list on refresh or appends to it otherwise, and switches between the list and the empty view.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.IncomeParticularsAdapter;
import com.vallenex.innerdriver.bean.particulars.IncomeParticular;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.account.ReportPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeParticularsActivity extends BaseActivity<ReportPresenter> implements BaseView {


	@Bind(R.id.recyParticulars)
	RecyclerView    recyParticulars;
	@Bind(R.id.no_view_ll)
	LinearLayout    noViewLl;
	private IncomeParticularsAdapter adapter;
	/**
	 * Never reassigned: each page is cleared into or appended to this same list, the one the
	 * adapter was built with.
	 */
	private List<IncomeParticular> items = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_income_particulars;
	}

	@Override
	protected void bindViews() {
	}

	@Override
	protected void setListeners() {
		// refreshLayout, which both callbacks finish, belongs to the base activity.
		initRefresh();

		adapter = new IncomeParticularsAdapter(items, context);
		recyParticulars.setLayoutManager(new LinearLayoutManager(context));
		recyParticulars.setAdapter(adapter);

	}

	@Override
	protected void initData() {
		loadPage(pageIndex);
		// The first page uses the base pageIndex as it stands, and whichever callback answers
		// closes the spinner.
		showProgress();
	}

	@Override
	protected void loadPage(int position, RefreshMode refreshMode) {
		// The base version runs first, then the private overload sends the request for that page.
		super.loadPage(position, refreshMode);
		loadPage(position);
	}

	private void loadPage(int position) {
		requestParams = getRequestParams();
		requestParams.put("pageNum", position);
		presenter.getIncomeLineStatistics(requestParams);
	}

	@Override
	public void onSuccess(Object object, int code, String msg) {
		// Only code 20004 carries a page. Any other code only dismisses the progress dialog and indicators.
		if (code == ApiCodes.GET_INCOME_LINE_STATISTICS) {
			List<IncomeParticular> itemList = JSONArray.parseArray(object.toString(), IncomeParticular.class);
			// The empty view shows only when the new page is empty and the current list is empty or
			// being refreshed. An empty later page keeps existing rows visible.
			if (itemList.size() == 0 && (items.size() == 0 || loadMode == RefreshMode.REFRESH)) {
				noViewLl.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
			} else {
				noViewLl.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
			// Clearing happens after the visibility check, so that check still sees the old row
			// count.
			if (loadMode == RefreshMode.REFRESH) {
				items.clear();
			}
			items.addAll(itemList);

			adapter.notifyDataSetChanged();
		}

		refreshLayout.finishLoadMore();
		refreshLayout.finishRefresh();
		dismissProgress();
	}

	@Override
	public void onError(int status, int requestCode, String desc) {
		// A failed load-more lowers pageIndex by one, while a failed refresh leaves it unchanged.
		// Both indicators and the spinner stop before the toast.
		if (loadMode == RefreshMode.LOADMORE) {
			pageIndex--;
		}
		refreshLayout.finishLoadMore();
		refreshLayout.finishRefresh();
		dismissProgress();
		ToastUtils.showText(context, desc);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
