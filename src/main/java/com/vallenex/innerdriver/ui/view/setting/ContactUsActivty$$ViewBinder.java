/*
 * Connects the contact screen's nine views to ContactUsActivty's fields. Three of them (back icon,
 * phone row, address row) also get a debouncing click listener that calls onViewClicked. The
 * others are only stored. unbind clears all nine fields again.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class ContactUsActivty$$ViewBinder<T extends ContactUsActivty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The local is reused for each clickable id so the cast and the listener act on the same
        // looked-up view.
        View view;
        // The description names both the field and the method; findRequiredView includes it in its
        // failure if the id is missing.
        view = (View) finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = (ImageView) finder.castView(view, R.id.left, "field 'left'");
        // Debouncing drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right, "field 'right'"), R.id.right, "field 'right'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
        // iv1 and tvPhone are lookup-only, but they are still required, so the layout must keep
        // both ids.
        target.iv1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv1, "field 'iv1'"), R.id.iv1, "field 'iv1'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
        // The phone row forwards to onViewClicked, which opens the call dialog.
        view = (View) finder.findRequiredView(source, R.id.rlPhone, "field 'rlPhone' and method 'onViewClicked'");
        target.rlPhone = (RelativeLayout) finder.castView(view, R.id.rlPhone, "field 'rlPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The address row uses the same handler, which opens WebViewActivity.
        view = (View) finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = (RelativeLayout) finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv2 is bound after the listeners; each lookup is independent, so the order of these
        // steps does not change the result.
        target.iv2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv2, "field 'iv2'"), R.id.iv2, "field 'iv2'");
    }

    @Override
    public void unbind(T target) {
        // Each of the nine fields bound above is set back to null here.
        target.left = null;
        target.title = null;
        target.right = null;
        target.mToolbar = null;
        target.iv1 = null;
        target.tvPhone = null;
        target.rlPhone = null;
        target.rlAddress = null;
        target.iv2 = null;
    }
}
