/*
 * Wires OfflineOrderListFragment to its layout: bind looks up the list and the empty-state view by
 * id in the source and stores them on the fragment, and unbind clears both fields.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class OfflineOrderListFragment$$ViewBinder<T extends OfflineOrderListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, and castView checks that the found view
        // fits the RecyclerView field.
        target.rvList = finder.castView(finder.findRequiredView(source, R.id.rvList, "field 'rvList'")
                , R.id.rvList
                , "field 'rvList'");
        target.noDataView = finder.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.noDataView = null;
    }
}
