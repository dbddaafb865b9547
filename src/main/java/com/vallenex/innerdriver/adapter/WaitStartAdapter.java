/*
 * Binds intercity orders into rows that show the passenger's tail number with a charter or
 * passenger-count suffix, the formatted start and end locations, the remarks and a status badge.
 * The order status code chooses both the badge text and its background: 1 and 38 get the yellow
 * drawable, and every other code gets the green one. Taps on the llWaitStart container go to the
 * adapter's ItemChildClickListener together with the bound position.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter.BaseViewHolder;
import com.vallenex.innerdriver.entity.IntercityOrder2;
import com.vallenex.innerdriver.utils.StringUtils;

import java.util.List;

public class WaitStartAdapter extends BaseRecyclerAdapter<IntercityOrder2> {
    public WaitStartAdapter(List<IntercityOrder2> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_wait_start;
    }

    @Override
    public void convert(BaseViewHolder holder, IntercityOrder2 intercityOrder2, int position) {
        // isContract 1 appends the charter suffix; any other value appends the passenger count,
        // e.g. passengerNum 2 gives "（2人）" after the tail number.
        if (intercityOrder2.getIsContract() == 1){
            holder.setText2(R.id.tvPassengerPhone, intercityOrder2.getTailNumber() + "（包车）");
        }else {
            holder.setText2(R.id.tvPassengerPhone, intercityOrder2.getTailNumber() + "（" + intercityOrder2.getPassengerNum() + "人）");
        }

        holder.setText2(R.id.tvStartLocation, StringUtils.formatLocation(intercityOrder2.getStartLocation()));
        holder.setText2(R.id.tvEndLocation, StringUtils.formatLocation(intercityOrder2.getEndLocation()));
        // StringUtils.isBlank makes null or blank remarks fall back to the fixed no-remarks text.
        holder.setText2(R.id.tvDesc, StringUtils.isBlank(intercityOrder2.getRemarks()) ? "无备注" : intercityOrder2.getRemarks());
        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
        // Pairs such as 0/36 and 1/38 share one label; a code that matches none of these branches
        // leaves whatever text the recycled TextView showed last.
        if (intercityOrder2.getOrderStatus() == 0 || intercityOrder2.getOrderStatus() == 36) {
            tvStatus.setText("等待出发");
        } else if (intercityOrder2.getOrderStatus() == 1 || intercityOrder2.getOrderStatus() == 38) {
            tvStatus.setText("正在接人");
        } else if (intercityOrder2.getOrderStatus() == 2) {
            tvStatus.setText("去送乘客");
        } else if (intercityOrder2.getOrderStatus() == 41) {
            tvStatus.setText("行程中");
        } else if (intercityOrder2.getOrderStatus() == 45||intercityOrder2.getOrderStatus()==50) {
            tvStatus.setText("送达乘客");
        }

        // The background uses the same 1/38 test as the picking-up label, so only that state gets
        // the yellow badge.
        tvStatus.setBackgroundResource(intercityOrder2.getOrderStatus() == 1 || intercityOrder2.getOrderStatus() == 38 ? R.drawable.fillet_map_yello : R.drawable.fillet_map_green);
        tvStatus = (TextView)holder.getView(R.id.tvStatus);
        LinearLayout llWaitStart = (LinearLayout)holder.getView(R.id.llWaitStart);
        // A new listener is set on every bind and captures this bind's position, replacing the
        // previous one on a recycled row. It calls itemChildClickListener directly, so one must be
        // set through setItemChildClickListener before a row can be tapped.
        llWaitStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemChildClickListener.onItemChildClick(R.id.llWaitStart, position, v);
            }
        });

    }
}
