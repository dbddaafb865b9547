/*
 * Generated ButterKnife binder that fills the view fields of a MonthDataFragment from an inflated
 * view tree and clears them again. bind looks up each required view by id, casts it to the
 * declared field type and stores it on the target. It also routes clicks on the two date rows to
 * the target's onViewClicked. unbind sets every bound field back to null, so the fragment holds no
 * view references after its views are torn down. bind must run before the fragment touches any of
 * these fields.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.PieChart;
import com.vallenex.innerdriver.R;

public class MonthDataFragment$$ViewBinder<T extends MonthDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method that depend on this id, and
        // ButterKnife uses it in the error it raises when the view is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.llStartTime, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = (LinearLayout) finder.castView(view, R.id.llStartTime, "field 'llStartTime'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The end-time row uses the same onViewClicked handler as the start row, and the handler
        // tells the two apart by the clicked view's id.
        view = (View) finder.findRequiredView(source, R.id.llEndTime, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = (LinearLayout) finder.castView(view, R.id.llEndTime, "field 'llEndTime'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining ids are bound only as fields, with no listeners attached.
        view = (View) finder.findRequiredView(source, R.id.ivStartTime, "field 'ivStartTime'");
        target.ivStartTime = (ImageView) finder.castView(view, R.id.ivStartTime, "field 'ivStartTime'");
        view = (View) finder.findRequiredView(source, R.id.ivEndTime, "field 'ivEndTime'");
        target.ivEndTime = (ImageView) finder.castView(view, R.id.ivEndTime, "field 'ivEndTime'");
        view = (View) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
        view = (View) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
        view = (View) finder.findRequiredView(source, R.id.chartRunningWater, "field 'chartRunningWater'");
        target.chartRunningWater = (PieChart) finder.castView(view, R.id.chartRunningWater, "field 'chartRunningWater'");
        view = (View) finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.tvAward, "field 'tvAward'");
        target.tvAward = (TextView) finder.castView(view, R.id.tvAward, "field 'tvAward'");
        view = (View) finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
        target.tvOther = (TextView) finder.castView(view, R.id.tvOther, "field 'tvOther'");
        view = (View) finder.findRequiredView(source, R.id.tvOrderSum, "field 'tvOrderSum'");
        target.tvOrderSum = (TextView) finder.castView(view, R.id.tvOrderSum, "field 'tvOrderSum'");
        view = (View) finder.findRequiredView(source, R.id.tvMileage, "field 'tvMileage'");
        target.tvMileage = (TextView) finder.castView(view, R.id.tvMileage, "field 'tvMileage'");
        view = (View) finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
        target.tvNodata = (TextView) finder.castView(view, R.id.tvNodata, "field 'tvNodata'");
    }

    @Override
    public void unbind(T target) {
        target.llStartTime = null;
        target.llEndTime = null;
        target.ivStartTime = null;
        target.ivEndTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.chartRunningWater = null;
        target.tvMoney = null;
        target.tvAward = null;
        target.tvOther = null;
        target.tvOrderSum = null;
        target.tvMileage = null;
        target.tvNodata = null;
    }
}
