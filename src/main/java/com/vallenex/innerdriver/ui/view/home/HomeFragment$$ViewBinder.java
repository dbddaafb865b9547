/*
 * Binds HomeFragment's six view fields to views in its inflated layout and clears them again. bind
 * looks up each id with findRequiredView, which takes the field description for its error message,
 * and castView then converts the view to the field's declared type. unbind sets the same six
 * fields back to null.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.view.SocketStatusView;
import com.vallenex.innerdriver.view.order.OrderReceivingView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each lookup is followed straight away
        // by the cast and assignment for that field, so the order of the pairs does not matter.
        View view;
        view = (View) finder.findRequiredView(source, R.id.orderRece, "field 'orderRece'");
        target.orderRece = (OrderReceivingView) finder.castView(view, R.id.orderRece, "field 'orderRece'");
        view = (View) finder.findRequiredView(source, R.id.recyOrder, "field 'recyOrder'");
        target.recyOrder = (RecyclerView) finder.castView(view, R.id.recyOrder, "field 'recyOrder'");
        view = (View) finder.findRequiredView(source, R.id.llIncome, "field 'llIncome'");
        target.llIncome = (LinearLayout) finder.castView(view, R.id.llIncome, "field 'llIncome'");
        view = (View) finder.findRequiredView(source, R.id.tvOnlineTime, "field 'tvOnlineTime'");
        target.tvOnlineTime = (TextView) finder.castView(view, R.id.tvOnlineTime, "field 'tvOnlineTime'");
        view = (View) finder.findRequiredView(source, R.id.socketStatus, "field 'socketStatus'");
        target.socketStatus = (SocketStatusView) finder.castView(view, R.id.socketStatus, "field 'socketStatus'");
        // noDataView is declared as a plain View, so it is assigned without a castView step.
        view = (View) finder.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
        target.noDataView = view;
    }

    @Override
    public void unbind(T target) {
        target.orderRece = null;
        target.recyOrder = null;
        target.llIncome = null;
        target.tvOnlineTime = null;
        target.socketStatus = null;
        target.noDataView = null;
    }
}
