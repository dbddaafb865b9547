/*
 * Binds TrademarkItem entries as two kinds of row chosen by the item's type: type 0 uses
 * item_trademark_type and shows the name, and type 1 uses item_trademark and shows the initials.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.model.TrademarkItem;

import java.util.List;

public class TrademarkAdapter extends BaseRecyclerAdapter<TrademarkItem> {

    public TrademarkAdapter(List<TrademarkItem> data, Context context) {
        super(data, context);
    }

    @Override
    public int getItemViewType(int position) {
        return  data.get(position).getType();
    }

    @Override
    public int getLayoutId(int viewType) {
        int itemTemp=R.layout.item_trademark_type;
        switch (viewType){
            case 0:
                itemTemp=R.layout.item_trademark_type;
                break;
            case 1:
                itemTemp=R.layout.item_trademark;
                break;
            // Any other type keeps item_trademark_type, and convert binds nothing for it.
            default:
                break;
        }
        return itemTemp;
    }

    @Override
    public void convert(BaseViewHolder holder, final TrademarkItem item, int position) {
        if(item.getType()==0){
            TextView tvTrademark=holder.getView(R.id.tvTrademark);
            tvTrademark.setText(item.getName());
        }else if(item.getType()==1){
            TextView tvInitials=holder.getView(R.id.tvInitials);
            tvInitials.setText(item.getInitials());
        }
    }
}
