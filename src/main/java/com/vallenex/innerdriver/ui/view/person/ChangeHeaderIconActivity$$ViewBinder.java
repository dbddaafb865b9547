/*
 * Binds the five header views of a ChangeHeaderIconActivity by id, each required to exist. It
 * attaches click listeners to left, ivHeadIcon and tvChange, and all three forward the clicked
 * view to the activity's single onViewClicked, which switches on the view id.
 * DebouncingOnClickListener filters repeated rapid clicks. unbind nulls the five fields but leaves
 * the listeners attached to the views.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class ChangeHeaderIconActivity$$ViewBinder<T extends ChangeHeaderIconActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        // The view is passed on so that onViewClicked can tell the three buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.ivHeadIcon, "field 'ivHeadIcon' and method 'onViewClicked'");
        target.ivHeadIcon = finder.castView(view, R.id.ivHeadIcon, "field 'ivHeadIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The required-view message names both the field and the method, so a missing id reports
        // both uses.
        view = finder.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = finder.castView(view, R.id.tvChange, "field 'tvChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in bind remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.left = null;
        target.title = null;
        target.right = null;
        target.ivHeadIcon = null;
        target.tvChange = null;
    }
}
