/*
 * Receives a clicked child view's id, its row position and the view.
 */
package com.vallenex.innerdriver.adapter.base;

import android.view.View;

public interface ItemChildClickListener {
    void onItemChildClick(int viewId,int position, View view);
}
