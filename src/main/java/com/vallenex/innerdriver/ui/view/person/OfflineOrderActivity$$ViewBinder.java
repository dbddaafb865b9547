/*
 * Binds the offline-order screen's ViewPager and SlidingTabLayout onto an OfflineOrderActivity by
 * id, failing at bind time if the layout lacks either one. Unbind clears both references.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class OfflineOrderActivity$$ViewBinder<T extends OfflineOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  /**
   * Only the references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
