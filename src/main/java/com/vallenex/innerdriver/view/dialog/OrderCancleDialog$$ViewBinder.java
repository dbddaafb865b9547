/*
 * Connects OrderCancleDialog's two view fields to its layout. bind looks up each id in the source
 * through the finder and casts the view into the matching target field. unbind clears both fields,
 * so the dialog stops holding the views.
 */
package com.vallenex.innerdriver.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class OrderCancleDialog$$ViewBinder<T extends OrderCancleDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is missing, so a
        // layout without btn or orderCancelContent stops binding here.
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        view = finder.findRequiredView(source, R.id.orderCancelContent, "field 'orderCancelContent'");
        target.orderCancelContent = finder.castView(view, R.id.orderCancelContent, "field 'orderCancelContent'");
    }

    @Override
    public void unbind(T target) {
        target.btn = null;
        target.orderCancelContent = null;
    }
}
