/*
 * Binds the default-trip list screen's title bar, RecyclerView and empty-state view into a
 * DefaultTtipActivity by id, throwing if any id is missing from the layout. unbind nulls those
 * three fields again.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class DefaultTtipActivity$$ViewBinder<T extends DefaultTtipActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerview'");
		target.mRecyclerview = finder.castView(view, R.id.recycler_view, "field 'mRecyclerview'");
		view = finder.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
		// noDataView is a plain View, so no cast is needed.
		target.noDataView = view;
	}
	@Override
	public void unbind(T target) {
		target.titleBar = null;
		target.mRecyclerview = null;
		target.noDataView = null;
	}
}
