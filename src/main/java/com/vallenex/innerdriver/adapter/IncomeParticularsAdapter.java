/*
 * Fills each income statement row from an IncomeParticular: the base adapter inflates
 * item_income_particulars and calls convert for each position, which sets the title, time and
 * money texts.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.bean.particulars.IncomeParticular;
import com.vallenex.innerdriver.utils.MoneyUtil;

import java.util.List;

/**
 * Income statement lines (reply 20004), one row per line: title, time and the signed amount in
 * yuan.
 */
public class IncomeParticularsAdapter extends BaseRecyclerAdapter<IncomeParticular> {

    public IncomeParticularsAdapter(List<IncomeParticular> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_income_particulars;
    }

    @Override
    public void convert(BaseViewHolder holder, IncomeParticular item, int position) {
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvTime, item.getAddTime());
        // Only amounts above zero get a "+" prefix; zero and negative values go to
        // MoneyUtil.toYuan without a prefix, so any minus sign comes from that conversion, e.g.
        // 1250 shows "+" followed by its yuan text.
        holder.setText(R.id.tvMoney, (item.getMoney() > 0 ? "+" : "") + MoneyUtil.toYuan(item.getMoney()));
    }
}
