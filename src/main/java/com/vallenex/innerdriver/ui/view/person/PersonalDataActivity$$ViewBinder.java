/*
 * Connects PersonalDataActivity to its layout: bind finds eight views by id and casts them into
 * the activity's fields, and gives four views click handlers that all call onViewClicked with the
 * tapped view; unbind clears the eight fields.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.view.CircleImageView;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The left view is looked up once and used both for the field and for the click handler.
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        // The debouncing listener filters rapid repeat clicks before doClick passes the view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.name_tv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
        target.phone_tv = finder.castView(finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'"), R.id.phone_tv, "field 'phone_tv'");
        target.car_type = finder.castView(finder.findRequiredView(source, R.id.car_type, "field 'car_type'"), R.id.car_type, "field 'car_type'");
        target.cp_tv = finder.castView(finder.findRequiredView(source, R.id.cp_tv, "field 'cp_tv'"), R.id.cp_tv, "field 'cp_tv'");
        // Ids and field names differ here: er_code is stored in er_e, and head_iv further down in
        // civ.
        view = finder.findRequiredView(source, R.id.er_code, "field 'er_e' and method 'onViewClicked'");
        target.er_e = finder.castView(view, R.id.er_code, "field 'er_e'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.civ = finder.castView(finder.findRequiredView(source, R.id.head_iv, "field 'civ'"), R.id.head_iv, "field 'civ'");
        // tel_tv and rlChangeHeader only get click handlers; the activity keeps no fields for
        // them.
        view = finder.findRequiredView(source, R.id.tel_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlChangeHeader, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eight fields are cleared; the click listeners set in bind remain on their
        // views.
        target.left = null;
        target.title = null;
        target.name_tv = null;
        target.phone_tv = null;
        target.car_type = null;
        target.cp_tv = null;
        target.er_e = null;
        target.civ = null;
    }
}
