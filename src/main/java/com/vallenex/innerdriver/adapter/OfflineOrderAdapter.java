/*
 * Binds OrderListResponse.OrderItem entries into one row layout for offline orders. It fills the
 * route, date, price, passenger contact and ride kind, and it labels the collect button by payment
 * mode. The order status then sets the status text colour and decides which price and action areas
 * are visible. The collect, cancel and code controls forward taps through notifyItemChildClick
 * with their id and position.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.model2.OrderListResponse;
import com.vallenex.innerdriver.utils.StringUtils;

import java.util.List;

public class OfflineOrderAdapter extends BaseRecyclerAdapter<OrderListResponse.OrderItem> {


    /**
     * The list parameter is raw, so the compiler does not check that its elements are OrderItem.
     */
    public OfflineOrderAdapter(List data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_offline_order;
    }

    @Override
    public void convert(BaseViewHolder holder, final OrderListResponse.OrderItem item, final int position) {
        holder.setText(R.id.tvLoc,item.getStartName()+"→"+item.getArriveName());

        holder.setText(R.id.tvDate,item.getAddTimeStr());
        // Both price views receive the same amount, and the status switch below decides which of
        // their containers is visible.
        holder.setText(R.id.tvCost,item.getOrderPriceYuan());
        holder.setText(R.id.tvCostRight,item.getOrderPriceYuan());
        String passengerPhone = item.getPassengerPhone();
        // An empty phone shows the not-filled placeholder; otherwise the number follows the
        // passenger label.
        holder.setText(R.id.tvPhone,StringUtils.isEmpty(passengerPhone)?"乘车人：未填写":"乘车人："+item.getPassengerPhone());
        TextView tvStatus=holder.getView(R.id.tvStatus);
        // isContract 0 means carpool and any other value means charter, each followed by the
        // passenger count; for example, 0 with 2 passengers gives "拼车2人".
        holder.setText(R.id.tvPassenger,item.getIsContract()==0?"拼车"+item.getPassengerNumber()+"人":"包车"+item.getPassengerNumber()+"人");
        LinearLayout llBottom=holder.getView(R.id.llBottom);//付款
        Button btnCode=holder.getView(R.id.btnCode);//付款
        Button btnCancel=holder.getView(R.id.btnCancel);//取消


        ConstraintLayout clRightPrice=holder.getView(R.id.clCostRight);
        ConstraintLayout clCostPrice=holder.getView(R.id.clCost);
        LinearLayout llCode=holder.getView(R.id.llCode);
        LinearLayout llCost=holder.getView(R.id.llCost);

        // freePayMent 1 turns the collect button into a confirm-offline-payment action, and any
        // other value offers online collection.
        if(item.getFreePayMent()==1){
            btnCode.setText("确认已线下收款");
        }else{
            btnCode.setText("在线收款");
        }

        // Status 1 shows the bottom actions, the code area and llCost while hiding the right price
        // block; statuses 2 and 3 do the reverse and use the muted text colour. Any other status
        // sets neither text nor visibility.
        switch (item.getOrderStatus()){
            case 1://待支付
                tvStatus.setText("待支付");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.yellow_color));

                llBottom.setVisibility(View.VISIBLE);
                llCode.setVisibility(View.VISIBLE);
                clRightPrice.setVisibility(View.GONE);
                llCost.setVisibility(View.VISIBLE);

                break;
            case 2:
                tvStatus.setText("已支付");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.base_font1));
                llBottom.setVisibility(View.GONE);
                llCode.setVisibility(View.GONE);
                clRightPrice.setVisibility(View.VISIBLE);
                llCost.setVisibility(View.GONE);
                break;
            case 3:
                tvStatus.setText("已取消");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.base_font1));
                llBottom.setVisibility(View.GONE);
                llCode.setVisibility(View.GONE);
                clRightPrice.setVisibility(View.VISIBLE);
                llCost.setVisibility(View.GONE);
                break;
        }
        // All three listeners are set whatever the status; a view set to GONE receives no taps.
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChildClick(R.id.btnCode,v,position);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChildClick(R.id.btnCancel,v,position);
            }
        });
        llCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChildClick(R.id.llCode,v,position);
            }
        });
    }

}
