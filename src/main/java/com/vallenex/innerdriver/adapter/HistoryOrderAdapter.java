/*
 * Binds each past order record to one row of the history list: the base adapter supplies the row
 * layout id from getLayoutId and calls convert once per position to fill the views. Every text
 * value goes through nullToEmpty first, so a missing value shows as blank, or as its fixed prefix
 * or suffix alone.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.history.DriverOrderRecord;
import com.vallenex.innerdriver.utils.ViewUtils;

import java.util.List;

/**
 * Past orders of the history query: passenger avatar and phone tail, order time, fare, and the
 * score and comment the passenger gave.
 */
public class HistoryOrderAdapter extends BaseRecyclerAdapter<DriverOrderRecord> {

    public HistoryOrderAdapter(List<DriverOrderRecord> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_history_order;
    }

    @Override
    public void convert(BaseViewHolder holder, DriverOrderRecord item, int position) {
        // The avatar thumbnail is loaded into ivAvatar as a circle through ViewUtils, not as a
        // plain image.
        ViewUtils.loadCircleImage(context, item.getAvatarThumb(), (ImageView) holder.getView(R.id.ivAvatar));
        holder.setText(R.id.tvTailNum, "尾号" + nullToEmpty(item.getTailNum()));
        holder.setText(R.id.tvOrderTime, nullToEmpty(item.getOrderTime()));
        // The unit is appended after the null check, so fare "12.5" shows "12.5元" and a null fare
        // shows only "元"; the score line works the same way with "分".
        holder.setText(R.id.tvFare, nullToEmpty(item.getFare()) + "元");
        holder.setText(R.id.tvScore, nullToEmpty(item.getScore()) + "分");
        holder.setText(R.id.tvEvaluate, nullToEmpty(item.getEvaluate()));
    }

    /**
     * Returns "" for null and any other string unchanged, so the concatenations above never
     * produce the text "null".
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
