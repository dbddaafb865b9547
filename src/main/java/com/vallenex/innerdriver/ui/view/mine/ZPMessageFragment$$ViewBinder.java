/*
 * Looks up the four required views of the message fragment by id and stores them in the target's
 * fields, cast to each field's type; the noDataView field is stored as a plain View. unbind clears
 * the same four fields. Each description string names the field in the error ButterKnife reports
 * when a required view is missing.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallenex.innerdriver.R;

public class ZPMessageFragment$$ViewBinder<T extends ZPMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvMessage, "field 'rvMessage'");
        target.rvMessage = finder.castView(view, R.id.rvMessage, "field 'rvMessage'");
        view = finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'");
        target.hintTv = finder.castView(view, R.id.hint_tv, "field 'hintTv'");
        view = finder.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
        target.noDataView = view;
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.swipe_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field here means later code in the fragment must null-check views
        // that are touched after unbind.
        target.rvMessage = null;
        target.hintTv = null;
        target.noDataView = null;
        target.refreshLayout = null;
    }
}
