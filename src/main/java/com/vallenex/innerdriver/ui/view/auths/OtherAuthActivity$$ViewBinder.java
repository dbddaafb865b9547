/*
 * Fills each view field of OtherAuthActivity from its layout by resource id, wires click handlers,
 * and clears those fields again on unbind. bind looks up each id in source, casts the view to the
 * field's declared type and assigns it. For the fourteen clickable views it also installs a
 * debounced listener that forwards to the activity's single onViewClicked(View), which tells the
 * views apart by their id. bind must run after the activity's layout has been inflated, because
 * every lookup is required. unbind should be called once the views are no longer used, so the
 * activity stops holding them.
 */
package com.vallenex.innerdriver.ui.view.auths;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

/**
 * Typed on OtherAuthActivity or a subclass, so every target field assignment and every
 * target.onViewClicked call resolves against that class's declared fields and method.
 */
public class OtherAuthActivity$$ViewBinder<T extends OtherAuthActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a single id missing from the inflated layout makes bind fail with
   * an exception, and the quoted description names the field that could not be bound; fields later
   * in this method are then never set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // title gets no listener here; the activity sets its right-button handler itself in
    // setListeners.
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.ivOperation = finder.castView((View) finder.findRequiredView(source, R.id.ivOperation, "field 'ivOperation'"), R.id.ivOperation, "field 'ivOperation'");
    // One local holds each clickable view just long enough to assign its field and attach its
    // listener, and is then reused for the next clickable id.
    View view;
    // The description names both the field and the click method because this one view serves both;
    // the text only appears in the failure message.
    view = (View) finder.findRequiredView(source, R.id.ivOperationPhoto, "field 'ivOperationPhoto' and method 'onViewClicked'");
    target.ivOperationPhoto = finder.castView(view, R.id.ivOperationPhoto, "field 'ivOperationPhoto'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on a photo slot does
    // not open the photo popup twice; the clicked view is passed through so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll row around the photo area is clickable as well and forwards to the same method, so
    // tapping anywhere in the slot reaches onViewClicked, with this row's id rather than the photo
    // button's.
    view = (View) finder.findRequiredView(source, R.id.llOperation, "field 'llOperation' and method 'onViewClicked'");
    target.llOperation = finder.castView(view, R.id.llOperation, "field 'llOperation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl container is bound as a field only, with no listener; the activity clears its
    // background once a photo has been loaded.
    target.rlOperation = finder.castView((View) finder.findRequiredView(source, R.id.rlOperation, "field 'rlOperation'"), R.id.rlOperation, "field 'rlOperation'");
    target.ivService = finder.castView((View) finder.findRequiredView(source, R.id.ivService, "field 'ivService'"), R.id.ivService, "field 'ivService'");
    view = (View) finder.findRequiredView(source, R.id.ivServicePhoto, "field 'ivServicePhoto' and method 'onViewClicked'");
    target.ivServicePhoto = finder.castView(view, R.id.ivServicePhoto, "field 'ivServicePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llService, "field 'llService' and method 'onViewClicked'");
    target.llService = finder.castView(view, R.id.llService, "field 'llService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlService = finder.castView((View) finder.findRequiredView(source, R.id.rlService, "field 'rlService'"), R.id.rlService, "field 'rlService'");
    // Submit shares the same forwarding listener as the photo slots; onViewClicked routes it to
    // validation and submission by its id.
    view = (View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain iv field is the image the activity loads the uploaded photo into; only its Photo
    // sibling and its ll row take clicks.
    target.ivCommercialInsurance = finder.castView((View) finder.findRequiredView(source, R.id.ivCommercialInsurance, "field 'ivCommercialInsurance'"), R.id.ivCommercialInsurance, "field 'ivCommercialInsurance'");
    view = (View) finder.findRequiredView(source, R.id.ivCommercialInsurancePhoto, "field 'ivCommercialInsurancePhoto' and method 'onViewClicked'");
    target.ivCommercialInsurancePhoto = finder.castView(view, R.id.ivCommercialInsurancePhoto, "field 'ivCommercialInsurancePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llCommercialInsurance, "field 'llCommercialInsurance' and method 'onViewClicked'");
    target.llCommercialInsurance = finder.castView(view, R.id.llCommercialInsurance, "field 'llCommercialInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommercialInsurance = finder.castView((View) finder.findRequiredView(source, R.id.rlCommercialInsurance, "field 'rlCommercialInsurance'"), R.id.rlCommercialInsurance, "field 'rlCommercialInsurance'");
    // The expiry TextView only displays the chosen date; taps are caught by the surrounding ll row
    // bound next, which is the view that has the listener.
    target.tvCommercialInsuranceLose = finder.castView((View) finder.findRequiredView(source, R.id.tvCommercialInsuranceLose, "field 'tvCommercialInsuranceLose'"), R.id.tvCommercialInsuranceLose, "field 'tvCommercialInsuranceLose'");
    view = (View) finder.findRequiredView(source, R.id.llCommercialInsuranceLose, "field 'llCommercialInsuranceLose' and method 'onViewClicked'");
    target.llCommercialInsuranceLose = finder.castView(view, R.id.llCommercialInsuranceLose, "field 'llCommercialInsuranceLose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCompulsoryTraffic = finder.castView((View) finder.findRequiredView(source, R.id.ivCompulsoryTraffic, "field 'ivCompulsoryTraffic'"), R.id.ivCompulsoryTraffic, "field 'ivCompulsoryTraffic'");
    view = (View) finder.findRequiredView(source, R.id.ivCompulsoryTrafficPhoto, "field 'ivCompulsoryTrafficPhoto' and method 'onViewClicked'");
    target.ivCompulsoryTrafficPhoto = finder.castView(view, R.id.ivCompulsoryTrafficPhoto, "field 'ivCompulsoryTrafficPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llCompulsoryTraffic, "field 'llCompulsoryTraffic' and method 'onViewClicked'");
    target.llCompulsoryTraffic = finder.castView(view, R.id.llCompulsoryTraffic, "field 'llCompulsoryTraffic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCompulsoryTraffic = finder.castView((View) finder.findRequiredView(source, R.id.rlCompulsoryTraffic, "field 'rlCompulsoryTraffic'"), R.id.rlCompulsoryTraffic, "field 'rlCompulsoryTraffic'");
    target.tvCompulsoryTrafficLose = finder.castView((View) finder.findRequiredView(source, R.id.tvCompulsoryTrafficLose, "field 'tvCompulsoryTrafficLose'"), R.id.tvCompulsoryTrafficLose, "field 'tvCompulsoryTrafficLose'");
    view = (View) finder.findRequiredView(source, R.id.llCompulsoryTrafficLose, "field 'llCompulsoryTrafficLose' and method 'onViewClicked'");
    target.llCompulsoryTrafficLose = finder.castView(view, R.id.llCompulsoryTrafficLose, "field 'llCompulsoryTrafficLose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same four-view slot pattern as above, here for the carrier insurance slot, followed by its
    // expiry text and its clickable expiry row.
    target.ivCarrierInsurance = finder.castView((View) finder.findRequiredView(source, R.id.ivCarrierInsurance, "field 'ivCarrierInsurance'"), R.id.ivCarrierInsurance, "field 'ivCarrierInsurance'");
    view = (View) finder.findRequiredView(source, R.id.ivCarrierInsurancePhoto, "field 'ivCarrierInsurancePhoto' and method 'onViewClicked'");
    target.ivCarrierInsurancePhoto = finder.castView(view, R.id.ivCarrierInsurancePhoto, "field 'ivCarrierInsurancePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llCarrierInsurance, "field 'llCarrierInsurance' and method 'onViewClicked'");
    target.llCarrierInsurance = finder.castView(view, R.id.llCarrierInsurance, "field 'llCarrierInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCarrierInsurance = finder.castView((View) finder.findRequiredView(source, R.id.rlCarrierInsurance, "field 'rlCarrierInsurance'"), R.id.rlCarrierInsurance, "field 'rlCarrierInsurance'");
    target.tvCarrierInsuranceLose = finder.castView((View) finder.findRequiredView(source, R.id.tvCarrierInsuranceLose, "field 'tvCarrierInsuranceLose'"), R.id.tvCarrierInsuranceLose, "field 'tvCarrierInsuranceLose'");
    view = (View) finder.findRequiredView(source, R.id.llCarrierInsuranceLose, "field 'llCarrierInsuranceLose' and method 'onViewClicked'");
    target.llCarrierInsuranceLose = finder.castView(view, R.id.llCarrierInsuranceLose, "field 'llCarrierInsuranceLose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three status views take no clicks; the activity writes a fail label into them from the
    // fetched vehicle info.
    target.tvStatus1 = finder.castView((View) finder.findRequiredView(source, R.id.tvStatus1, "field 'tvStatus1'"), R.id.tvStatus1, "field 'tvStatus1'");
    target.tvStatus2 = finder.castView((View) finder.findRequiredView(source, R.id.tvStatus2, "field 'tvStatus2'"), R.id.tvStatus2, "field 'tvStatus2'");
    target.tvStatus3 = finder.castView((View) finder.findRequiredView(source, R.id.tvStatus3, "field 'tvStatus3'"), R.id.tvStatus3, "field 'tvStatus3'");
  }

  /**
   * Sets all thirty-one fields assigned in bind back to null, so the activity no longer references
   * its views; the click listeners stay attached to the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ivOperation = null;
    target.ivOperationPhoto = null;
    target.llOperation = null;
    target.rlOperation = null;
    target.ivService = null;
    target.ivServicePhoto = null;
    target.llService = null;
    target.rlService = null;
    target.tvSubmit = null;
    target.ivCommercialInsurance = null;
    target.ivCommercialInsurancePhoto = null;
    target.llCommercialInsurance = null;
    target.rlCommercialInsurance = null;
    target.tvCommercialInsuranceLose = null;
    target.llCommercialInsuranceLose = null;
    target.ivCompulsoryTraffic = null;
    target.ivCompulsoryTrafficPhoto = null;
    target.llCompulsoryTraffic = null;
    target.rlCompulsoryTraffic = null;
    target.tvCompulsoryTrafficLose = null;
    target.llCompulsoryTrafficLose = null;
    target.ivCarrierInsurance = null;
    target.ivCarrierInsurancePhoto = null;
    target.llCarrierInsurance = null;
    target.rlCarrierInsurance = null;
    target.tvCarrierInsuranceLose = null;
    target.llCarrierInsuranceLose = null;
    target.tvStatus1 = null;
    target.tvStatus2 = null;
    target.tvStatus3 = null;
  }
}
