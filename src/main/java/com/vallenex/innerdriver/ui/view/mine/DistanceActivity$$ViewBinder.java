/*
 * Copies the three views a DistanceActivity needs from the layout into its fields on bind, and
 * clears those fields again on unbind.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class DistanceActivity$$ViewBinder<T extends DistanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by id with findRequiredView, which fails with the given field
        // description if the id is absent, and is then cast to the field's widget type.
        view = (View) finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = (TextView)finder.castView(view, R.id.textView3, "field 'textView3'");
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ListView)finder.castView(view, R.id.list_view, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.llDetails, "field 'llDetails'");
        target.llDetails = (LinearLayout)finder.castView(view, R.id.llDetails, "field 'llDetails'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once they are unbound.
        target.textView3 = null;
        target.listView = null;
        target.llDetails = null;
    }
}
