/*
 * Wires the layout's views into the fields of a WithdrawDepositActivity and routes their clicks
 * back to it. bind looks up each id in source through the finder, casts the view to the field's
 * type and stores it on the target. Six of the views also get a debouncing listener that calls
 * target.onViewClicked with the clicked view, so the activity tells them apart by id. unbind
 * clears the same eleven fields so the target no longer holds the views.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class WithdrawDepositActivity$$ViewBinder<T extends WithdrawDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // the exact view that was just stored.
    View view;
    // The description string is what the finder reports if the id is missing or the cast fails,
    // naming both the field and the method that depend on this view.
    view = finder.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = finder.castView(view, R.id.llAdd, "field 'llAdd'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onViewClicked once; target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A view with no click method is found and cast in one expression, so the temporary view
    // variable is left alone.
    target.tvPayPhone = finder.castView(finder.findRequiredView(source, R.id.tvPayPhone, "field 'tvPayPhone'"), R.id.tvPayPhone, "field 'tvPayPhone'");
    view = finder.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = finder.castView(view, R.id.tvChange, "field 'tvChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlPayInfo, "field 'rlPayInfo' and method 'onViewClicked'");
    target.rlPayInfo = finder.castView(view, R.id.rlPayInfo, "field 'rlPayInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etApplyMoney = finder.castView(finder.findRequiredView(source, R.id.etApplyMoney, "field 'etApplyMoney'"), R.id.etApplyMoney, "field 'etApplyMoney'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAllTake, "field 'tvAllTake' and method 'onViewClicked'");
    target.tvAllTake = finder.castView(view, R.id.tvAllTake, "field 'tvAllTake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWarn = finder.castView(finder.findRequiredView(source, R.id.tvWarn, "field 'tvWarn'"), R.id.tvWarn, "field 'tvWarn'");
    target.llWarn = finder.castView(finder.findRequiredView(source, R.id.llWarn, "field 'llWarn'"), R.id.llWarn, "field 'llWarn'");
    target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'"), R.id.tvBalance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tvSumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = finder.castView(view, R.id.tvSumbit, "field 'tvSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields that bind filled; the click listeners stay set on the views
    // themselves.
    target.llAdd = null;
    target.tvPayPhone = null;
    target.tvChange = null;
    target.rlPayInfo = null;
    target.etApplyMoney = null;
    target.ivClear = null;
    target.tvAllTake = null;
    target.tvWarn = null;
    target.llWarn = null;
    target.tvBalance = null;
    target.tvSumbit = null;
  }
}
