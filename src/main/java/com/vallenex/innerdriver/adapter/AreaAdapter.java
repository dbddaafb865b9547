/*
 * Fills one row of a Region list: the region's name goes into area_name_tv of the row layout
 * passed to the constructor.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseListAdapter;
import com.vallenex.innerdriver.adapter.base.CommonViewHolder;
import com.vallenex.innerdriver.entity.Region;

import java.util.List;

/**
 * Province, city or county list: one row per region showing its name.
 */
public class AreaAdapter extends BaseListAdapter<Region> {

    /**
     * layoutId must contain area_name_tv, the only view convert writes.
     */
    public AreaAdapter(Context context, List<Region> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, Region item) {
        viewHolder.setText(R.id.area_name_tv, item.getRegion_name());
    }
}
