/*
 * Binds the twelve view fields of IntercityOrderActivity to views found by id in the inflated
 * layout. It also sends clicks from six views to the activity's single onClick, and unbind later
 * clears the fields. bind must run before the activity touches any of these fields. Each lookup
 * uses ButterKnife's required-view check, so a layout that lacks one of these ids fails during
 * bind and not at the first use of the view.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.view.CircleImageView;
import com.vallenex.innerdriver.view.TopTitleBar;
import com.vallenex.innerdriver.view.slide.SlideOrderView;

/**
 * ButterKnife's generic binder. T is IntercityOrderActivity or a subclass, so these assignments
 * reach the package-private fields of that activity directly.
 */
public class IntercityOrderActivity$$ViewBinder<T extends IntercityOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted description when the id is absent from source.
        // castView then converts the View to the declared type of the target field.
        target.tvStartDate = finder.castView((View) finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'"), R.id.tvStartDate, "field 'tvStartDate'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
        target.slideOrder = finder.castView((View) finder.findRequiredView(source, R.id.slideOrder, "field 'slideOrder'"), R.id.slideOrder, "field 'slideOrder'");
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'"), R.id.ivAvatar, "field 'ivAvatar'");
        target.tvStartLocal = finder.castView((View) finder.findRequiredView(source, R.id.tvStartLocal, "field 'tvStartLocal'"), R.id.tvStartLocal, "field 'tvStartLocal'");
        target.tvEndLocal = finder.castView((View) finder.findRequiredView(source, R.id.tvEndLocal, "field 'tvEndLocal'"), R.id.tvEndLocal, "field 'tvEndLocal'");
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
        // Reused for btnNav, the one view that is both stored in a field and given a click
        // handler, so the lookup happens only once.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btnNav, "field 'btnNav' and method 'onClick'");
        target.btnNav = finder.castView(view, R.id.btnNav, "field 'btnNav'");
        // The debouncing listener drops a repeat click that arrives before its posted re-enable
        // has run, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click goes to the same target.onClick, which tells the source apart
                // by view id.
                target.onClick(p0);
            }
        });
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
        target.llChat = finder.castView((View) finder.findRequiredView(source, R.id.llChat, "field 'llChat'"), R.id.llChat, "field 'llChat'");
        target.rlStatus = finder.castView((View) finder.findRequiredView(source, R.id.rlStatus, "field 'rlStatus'"), R.id.rlStatus, "field 'rlStatus'");
        target.tvUnRead = finder.castView((View) finder.findRequiredView(source, R.id.tvUnRead, "field 'tvUnRead'"), R.id.tvUnRead, "field 'tvUnRead'");
        ((View) finder.findRequiredView(source, R.id.ivSwitch, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The five views from here on (ivSwitch, ivSafe, ivChat, ivTel, ivLocation) get click
            // handlers but no fields. The activity has no reference to them apart from the View
            // passed to onClick.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ivSafe, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ivChat, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ivTel, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ivLocation, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the twelve fields set in bind. The click listeners stay attached to their
     * views and still point at target.
     */
    @Override
    public void unbind(T target) {
        target.tvStartDate = null;
        target.tvStatus = null;
        target.slideOrder = null;
        target.ivAvatar = null;
        target.tvStartLocal = null;
        target.tvEndLocal = null;
        target.tvPhone = null;
        target.btnNav = null;
        target.mToolbar = null;
        target.llChat = null;
        target.rlStatus = null;
        target.tvUnRead = null;
    }
}
