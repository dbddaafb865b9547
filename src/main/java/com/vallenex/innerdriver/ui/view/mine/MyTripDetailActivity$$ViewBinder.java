/*
 * Connects each bound field of the trip-detail activity to its view in the inflated layout, and
 * later drops those references. bind looks up every view by resource id through the finder and
 * casts it to the field's declared type. The description string names the field in the error
 * raised when a view is missing or of the wrong type. The rotate icon also gets a click listener
 * that forwards to the activity's onViewClicked. unbind clears the same fields, so it belongs
 * after bind, once the activity's views are no longer used.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class MyTripDetailActivity$$ViewBinder<T extends MyTripDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The rotate icon is looked up once and the same view serves both the field and the click
    // listener, which is why its description names both.
    view = finder.findRequiredView(source, R.id.ivRotate, "field 'ivRotate' and method 'onViewClicked'");
    target.ivRotate = finder.castView(view, R.id.ivRotate, "field 'ivRotate'");
    // ButterKnife's debouncing listener filters out rapid repeat taps, so a double tap does not
    // toggle the order-info block twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // Every remaining field follows the same two steps: findRequiredView fails if the id is absent
    // from the layout, and castView fails if the view is not the field's type.
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
    target.tvOrderCode = finder.castView(finder.findRequiredView(source, R.id.tvOrderCode, "field 'tvOrderCode'"), R.id.tvOrderCode, "field 'tvOrderCode'");
    target.tvGetOnTime = finder.castView(finder.findRequiredView(source, R.id.tvGetOnTime, "field 'tvGetOnTime'"), R.id.tvGetOnTime, "field 'tvGetOnTime'");
    target.tvGetOffTime = finder.castView(finder.findRequiredView(source, R.id.tvGetOffTime, "field 'tvGetOffTime'"), R.id.tvGetOffTime, "field 'tvGetOffTime'");
    target.tvStartingPrice = finder.castView(finder.findRequiredView(source, R.id.tvStartingPrice, "field 'tvStartingPrice'"), R.id.tvStartingPrice, "field 'tvStartingPrice'");
    target.tvMileagePrice = finder.castView(finder.findRequiredView(source, R.id.tvMileagePrice, "field 'tvMileagePrice'"), R.id.tvMileagePrice, "field 'tvMileagePrice'");
    target.tvMileage = finder.castView(finder.findRequiredView(source, R.id.tvMileage, "field 'tvMileage'"), R.id.tvMileage, "field 'tvMileage'");
    target.tvTailNumber = finder.castView(finder.findRequiredView(source, R.id.tvTailNumber, "field 'tvTailNumber'"), R.id.tvTailNumber, "field 'tvTailNumber'");
    target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'"), R.id.tvBalance, "field 'tvBalance'");
    target.tvCoupon = finder.castView(finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon'"), R.id.tvCoupon, "field 'tvCoupon'");
    target.tvOnlinePay = finder.castView(finder.findRequiredView(source, R.id.tvOnlinePay, "field 'tvOnlinePay'"), R.id.tvOnlinePay, "field 'tvOnlinePay'");
    target.tvStartAddress = finder.castView(finder.findRequiredView(source, R.id.tvStartAddress, "field 'tvStartAddress'"), R.id.tvStartAddress, "field 'tvStartAddress'");
    target.tvEndAddress = finder.castView(finder.findRequiredView(source, R.id.tvEndAddress, "field 'tvEndAddress'"), R.id.tvEndAddress, "field 'tvEndAddress'");
    target.ivHeadIcon = finder.castView(finder.findRequiredView(source, R.id.ivHeadIcon, "field 'ivHeadIcon'"), R.id.ivHeadIcon, "field 'ivHeadIcon'");
    target.rlOrderInfo = finder.castView(finder.findRequiredView(source, R.id.rlOrderInfo, "field 'rlOrderInfo'"), R.id.rlOrderInfo, "field 'rlOrderInfo'");
    // view1 is declared as a plain View, so no cast step is needed.
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.ll2 = finder.castView(finder.findRequiredView(source, R.id.ll2, "field 'll2'"), R.id.ll2, "field 'll2'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
    target.ivPassengerIcon = finder.castView(finder.findRequiredView(source, R.id.ivPassengerIcon, "field 'ivPassengerIcon'"), R.id.ivPassengerIcon, "field 'ivPassengerIcon'");
    target.tvNamePhone = finder.castView(finder.findRequiredView(source, R.id.tvNamePhone, "field 'tvNamePhone'"), R.id.tvNamePhone, "field 'tvNamePhone'");
    target.tvStartLocal = finder.castView(finder.findRequiredView(source, R.id.tvStartLocal, "field 'tvStartLocal'"), R.id.tvStartLocal, "field 'tvStartLocal'");
    target.tvEndLocal = finder.castView(finder.findRequiredView(source, R.id.tvEndLocal, "field 'tvEndLocal'"), R.id.tvEndLocal, "field 'tvEndLocal'");
    target.orderPay = finder.castView(finder.findRequiredView(source, R.id.orderPay, "field 'orderPay'"), R.id.orderPay, "field 'orderPay'");
  }

  /**
   * Every field assigned in bind is set to null here, so the activity holds no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivRotate = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvOrderCode = null;
    target.tvGetOnTime = null;
    target.tvGetOffTime = null;
    target.tvStartingPrice = null;
    target.tvMileagePrice = null;
    target.tvMileage = null;
    target.tvTailNumber = null;
    target.tvBalance = null;
    target.tvCoupon = null;
    target.tvOnlinePay = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.ivHeadIcon = null;
    target.rlOrderInfo = null;
    target.view1 = null;
    target.ll2 = null;
    target.mToolbar = null;
    target.ivPassengerIcon = null;
    target.tvNamePhone = null;
    target.tvStartLocal = null;
    target.tvEndLocal = null;
    target.orderPay = null;
  }
}
