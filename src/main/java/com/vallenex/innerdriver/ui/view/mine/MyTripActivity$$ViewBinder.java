/*
 * Connects MyTripActivity's three view fields to their layout views and clears them again. bind
 * looks up each view by id in source and casts it to the field's type; a missing view fails with
 * the quoted field name. unbind sets every field to null so the activity no longer holds the
 * views.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallenex.innerdriver.R;

public class MyTripActivity$$ViewBinder<T extends MyTripActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyView = finder.castView((View) finder.findRequiredView(source, R.id.recyView, "field 'recyView'"), R.id.recyView, "field 'recyView'");
        target.swipeLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'"), R.id.swipe_layout, "field 'swipeLayout'");
        target.noViewLl = finder.castView((View) finder.findRequiredView(source, R.id.no_view_ll, "field 'noViewLl'"), R.id.no_view_ll, "field 'noViewLl'");
    }

    @Override
    public void unbind(T target) {
        target.recyView = null;
        target.swipeLayout = null;
        target.noViewLl = null;
    }
}
