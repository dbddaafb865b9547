/*
 * Connects the change-password layout's views to ChangePasswordActivity's fields and sends clicks
 * on the back icon and the change button to its onViewClicked. bind looks up each id with
 * findRequiredView, casts it with castView and stores it on the target. unbind clears the same
 * seven fields, so they hold views only between the two calls.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each clickable id, because the field cast and the listener both
        // need the same looked-up view.
        View view;
        // findRequiredView fails with this description if the layout has no such id, so removing
        // an id from the layout breaks binding at once instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = (ImageView) finder.castView(view, R.id.left, "field 'left'");
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only stored and get no listener, so clicks on them do nothing here.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right, "field 'right'"), R.id.right, "field 'right'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
        target.edOldPass = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edOldPass, "field 'edOldPass'"), R.id.edOldPass, "field 'edOldPass'");
        target.edNewPass = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edNewPass, "field 'edNewPass'"), R.id.edNewPass, "field 'edNewPass'");
        view = (View) finder.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = (TextView) finder.castView(view, R.id.tvChange, "field 'tvChange'");
        // The change button goes to the same handler as the back icon, and onViewClicked tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared, so any use of these fields after unbind sees null.
        target.left = null;
        target.title = null;
        target.right = null;
        target.mToolbar = null;
        target.edOldPass = null;
        target.edNewPass = null;
        target.tvChange = null;
    }
}
