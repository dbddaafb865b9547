/*
 * Binds the conversation list and its pull-to-refresh container to a ZPConversationFragment. Both
 * views are required, and unbind clears both fields.
 */
package com.vallenex.innerdriver.ui.view.mine;

import com.vallenex.innerdriver.R;

public class ZPConversationFragment$$ViewBinder<T extends com.vallenex.innerdriver.ui.view.mine.ZPConversationFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * After this the fragment's list is null, which reloadConversations checks for.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.refreshLayout = null;
  }
}
