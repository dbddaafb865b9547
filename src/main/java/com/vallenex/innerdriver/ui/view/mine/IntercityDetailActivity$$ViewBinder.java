/*
 * Connects the intercity order detail layout to the fields of an IntercityDetailActivity and
 * disconnects it again. bind looks up each required view in source by its id, casts it to the
 * field's type and assigns it straight to the target. The call and arrow icons also get a
 * debounced click listener that forwards the clicked view to the target's onViewClicked. unbind
 * sets all 22 fields back to null. bind has to run before the activity touches any of these
 * fields, and after unbind the fields can no longer be used.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.view.CircleImageView;
import com.vallenex.innerdriver.view.TopTitleBar;

/**
 * T is bounded by the activity type so the fields can be assigned directly; this works because the
 * activity declares them without an access modifier and both classes share a package.
 */
public class  IntercityDetailActivity$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.mine.IntercityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; each pair of lines finds the view and then stores
    // it cast to the field's declared type.
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id. A renamed or removed id therefore breaks at bind time rather than later
    // through a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvStartCityName, "field 'tvStartCityName'");
    target.tvStartCityName = finder.castView(view, R.id.tvStartCityName, "field 'tvStartCityName'");
    view = finder.findRequiredView(source, R.id.tvStartName, "field 'tvStartName'");
    target.tvStartName = finder.castView(view, R.id.tvStartName, "field 'tvStartName'");
    view = finder.findRequiredView(source, R.id.tvTimeYear, "field 'tvTimeYear'");
    target.tvTimeYear = finder.castView(view, R.id.tvTimeYear, "field 'tvTimeYear'");
    view = finder.findRequiredView(source, R.id.tvTimeMin, "field 'tvTimeMin'");
    target.tvTimeMin = finder.castView(view, R.id.tvTimeMin, "field 'tvTimeMin'");
    view = finder.findRequiredView(source, R.id.tvEndCityName, "field 'tvEndCityName'");
    target.tvEndCityName = finder.castView(view, R.id.tvEndCityName, "field 'tvEndCityName'");
    view = finder.findRequiredView(source, R.id.tvEndName, "field 'tvEndName'");
    target.tvEndName = finder.castView(view, R.id.tvEndName, "field 'tvEndName'");
    view = finder.findRequiredView(source, R.id.ivHeadIcon, "field 'ivHeadIcon'");
    target.ivHeadIcon = finder.castView(view, R.id.ivHeadIcon, "field 'ivHeadIcon'");
    view = finder.findRequiredView(source, R.id.tvTailNumber, "field 'tvTailNumber'");
    target.tvTailNumber = finder.castView(view, R.id.tvTailNumber, "field 'tvTailNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvOrderCode, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tvOrderCode, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tvUnitPrice, "field 'tvUnitPrice'");
    target.tvUnitPrice = finder.castView(view, R.id.tvUnitPrice, "field 'tvUnitPrice'");
    view = finder.findRequiredView(source, R.id.tvPerNumber, "field 'tvPerNumber'");
    target.tvPerNumber = finder.castView(view, R.id.tvPerNumber, "field 'tvPerNumber'");
    view = finder.findRequiredView(source, R.id.tvCharge, "field 'tvCharge'");
    target.tvCharge = finder.castView(view, R.id.tvCharge, "field 'tvCharge'");
    view = finder.findRequiredView(source, R.id.tvPayMoney, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tvPayMoney, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tvCoupon, "field 'tvCoupon'");
    // The description names the method as well because this view also carries the click binding
    // set up below.
    view = finder.findRequiredView(source, R.id.ivCallPhone, "field 'ivCallPhone' and method 'onViewClicked'");
    target.ivCallPhone = finder.castView(view, R.id.ivCallPhone, "field 'ivCallPhone'");
    // DebouncingOnClickListener drops a repeated click that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onViewClicked tell the call icon from the arrow by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlOrderInfo, "field 'rlOrderInfo'");
    target.rlOrderInfo = finder.castView(view, R.id.rlOrderInfo, "field 'rlOrderInfo'");
    view = finder.findRequiredView(source, R.id.ivRotate, "field 'ivRotate' and method 'onViewClicked'");
    target.ivRotate = finder.castView(view, R.id.ivRotate, "field 'ivRotate'");
    // Same forwarding as for ivCallPhone; both icons share the one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvStartCityName = null;
    target.tvStartName = null;
    target.tvTimeYear = null;
    target.tvTimeMin = null;
    target.tvEndCityName = null;
    target.tvEndName = null;
    target.ivHeadIcon = null;
    target.tvTailNumber = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvOrderCode = null;
    target.tvUnitPrice = null;
    target.tvPerNumber = null;
    target.tvCharge = null;
    target.tvPayMoney = null;
    target.tvCoupon = null;
    target.ivCallPhone = null;
    target.rlOrderInfo = null;
    target.ivRotate = null;
  }
}
