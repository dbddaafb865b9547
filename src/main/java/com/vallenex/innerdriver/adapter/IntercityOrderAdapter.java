/*
 * Binds a list of IntercityOrder entities into one fixed row layout showing the route, start time,
 * contact number and stop names. The confirm button's text and background change with order
 * status. The navigation, phone, chat and confirm controls forward taps through
 * notifyItemChildClick with their view id and the row position, leaving the actual actions to
 * whoever listens for item-child clicks.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.entity.IntercityOrder;

import java.util.List;

public class IntercityOrderAdapter extends BaseRecyclerAdapter<IntercityOrder> {


    public IntercityOrderAdapter(List<IntercityOrder> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_intercity_order;
    }

    @Override
    public void convert(BaseViewHolder holder, final IntercityOrder item,final  int position) {
        TextView tvStarityCity=holder.getView(R.id.tvStartCity);
        TextView tvArriveCity=holder.getView(R.id.tvArriveCity);
        TextView tvTime=holder.getView(R.id.tvTime);
        TextView tvTailNumber=holder.getView(R.id.tvTailNumber);
        ImageView ivPhone=holder.getView(R.id.ivPhone);
        ImageView ivChat=holder.getView(R.id.ivChat);
        ImageView ivNavigation=holder.getView(R.id.ivNavigation);

        TextView tvStartName=holder.getView(R.id.tvStartName);
        TextView tvEndName=holder.getView(R.id.tvEndName);
        TextView tvSubmit=holder.getView(R.id.tvSubmit);
        tvStarityCity.setText(item.getStartLocal());
        tvArriveCity.setText(item.getArriveLocal());
        // getStartTime is shown exactly as returned, with no formatting here.
        tvTime.setText(item.getStartTime());
        // The tail-number view shows the order's contact number.
        tvTailNumber.setText(item.getContactNumber());
        tvStartName.setText(item.getStartName());
        tvEndName.setText(item.getArriveName());
        // Status 1 gives the boarding-confirmation text on msg_green_border_order, and status 2
        // gives the arrival-confirmation text on msg_orgin_border_order; other statuses leave the
        // button as the layout defines it.
        if(item.getOrderStatus()==1){
            tvSubmit.setText("确认乘客已上车");
            tvSubmit.setBackgroundResource(R.drawable.msg_green_border_order);
        }else if(item.getOrderStatus()==2){
            tvSubmit.setText("确认乘客已到达");
            tvSubmit.setBackgroundResource(R.drawable.msg_orgin_border_order);
        }

        // Position is captured as final when the row is bound, so each listener reports the index
        // the row had at bind time.
        ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChildClick(R.id.ivNavigation,v,position);
            }
        });
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChildClick(R.id.ivPhone,v,position);
            }
        });
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChildClick(R.id.ivChat,v,position);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChildClick(R.id.tvSubmit,v,position);
            }
        });
    }
}
