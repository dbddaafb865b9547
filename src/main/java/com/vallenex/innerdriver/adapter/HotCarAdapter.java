package com.vallenex.innerdriver.adapter;

import android.content.Context;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.model.TrademarkItem;

import java.util.List;

/**
 * Grid of popular car brands above the full brand list. Each cell shows the brand name in the
 * brand row layout of the full list; a tap goes to the item-click listener with the cell's
 * position.
 */
public class HotCarAdapter extends BaseRecyclerAdapter<TrademarkItem> {

    public HotCarAdapter(List<TrademarkItem> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_trademark_type;
    }

    @Override
    public void convert(BaseViewHolder holder, TrademarkItem item, int position) {
        holder.setText(R.id.tvTrademark, item.getName());
    }
}
