/*
 * Binds the driver's home list, where each DriverOrderDetail carries a type that picks both its
 * row layout and how convert fills it. getItemViewType hands that type to RecyclerView, so rows of
 * one type reuse each other's views. getLayoutId maps the type to a layout, and convert branches
 * on the same value to set text and listeners. Types 0, 1, 2 and 3 have their own branches, and
 * every other type falls through to the last branch. Taps on row controls are not handled here:
 * they are forwarded through notifyItemChildClick with the control's id and the row position.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.model.message.MessageModel;
import com.vallenex.innerdriver.order.DriverOrderDetail;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.view.CircleImageView;

import java.util.List;

public class HomeAdapter extends BaseRecyclerAdapter<DriverOrderDetail> {
    public HomeAdapter(List<DriverOrderDetail> data, Context context) {
        super(data, context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type field, so one int drives both the layout choice and the
        // binding; for example, an item with type 2 gets msg_home_item and the message branch of
        // convert.
        return  data.get(position).getType();
    }

    @Override
    public int getLayoutId(int viewType) {
        // Starts from the pending-order layout so the variable is always set; each case overwrites
        // it, and unlisted types such as 5 end on item_intercity_classes.
        int itemTemp= R.layout.item_home_intercity_order;
        switch (viewType) {
            case 0://自己的订单－－未接单
            // 1111 shares the layout of type 0, but convert has no branch for it, so its fields
            // are bound by the final else branch.
            case 1111://自己的订单－－未接单
                itemTemp = R.layout.item_home_intercity_order;
                break;
            case 1://自己的订单－－已经接单
                itemTemp = R.layout.item_intercity_order;
                break;
            case 2://消息
                itemTemp = R.layout.msg_home_item;
                break;
            case 3:
                itemTemp = R.layout.item_appointment_order;
                break;
            // Type 4 reuses the appointment layout, but in convert it is bound by the final
            // branch, which labels it as a real-time order.
            case 4:
                itemTemp = R.layout.item_appointment_order;
                break;
            default:
                itemTemp = R.layout.item_intercity_classes;
                break;
        }
        return itemTemp;
    }

    @Override
    public void convert(BaseViewHolder holder, final DriverOrderDetail item, final int position) {
        // Pending own orders show route, time, a passenger summary and an order count; with
        // isContract 1 the passenger line shows the charter label and no count, otherwise it shows
        // the count, e.g. passengerNum 3 gives "乘客 3人".
        if(item.getType()== 0){
            holder.setText(R.id.tvStartCity,item.getStartCity()+" → "+item.getArriveCity());
            holder.setText(R.id.tvTime,item.getTime());
            holder.setText(R.id.tvPassengerNum,item.getIsContract()==1?"乘客 包车":"乘客 "+item.getPassengerNum()+"人");
            holder.setText(R.id.tvDesc,"含"+item.getOrderCount()+"个订单");

            TextView tvStatus=holder.getView(R.id.tvStatus);
            // Only statuses 0, 1 and 2 write a label here; any other value leaves tvStatus
            // untouched.
            if(item.getOrderStatus()==0){
                tvStatus.setText("等待出发...");
            } else if(item.getOrderStatus()==1){
                tvStatus.setText("正在接人...");
            }else if(item.getOrderStatus()==2){
                tvStatus.setText("去送乘客...");
            }
            LinearLayout llOrder=holder.getView(R.id.llOrder);
            // The whole card forwards its tap with the llOrder id and the position captured when
            // the row was bound.
            llOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemChildClick(R.id.llOrder,v,position);
                }
            });
        }else if (item.getType()==1){
            // Accepted own orders show the city pair, time, tail number and pickup and drop-off
            // names, plus phone, chat, navigation and confirm controls.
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
            TextView tvPeopleNumber=holder.getView(R.id.tvPeopleNumber);
            // The passenger count passes through StringUtils.toDisplayText before it is wrapped in
            // parentheses with the person suffix.
            tvPeopleNumber.setText("("+ StringUtils.toDisplayText(item.getPassengerNum())+"人)");
            tvStarityCity.setText(item.getStartCity());
            tvArriveCity.setText(item.getArriveCity());
            tvTime.setText(item.getTime());
            tvTailNumber.setText(item.getTailNumber());
            tvStartName.setText(item.getStartLocation());
            tvEndName.setText(item.getEndLocation());
            // The confirm button's text and background follow the trip stage: status 1 asks to
            // confirm boarding and status 2 to confirm arrival, while other statuses keep the
            // layout's own look.
            if(item.getOrderStatus()==1){
                tvSubmit.setText("确认乘客已上车");
                tvSubmit.setBackgroundResource(R.drawable.selector_click_go_on);
            }else if(item.getOrderStatus()==2){
                tvSubmit.setText("确认乘客已到达");
                tvSubmit.setBackgroundResource(R.drawable.selector_click_arrive);
            }

            // Each control reports its own view id, so one item-child-click handler can tell
            // navigation, call, chat and confirm apart for the same position.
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
        }else if(item.getType()==2){
            // Message rows read everything from the nested MessageModel; when it is null, the row
            // is left unbound and neither the close icon nor the body gets a listener.
            MessageModel msgModel=item.getMsgModel();
            if(msgModel!=null){
                TextView tvTime=holder.getView(R.id.tvTime);
                ImageView ivClose=holder.getView(R.id.ivClose);

                TextView tvContent=holder.getView(R.id.tvContent);
                LinearLayout llMsg=holder.getView(R.id.llMsg);

                tvTime.setText(msgModel.getSendTime());
                tvContent.setText(msgModel.getContent());

                // The close icon and the message body report different ids, so the click handler
                // can treat them separately.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemChildClick(R.id.ivClose,v,position);
                    }
                });
                llMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemChildClick(R.id.llMsg,v,position);
                    }
                });
            }
        }else if(item.getType()==3){//预约
            // For type 3 only, the time is shown in parentheses from startTime, and statuses 4 and
            // 0 get labels while other statuses keep the layout's text.
            TextView tvTime=holder.getView(R.id.tvTime);
            TextView tvOrderType=holder.getView(R.id.tvOrderType);
            TextView tvOrderStatus=holder.getView(R.id.tvOrderStatus);
            CircleImageView ivHeadIcon=holder.getView(R.id.ivHeadIcon);//用户头像
            TextView tvNickname=holder.getView(R.id.tvNickname);//用户昵称
            LinearLayout llPersonInfo=holder.getView(R.id.llPersonInfo);
            LinearLayout llToHome=holder.getView(R.id.llAppointment);
            TextView tvStartName=holder.getView(R.id.tvStartName);//起点
            TextView tvEndName=holder.getView(R.id.tvEndName);//终点

            tvOrderType.setText("预约");
            tvTime.setVisibility(View.VISIBLE);
            if(item.getOrderStatus()==4){
                tvOrderStatus.setText("等待支付");
            }else if(item.getOrderStatus()==0){
                tvOrderStatus.setText("等待出发");

            }

            // startTime is treated as seconds. It is a long, so multiplying it by 1000 turns
            // 3,000,000 s into 3,000,000,000 ms rather than overflowing int, whose maximum
            // is 2,147,483,647.
            tvTime.setText("("+ TimeUtils.getRelativeDayTime(item.getStartTime()*1000)+")");
            tvStartName.setText(item.getStartLocation());//起点
            tvEndName.setText(item.getEndLocation());//终点

            // tvNickname is filled from getTailNumber.
            tvNickname.setText(item.getTailNumber());

            // Appointment and real-time rows both forward taps on llAppointment, so the id alone
            // does not distinguish them; the item type at that position does.
            llToHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemChildClick(R.id.llAppointment,v,position);
                }
            });

        }else{//实时
            // This final branch covers type 4, type 1111 and any type not matched above, and it
            // binds against the same view ids as the appointment row.
            TextView tvTime=holder.getView(R.id.tvTime);
            TextView tvOrderType=holder.getView(R.id.tvOrderType);
            TextView tvOrderStatus=holder.getView(R.id.tvOrderStatus);
            CircleImageView ivHeadIcon=holder.getView(R.id.ivHeadIcon);//用户头像
            TextView tvNickname=holder.getView(R.id.tvNickname);//用户昵称
            LinearLayout llPersonInfo=holder.getView(R.id.llPersonInfo);
            LinearLayout llToHome=holder.getView(R.id.llAppointment);
            TextView tvStartName=holder.getView(R.id.tvStartName);//起点
            TextView tvEndName=holder.getView(R.id.tvEndName);//终点


            tvOrderType.setText("实时");

            // An onCarTime of 0 counts as unset, so tvTime is not written; a nonzero value goes to
            // formatDateMinute as is, unlike startTime above, and is wrapped in full-width
            // parentheses.
            if(item.getOnCarTime()!=0){//上车时间
                String oTime=TimeUtils.formatDateMinute(item.getOnCarTime());
                tvTime.setText("（"+oTime+"）");
            }
            // Only status 3 sets a status label in this branch.
            if(item.getOrderStatus()==3){
                tvOrderStatus.setText("等待支付");
            }
            tvStartName.setText(item.getStartLocation());//起点
            tvEndName.setText(item.getEndLocation());//终点
            tvNickname.setText(item.getTailNumber());


            llToHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemChildClick(R.id.llAppointment,v,position);
                }
            });

        }
    }

}
