/*
 * Connects OrderReceivingActivity's fields and click handling to the views of its inflated layout.
 * bind looks up each required id in source, casts it to the field's type and assigns it on the
 * target. Four of the views (ivTel, ivChat, ivSafe and btnNav) also get a click listener that
 * forwards to target.onViewClicked, so one method handles all four. unbind only nulls the stored
 * fields and leaves those listeners on their views, so bind must run before any field is read.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

/**
 * T is bounded to OrderReceivingActivity so the fields it assigns and onViewClicked can be reached
 * directly on the target.
 */
public class OrderReceivingActivity$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.home.OrderReceivingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local reused for each lookup; every cast reads it right after the lookup that set
        // it, so the order of each pair matters.
        View view;
        // findRequiredView fails when the id is missing from source rather than returning null;
        // the quoted text names the field in that error message.
        view = finder.findRequiredView(source, R.id.tvNamePhone, "field 'tvNamePhone'");
        target.tvNamePhone = finder.castView(view, R.id.tvNamePhone, "field 'tvNamePhone'");
        view = finder.findRequiredView(source, R.id.tvStartLocal, "field 'tvStartLocal'");
        target.tvStartLocal = finder.castView(view, R.id.tvStartLocal, "field 'tvStartLocal'");
        view = finder.findRequiredView(source, R.id.tvEndLocal, "field 'tvEndLocal'");
        target.tvEndLocal = finder.castView(view, R.id.tvEndLocal, "field 'tvEndLocal'");
        view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.tvOrderStatusHint, "field 'tvOrderStatusHint'");
        target.tvOrderStatusHint = finder.castView(view, R.id.tvOrderStatusHint, "field 'tvOrderStatusHint'");
        // The text names both the field and the click method because this view feeds both the
        // ivTel field and the listener below.
        view = finder.findRequiredView(source, R.id.ivTel, "field 'ivTel' and method 'onViewClicked'");
        target.ivTel = finder.castView(view, R.id.ivTel, "field 'ivTel'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener()
        {

            // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a
            // double tap does not run onViewClicked twice.
            @Override
            public void doClick(View v)
            {
                target.onViewClicked( v );
            }
        });
        view = finder.findRequiredView(source, R.id.ivChat, "field 'ivChat' and method 'onViewClicked'");
        target.ivChat = finder.castView(view, R.id.ivChat, "field 'ivChat'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onViewClicked( v );
            }
        });
        // The views from here to llBottom only get fields; onViewClicked is not wired to any of
        // them.
        view = finder.findRequiredView(source, R.id.ivPassengerIcon, "field 'ivPassengerIcon'");
        target.ivPassengerIcon = finder.castView(view, R.id.ivPassengerIcon, "field 'ivPassengerIcon'");
        view = finder.findRequiredView(source, R.id.tvRealTimeFare, "field 'tvRealTimeFare'");
        target.tvRealTimeFare = finder.castView(view, R.id.tvRealTimeFare, "field 'tvRealTimeFare'");
        view = finder.findRequiredView(source, R.id.slideOrder, "field 'slideOrder'");
        target.slideOrder = finder.castView(view, R.id.slideOrder, "field 'slideOrder'");
        view = finder.findRequiredView(source, R.id.ivNavigation, "field 'ivNavigation'");
        target.ivNavigation = finder.castView(view, R.id.ivNavigation, "field 'ivNavigation'");
        view = finder.findRequiredView(source, R.id.llChat, "field 'llChat'");
        target.llChat = finder.castView(view, R.id.llChat, "field 'llChat'");
        view = finder.findRequiredView(source, R.id.llSpecialRealCost, "field 'llSpecialRealCost'");
        target.llSpecialRealCost = finder.castView(view, R.id.llSpecialRealCost, "field 'llSpecialRealCost'");
        view = finder.findRequiredView(source, R.id.rlHint, "field 'rlHint'");
        target.rlHint = finder.castView(view, R.id.rlHint, "field 'rlHint'");
        view = finder.findRequiredView(source, R.id.orderPay, "field 'orderPay'");
        target.orderPay = finder.castView(view, R.id.orderPay, "field 'orderPay'");
        view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.ivSafe, "field 'ivSafe' and method 'onViewClicked'");
        target.ivSafe = finder.castView(view, R.id.ivSafe, "field 'ivSafe'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onViewClicked( v );
            }
        });
        view = finder.findRequiredView(source, R.id.tvUnRead, "field 'tvUnRead'");
        target.tvUnRead = finder.castView(view, R.id.tvUnRead, "field 'tvUnRead'");
        // btnNav has no field on the target; it is looked up only to attach its click listener.
        view = finder.findRequiredView(source, R.id.btnNav, "method 'onViewClicked'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onViewClicked( v );
            }
        });
    }

    /**
     * Clears the same 19 fields bind assigned; btnNav had no field, so nothing is cleared for it.
     */
    @Override public void unbind(T target) {
        target.tvNamePhone = null;
        target.tvStartLocal = null;
        target.tvEndLocal = null;
        target.tvOrderStatus = null;
        target.tvOrderStatusHint = null;
        target.ivTel = null;
        target.ivChat = null;
        target.ivPassengerIcon = null;
        target.tvRealTimeFare = null;
        target.slideOrder = null;
        target.ivNavigation = null;
        target.llChat = null;
        target.llSpecialRealCost = null;
        target.rlHint = null;
        target.orderPay = null;
        target.mToolbar = null;
        target.llBottom = null;
        target.ivSafe = null;
        target.tvUnRead = null;
    }
}
