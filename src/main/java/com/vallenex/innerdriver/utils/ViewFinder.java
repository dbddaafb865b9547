package com.vallenex.innerdriver.utils;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    /**
     * get a child view, cached in a SparseArray stored as the parent's tag
     * @param parent  to find child view
     * @param viewId
     * @param <T>
     * @return child view
     */
    public static <T extends View> T findViewCached(View parent, int viewId) {
        SparseArray<View> views = (SparseArray<View>) parent.getTag();
        if (views == null) {
            views = new SparseArray();
            parent.setTag(views);
        }
        View childView = views.get(viewId);
        if (childView == null) {
            childView = parent.findViewById(viewId);
            views.put(viewId, childView);
        }
        return (T) childView;
    }

    /**
     * @param activity to find view
     * @param viewId   view id
     *                 if activity is passed in, parent is the window view
     */
    public static <T extends View> T findActivityView(Activity activity, int viewId) {
        return (T) activity.findViewById(viewId);
    }

    /**
     * get a child view
     * @param parent  to find child view
     * @param viewId
     * @param <T>
     * @return child view
     */
    public static <T extends View> T findChildView(View parent, int viewId) {
        return (T) parent.findViewById(viewId);
    }
}
