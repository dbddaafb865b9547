/*
 * Binds MainActivity's views to its fields and routes its clicks through ButterKnife's Finder.
 * bind looks up each id in source, casts the view to the field's type and stores it on the target.
 * For left, right, left_rl, right_rl and tvRetry, it also attaches a listener that forwards the
 * tap to target.onClicks, so one method handles all five. unbind clears the same fields
 * afterwards, so it is meant to follow bind.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes this description when the id is missing
        // from source, so a layout that lacks any of these ids stops binding here.
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClicks'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        // The debouncing listener drops taps that arrive before an earlier one is processed, so a
        // quick double tap calls onClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // castView reports the same kind of error if the found view is not the field's declared
        // type.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClicks'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = finder.findRequiredView(source, R.id.left_rl, "field 'left_rl' and method 'onClicks'");
        target.left_rl = finder.castView(view, R.id.left_rl, "field 'left_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = finder.findRequiredView(source, R.id.right_rl, "field 'right_rl' and method 'onClicks'");
        target.right_rl = finder.castView(view, R.id.right_rl, "field 'right_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.imgDot = finder.castView(finder.findRequiredView(source, R.id.imgDot, "field 'imgDot'"), R.id.imgDot, "field 'imgDot'");
        // noNetView goes in as a plain View with no castView, so any view type with this id is
        // accepted.
        target.noNetView = finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
        target.llLoading = finder.castView(finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'"), R.id.llLoading, "field 'llLoading'");
        target.llNoData = finder.castView(finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'"), R.id.llNoData, "field 'llNoData'");
        // tvRetry is looked up only to attach its listener, so no field is set here and unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tvRetry, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field lets the views be released while the activity object lives on.
        target.left = null;
        target.tvTitle = null;
        target.llContent = null;
        target.right = null;
        target.left_rl = null;
        target.right_rl = null;
        target.imgDot = null;
        target.noNetView = null;
        target.llLoading = null;
        target.llNoData = null;
    }
}
