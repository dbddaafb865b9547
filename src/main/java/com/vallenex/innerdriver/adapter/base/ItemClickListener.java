/*
 * Receives a row click with the view's id, position and view.
 */
package com.vallenex.innerdriver.adapter.base;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int viewId,int position, View view);
}
