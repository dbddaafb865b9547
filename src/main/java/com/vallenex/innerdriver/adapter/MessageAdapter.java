/*
 * Binds MessageModel entries into a list row in one of two modes. In warning mode, the default,
 * each row shows a fixed branded prompt, shows the send time in day_tv, hides the close icon and
 * uses colours that mark whether isRead is 2. Otherwise the row shows a plain prompt, puts the
 * time in tvTime, shows a close icon and always uses the grey style. Tapping close posts a Message
 * to the supplied Handler carrying the relation id and the row position.
 */
package com.vallenex.innerdriver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseListAdapter;
import com.vallenex.innerdriver.adapter.base.CommonViewHolder;
import com.vallenex.innerdriver.model.message.MessageModel;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageModel> {
    /**
     * Defaults to true, so the three-argument constructor always produces warning-mode rows and
     * leaves handler null.
     */
    private boolean warningMode = true;
    private Handler handler;

    public MessageAdapter(Context context, List<MessageModel> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    public MessageAdapter(Context context, List<MessageModel> list, int itemLayoutId, boolean warningMode, Handler handler) {
        super(context, list, itemLayoutId);
        this.warningMode = warningMode;
        this.handler = handler;
    }

    /**
     * The annotation silences lint's API-level warning, which setBackground, added in API 16,
     * would otherwise raise.
     */
    @SuppressLint("NewApi")
    @Override
    public void convert(CommonViewHolder holder, final MessageModel item) {
        if (warningMode) {
            holder.setText(R.id.prompt_tv, "【示例公司】温馨提示");
            holder.show(R.id.day_tv);
            holder.hide(R.id.ivClose);
        } else {
            holder.setText(R.id.prompt_tv, "温馨提示");
            holder.setText(R.id.tvTime, item.getSendTime());
            holder.hide(R.id.day_tv);
            holder.show(R.id.ivClose);
        }
        // The listener is attached in both modes; arg1 carries the message's relation id and arg2
        // the row position, so the receiving Handler gets both without needing the item.
        holder.setOnClickListener(R.id.ivClose, new CommonViewHolder.ViewListeners.ViewClickListener() {
            @Override
            public void onClick(Context context, int position, View view) {
                Message message = handler.obtainMessage();
                message.arg1 = item.getRelationId();
                message.arg2 = position;
                handler.sendMessage(message);
            }
        });


        // day_tv is filled in both modes but is only visible in warning mode.
        holder.setText(R.id.day_tv, item.getSendTime());
        holder.setText(R.id.content_tv, item.getContent());
        LinearLayout contentLl = (LinearLayout) holder.getView(R.id.content_ll);
        if (warningMode) {
            // isRead 2 gets theme and base colours with the green border; any other value, like
            // every row outside warning mode, gets black and hint colours with the grey border.
            if (item.getIsRead() == 2) {
                holder.setTextColor(R.id.prompt_tv, context.getResources().getColor(R.color.theme_color));
                holder.setTextColor(R.id.content_tv, context.getResources().getColor(R.color.base_font));
                contentLl.setBackground(context.getResources().getDrawable(R.drawable.msg_green_border));
            } else {
                holder.setTextColor(R.id.prompt_tv, context.getResources().getColor(R.color.black_color));
                holder.setTextColor(R.id.content_tv, context.getResources().getColor(R.color.hint_color));
                contentLl.setBackground(context.getResources().getDrawable(R.drawable.msg_grey_border));
            }
        } else {
            holder.setTextColor(R.id.prompt_tv, context.getResources().getColor(R.color.black_color));
            holder.setTextColor(R.id.content_tv, context.getResources().getColor(R.color.hint_color));
            contentLl.setBackground(context.getResources().getDrawable(R.drawable.msg_grey_border));
        }


    }
}
