/*
 * Binds trip bill records into list rows: each row shows the record's order time and its real
 * distance run through DistanceFormatter, with rows recycled through BaseListAdapter's
 * CommonViewHolder.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseListAdapter;
import com.vallenex.innerdriver.adapter.base.CommonViewHolder;
import com.vallenex.innerdriver.model2.TripBillPage;
import com.vallenex.innerdriver.utils.format.DistanceFormatter;

import java.util.List;

public class DistanceAdapter extends BaseListAdapter<TripBillPage.TripBillRecord> {

    public DistanceAdapter(Context context, List<TripBillPage.TripBillRecord> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, TripBillPage.TripBillRecord item) {
        viewHolder.setText3(R.id.txt_order_time, item.getOrder_time());
        // The plus sign is concatenated outside the formatter, so whatever string
        // DistanceFormatter returns is always shown with a leading +.
        viewHolder.setText3(R.id.txt_distance, "+" + DistanceFormatter.format(item.getReal_distance()));
    }
}
