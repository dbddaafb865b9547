/*
 * Fills trip-history rows from OrderSummary objects, sliding each row in on its first bind through
 * BaseRecyclerAdapter.startItemAnimation. The order type, as mapped by StringUtils.toOrderType,
 * picks one of two branches. Types 1 and 2 share one car-type label, add a tag that depends on the
 * type, and use their own status-code table. Every other type gets the intercity label, a shared
 * or charter tag and a separate status table. Time, start name and end name are filled last for
 * both branches.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.view.View;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter.BaseViewHolder;
import com.vallenex.innerdriver.order2.OrderSummary;
import com.vallenex.innerdriver.utils.StringUtils;

import java.util.List;

public class TripAdapter extends BaseRecyclerAdapter<OrderSummary> {
    public TripAdapter(List<OrderSummary> data, Context context) {
        super(data, context);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.trip_item;
    }

    @Override
    public void convert(BaseViewHolder holder, OrderSummary orderSummary, int position) {
        // Called before the fields are set; it only animates positions beyond the highest one
        // animated so far, and stops for good once any animation has finished.
        startItemAnimation(holder.itemView, position);
        // order_status arrives as a string, and parseInt throws NumberFormatException for null or
        // non-numeric text; nothing here catches it.
        int status = Integer.parseInt(orderSummary.getOrder_status());
        // Starts empty so that a code matching no branch, e.g. 25, writes an empty label instead
        // of leaving a recycled row's previous status text.
        String str_status = "";

        if (StringUtils.toOrderType(orderSummary.getOrderType()) == 1 || StringUtils.toOrderType(orderSummary.getOrderType()) == 2) {
            holder.setText2(R.id.tvCarType, "快车");
            if(StringUtils.toOrderType(orderSummary.getOrderType()) == 1){
                // Visibility is set on each bind because the row view may be a reused one.
                holder.getView(R.id.tvRealType).setVisibility(View.VISIBLE);
                holder.setText2(R.id.tvRealType, "实时");
            }else if(StringUtils.toOrderType(orderSummary.getOrderType()) == 2){
                holder.getView(R.id.tvRealType).setVisibility(View.VISIBLE);
                holder.setText2(R.id.tvRealType, "预约");
            }
            if (status == 0) {
                str_status = "等待司机";
            } else if (status == 20) {
                str_status = "未上车";
            } else if (status == 5 || status == 10 || status == 15) {
                str_status = "行程取消";
            } else if (status == 40) {
                str_status = "已送达";
            } else if (status == 45) {
                str_status = "已付款";
            } else if (status == 50) {
                str_status = "已评价";
            } else if (status == 30) {
                str_status = "已上车";
            }
            holder.setText2(R.id.status_tv, str_status);
        } else {
            holder.setText2(R.id.tvCarType,"城际拼车");
            holder.getView(R.id.tvRealType).setVisibility(View.VISIBLE);
            // isContract 0 shows the shared label with the count, e.g. passengerNumber 3 gives
            // "拼车3人"; any other value shows the charter label without a count.
            if(orderSummary.getIsContract() == 0){
                holder.setText2(R.id.tvRealType,"拼车"+orderSummary.getPassengerNumber()+"人");
            }else{
                holder.setText2(R.id.tvRealType,"包车");
            }
            // The intercity table uses its own codes: 10, 11 and 15 cancel, 35/36 and 37/38 are
            // pairs that share a label, and 40 maps to a different label than it does in the
            // branch above.
            if (status == 10 || status == 11 || status == 15) {
                str_status = "行程取消";
            }else if (status == 35 || status == 36) {
                str_status = "等待出发";
            }else if (status == 37 || status == 38) {
                str_status = "正在接人";
            }else if (status == 40) {
                str_status = "已上车";
            }else if (status == 41) {
                str_status = "行程中";
            }else if (status == 45) {
                str_status = "待评价";
            }else if (status ==50) {
                str_status = "已评价";
            }
            holder.setText2(R.id.status_tv, str_status);
        }
        holder.setText2(R.id.tvTime, orderSummary.getOrder_time());
        holder.setText2(R.id.start_tv, orderSummary.getStart_name());
        holder.setText2(R.id.end_tv, orderSummary.getArrive_name());
    }
}
