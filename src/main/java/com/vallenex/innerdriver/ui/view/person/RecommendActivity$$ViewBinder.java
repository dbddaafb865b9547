/*
 * Looks up the progress bar, web view and title bar by id in the given source and assigns them to
 * RecommendActivity's fields, failing with the field name in the message when a view is missing.
 * unbind clears the same three fields.
 */
package com.vallenex.innerdriver.ui.view.person;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'"), R.id.mProgressBar, "field 'mProgressBar'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'"), R.id.mWebView, "field 'mWebView'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's progress callback sees a null mProgressBar, and it checks for
    // that.
    target.mProgressBar = null;
    target.mWebView = null;
    target.title = null;
  }
}
