/*
 * Base class for BaseAdapter-backed lists. It holds the item list and a single row layout id. In
 * getView it gets a CommonViewHolder, either new or recovered from convertView's tag, and passes
 * it with the item at that position to the subclass's convert.
 */
package com.vallenex.innerdriver.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;

    protected List<T> data;

    protected LayoutInflater inflater;

    protected int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(this.context);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Only the reference is swapped; the caller must still call notifyDataSetChanged for the list
     * to redraw.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On a recycled row the holder comes back from convertView's tag with only its position
        // updated, so convert must set every field it uses.
        CommonViewHolder viewHolder = CommonViewHolder.get(convertView, context, parent, layoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(CommonViewHolder viewHolder, T item);
}
