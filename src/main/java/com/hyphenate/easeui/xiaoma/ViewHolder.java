/*
 * Typed view lookup helpers: get caches child views per parent in a SparseArray kept as the
 * parent's tag, while the init overloads look up without caching.
 */
package com.hyphenate.easeui.xiaoma;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

/**
 * 获取控件简单的工具类
 */
public class ViewHolder {
    public static <T extends View> T get(View view, int id) {
        // The parent's tag must be unused or already this cache, or the cast fails. A child that
        // is not found is stored as null and searched for again on the next call.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if(viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        if(childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
    public static <T extends View> T init(Activity activity, int id) {
        return (T)activity.findViewById(id);
    }
    public static <T extends View> T init(View parentView, int id) {
        return (T)parentView.findViewById(id);
    }

}
