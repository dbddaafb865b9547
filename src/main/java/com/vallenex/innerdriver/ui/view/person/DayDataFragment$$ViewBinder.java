/*
 * Binds the list view and the empty-state layout of a DayDataFragment by id, and clears both in
 * unbind.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class DayDataFragment$$ViewBinder<T extends DayDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyDay = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyDay, "field 'recyDay'"), R.id.recyDay, "field 'recyDay'");
        // The layout id no_view_ll maps to the field noViewLl.
        target.noViewLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_view_ll, "field 'noViewLl'"), R.id.no_view_ll, "field 'noViewLl'");
    }

    @Override
    public void unbind(T target) {
        target.recyDay = null;
        target.noViewLl = null;
    }
}
