/*
 * Binds the ten view fields of a DataInfoActivity from source by id with findRequiredView and
 * castView. Only left also gets a debounced listener, which forwards to onViewClicked. unbind sets
 * the same ten fields back to null.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class DataInfoActivity$$ViewBinder<T extends DataInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the handler, and is used in the error raised if
        // the id is missing.
        view = (View) finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = (ImageView) finder.castView(view, R.id.left, "field 'left'");
        // Rapid repeat taps on the back view reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.tvGrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGrade, "field 'tvGrade'"), R.id.tvGrade, "field 'tvGrade'");
        target.tvIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvIncome, "field 'tvIncome'"), R.id.tvIncome, "field 'tvIncome'");
        target.tvTodayOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTodayOrder, "field 'tvTodayOrder'"), R.id.tvTodayOrder, "field 'tvTodayOrder'");
        target.tvGoodEvaluteRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGoodEvaluteRate, "field 'tvGoodEvaluteRate'"), R.id.tvGoodEvaluteRate, "field 'tvGoodEvaluteRate'");
        target.tvOrderComplateRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrderComplateRate, "field 'tvOrderComplateRate'"), R.id.tvOrderComplateRate, "field 'tvOrderComplateRate'");
        target.tvComplaintRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvComplaintRate, "field 'tvComplaintRate'"), R.id.tvComplaintRate, "field 'tvComplaintRate'");
        // llToday and llOrderReceiving are looked up and cast but get no listener.
        target.llToday = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llToday, "field 'llToday'"), R.id.llToday, "field 'llToday'");
        target.llOrderReceiving = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llOrderReceiving, "field 'llOrderReceiving'"), R.id.llOrderReceiving, "field 'llOrderReceiving'");
    }

    @Override
    public void unbind(T target) {
        // After this call every bound field is null.
        target.left = null;
        target.title = null;
        target.tvGrade = null;
        target.tvIncome = null;
        target.tvTodayOrder = null;
        target.tvGoodEvaluteRate = null;
        target.tvOrderComplateRate = null;
        target.tvComplaintRate = null;
        target.llToday = null;
        target.llOrderReceiving = null;
    }
}
