/*
 * Wires the advertisement screen's layout into its fields: bind finds the ad image, the countdown
 * text and the skip container by id and casts each into the matching field. It also sends taps on
 * the skip container to onViewClicked, and unbind clears the same three fields.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

public class AdvertisementActivity$$ViewBinder<T extends AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivAdvertisement, "field 'ivAdvertisement'");
    target.ivAdvertisement = finder.castView(view, R.id.ivAdvertisement, "field 'ivAdvertisement'");
    view = finder.findRequiredView(source, R.id.tvReciprocal, "field 'tvReciprocal'");
    target.tvReciprocal = finder.castView(view, R.id.tvReciprocal, "field 'tvReciprocal'");
    view = finder.findRequiredView(source, R.id.llSkip, "field 'llSkip' and method 'onViewClicked'");
    target.llSkip = finder.castView(view, R.id.llSkip, "field 'llSkip'");
    // A debouncing listener collapses rapid repeat taps on skip, so they do not each reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivAdvertisement = null;
    target.tvReciprocal = null;
    target.llSkip = null;
  }
}
