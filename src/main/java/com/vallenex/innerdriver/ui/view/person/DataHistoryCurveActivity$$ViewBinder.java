/*
 * Connects the views of a DataHistoryCurveActivity layout to its fields and sends clicks back to
 * it. bind finds each id in source with findRequiredView, casts the view to the field's type with
 * castView, and for left, ivDay, llService and llOrder also installs a listener that forwards to
 * onViewClicked. unbind clears the same twelve fields.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.vallenex.innerdriver.R;

public class DataHistoryCurveActivity$$ViewBinder<T extends DataHistoryCurveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error raised when the id is missing from source, so
        // a layout without this view fails at bind time instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = (ImageView) finder.castView(view, R.id.left, "field 'left'");
        // DebouncingOnClickListener swallows rapid repeat taps, so a burst of taps runs
        // onViewClicked once instead of opening several dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title and tvTime get no listener; they are only looked up and cast.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.ivDay, "field 'ivDay' and method 'onViewClicked'");
        target.ivDay = (ImageView) finder.castView(view, R.id.ivDay, "field 'ivDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // castView fails, naming chartService, if the view under this id is not a LineChart.
        target.chartService = (LineChart) finder.castView((View) finder.findRequiredView(source, R.id.chartService, "field 'chartService'"), R.id.chartService, "field 'chartService'");
        target.tvAverageScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAverageScore, "field 'tvAverageScore'"), R.id.tvAverageScore, "field 'tvAverageScore'");
        target.tvFrequency = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFrequency, "field 'tvFrequency'"), R.id.tvFrequency, "field 'tvFrequency'");
        target.chartOrder = (LineChart) finder.castView((View) finder.findRequiredView(source, R.id.chartOrder, "field 'chartOrder'"), R.id.chartOrder, "field 'chartOrder'");
        target.tvOrderSum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrderSum, "field 'tvOrderSum'"), R.id.tvOrderSum, "field 'tvOrderSum'");
        target.tvAveragePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAveragePrice, "field 'tvAveragePrice'"), R.id.tvAveragePrice, "field 'tvAveragePrice'");
        // llService and llOrder share onViewClicked with left and ivDay; the handler tells them
        // apart by view id.
        view = (View) finder.findRequiredView(source, R.id.llService, "field 'llService' and method 'onViewClicked'");
        target.llService = (LinearLayout) finder.castView(view, R.id.llService, "field 'llService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llOrder, "field 'llOrder' and method 'onViewClicked'");
        target.llOrder = (LinearLayout) finder.castView(view, R.id.llOrder, "field 'llOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Releases every view reference taken in bind, so the activity no longer holds its views;
        // code that reads these fields afterwards gets null.
        target.left = null;
        target.title = null;
        target.tvTime = null;
        target.ivDay = null;
        target.chartService = null;
        target.tvAverageScore = null;
        target.tvFrequency = null;
        target.chartOrder = null;
        target.tvOrderSum = null;
        target.tvAveragePrice = null;
        target.llService = null;
        target.llOrder = null;
    }
}
