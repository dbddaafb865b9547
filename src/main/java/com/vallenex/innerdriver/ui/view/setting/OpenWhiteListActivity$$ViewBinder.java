/*
 * Connects the background-whitelist guide's views to OpenWhiteListActivity. tvBackgroundSetting
 * and tvCellWhite are stored and clickable, and six LinearLayout sections are only stored. tvMiui
 * and tvVivo get click listeners but no fields, because their descriptions name only the method.
 * All four clickable views call onViewClicked. unbind clears the eight stored fields and leaves
 * the listeners on the views.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class OpenWhiteListActivity$$ViewBinder<T extends OpenWhiteListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The local is reused so each clickable view's cast and listener act on the same looked-up
        // view.
        View view;
        // The description names field and method; a missing id makes findRequiredView fail with
        // this text.
        view = (View) finder.findRequiredView(source, R.id.tvBackgroundSetting, "field 'tvBackgroundSetting' and method 'onViewClicked'");
        target.tvBackgroundSetting = (TextView) finder.castView(view, R.id.tvBackgroundSetting, "field 'tvBackgroundSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The listener is attached in all cases; when the activity disables this view, Android
        // delivers no clicks to it.
        view = (View) finder.findRequiredView(source, R.id.tvCellWhite, "field 'tvCellWhite' and method 'onViewClicked'");
        target.tvCellWhite = (TextView) finder.castView(view, R.id.tvCellWhite, "field 'tvCellWhite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All six sections are required here even on devices where the activity hides them, so the
        // layout must always contain every id.
        target.llCellWhite = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCellWhite, "field 'llCellWhite'"), R.id.llCellWhite, "field 'llCellWhite'");
        target.llMiui = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMiui, "field 'llMiui'"), R.id.llMiui, "field 'llMiui'");
        target.llHorScrollLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llHorScrollLayout, "field 'llHorScrollLayout'"), R.id.llHorScrollLayout, "field 'llHorScrollLayout'");
        target.llHorScroll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llHorScroll, "field 'llHorScroll'"), R.id.llHorScroll, "field 'llHorScroll'");
        target.llOtherPhone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llOtherPhone, "field 'llOtherPhone'"), R.id.llOtherPhone, "field 'llOtherPhone'");
        target.llVivo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llVivo, "field 'llVivo'"), R.id.llVivo, "field 'llVivo'");
        // tvMiui is still required but is not kept in a field; only its listener holds on to it.
        view = (View) finder.findRequiredView(source, R.id.tvMiui, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvVivo works the same way: required lookup, listener only, no field to clear.
        view = (View) finder.findRequiredView(source, R.id.tvVivo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eight fields are nulled; tvMiui and tvVivo never had fields.
        target.tvBackgroundSetting = null;
        target.tvCellWhite = null;
        target.llCellWhite = null;
        target.llMiui = null;
        target.llHorScrollLayout = null;
        target.llHorScroll = null;
        target.llOtherPhone = null;
        target.llVivo = null;
    }
}
