/*
 * Renders message items in a RecyclerView with a single layout. Two inputs decide the row's icon,
 * its title colour and which fields fill the three text views: the item's read flag and the
 * adapter-wide type fixed at construction. Type 0 fills the rows from title, content and send
 * time. Any other type uses main title, title and add time.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter.BaseViewHolder;
import com.vallenex.innerdriver.location.ZpMessage;

import java.util.List;

public class MessageAdapter2 extends BaseRecyclerAdapter<ZpMessage> {
    /**
     * Set once in the constructor; 0 selects the notification icons and fields, and any other
     * value selects the notice icons and fields.
     */
    int type;

    public MessageAdapter2(List<ZpMessage> data, Context context, int type) {
        super(data, context);
        this.type = type;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_zpmessage;
    }

    @Override
    public void convert(BaseViewHolder holder, ZpMessage zpMessage, int position) {
        int icon;
        int color;
        // Only isRead == 1 counts as read and gets the gray icon and base_font1; any other value,
        // such as 0, is styled as unread.
        if (zpMessage.getIsRead() == 1) {
            icon = type == 0 ? R.mipmap.icon_notification_gray : R.mipmap.icon_notice_gray;
            color = R.color.base_font1;
        } else {
            icon = type == 0 ? R.mipmap.icon_notification : R.mipmap.icon_notice;
            color = R.color.base_font;
        }

        ImageView ivType = (ImageView)holder.getView(R.id.ivType);
        ivType.setImageResource(icon);
        TextView tvTitle = (TextView)holder.getView(R.id.tvTitle);
        TextView tvContent = (TextView)holder.getView(R.id.tvContent);
        TextView tvTime = (TextView)holder.getView(R.id.tvTime);
        // color holds a resource id, so it is resolved to an actual colour value through
        // ContextCompat before it is applied.
        tvTitle.setTextColor(ContextCompat.getColor(context, color));
        if (type == 0) {
            tvTitle.setText(zpMessage.getTitle());
            tvContent.setText(zpMessage.getContent());
            tvTime.setText(zpMessage.getSendTime());
        } else {
            tvTitle.setText(zpMessage.getMainTitle());
            tvContent.setText(zpMessage.getTitle());
            tvTime.setText(zpMessage.getAddTime());

        }
    }
}
