/*
 * Binds the message center's title bar, tab layout and view pager to a ZPMessageCenterActivity.
 * Each view is required: bind looks it up by id and casts it to the field's type, and it fails
 * with the quoted field description if the id is missing from the layout.
 */
package com.vallenex.innerdriver.ui.view.mine;

import com.vallenex.innerdriver.R;

public class ZPMessageCenterActivity$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.mine.ZPMessageCenterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.myViewPager = finder.castView(finder.findRequiredView(source, R.id.myViewPager, "field 'myViewPager'"), R.id.myViewPager, "field 'myViewPager'");
  }

  /**
   * Clears the three view references so the activity no longer holds them once it is unbound.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tabLayout = null;
    target.myViewPager = null;
  }
}
