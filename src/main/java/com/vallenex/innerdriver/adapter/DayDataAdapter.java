package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.view.View;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.model2.DailyIncome;
import com.vallenex.innerdriver.utils.TimeUtils;

import java.util.List;

/**
 * Daily statistics: each row shows the day and its income; tapping the row opens or closes its
 * details (completed orders, online time, last completion). The open state is kept on the item
 * (setExpand), so it survives recycling.
 */
public class DayDataAdapter extends BaseRecyclerAdapter<DailyIncome> {

    public DayDataAdapter(List<DailyIncome> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_day_data;
    }

    @Override
    public void convert(BaseViewHolder holder, final DailyIncome item, final int position) {
        holder.setText(R.id.tvMonthDay, item.getMonthDay() == null ? "" : item.getMonthDay());
        holder.setText(R.id.tvWeekDay, item.getWeekDay() == null ? "" : item.getWeekDay());
        // Income is in fen: 12345 shows as 123.45元.
        holder.setText(R.id.tvIncome, String.format("%.2f元", item.getIncome() / 100.0));
        holder.setText(R.id.tvOrderCount, item.getCompleteOrderCount() + "单");
        holder.setText(R.id.tvOnlineTime, TimeUtils.formatHoursShort(item.getOnlineTime()));
        holder.setText(R.id.tvCompleteTime, item.getCompleteTime() == null ? "" : item.getCompleteTime());
        holder.getView(R.id.llDetail).setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.llDay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setExpand(!item.isExpand());
                notifyItemChanged(position);
            }
        });
    }
}
