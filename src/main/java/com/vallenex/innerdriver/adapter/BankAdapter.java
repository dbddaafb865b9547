/*
 * Fills one row of a BankCard list: the bank name goes into bank_name, and the picture at
 * getBankPic goes into bank_iv, drawn round by ViewUtils.loadCircleImage.
 */
package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseListAdapter;
import com.vallenex.innerdriver.adapter.base.CommonViewHolder;
import com.vallenex.innerdriver.bean.bank.BankCard;
import com.vallenex.innerdriver.utils.ViewUtils;

import java.util.List;

/**
 * Bank picker list: each row shows the bank's round logo and its name.
 */
public class BankAdapter extends BaseListAdapter<BankCard> {

    public BankAdapter(Context context, List<BankCard> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, BankCard item) {
        viewHolder.setText(R.id.bank_name, item.getBankName());
        // bank_iv must be an ImageView in the given layout, since the view is cast before loading.
        ViewUtils.loadCircleImage(context, item.getBankPic(), (ImageView) viewHolder.getView(R.id.bank_iv));
    }
}
