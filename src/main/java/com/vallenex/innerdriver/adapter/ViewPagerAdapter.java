/*
 * Pages through a prebuilt list of views, adding each one to the ViewPager container when shown
 * and removing it when dropped; each view itself serves as its page key.
 */
package com.vallenex.innerdriver.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views;
	
	public ViewPagerAdapter(List<View> views) {
		super();
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so each list entry must be a distinct view.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages rather than throwing.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	

}
