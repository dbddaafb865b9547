package com.vallenex.innerdriver.adapter;

import android.content.Context;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.bean.particulars.IncomeParticular;

import java.util.List;

/**
 * Income statement lines (reply 20004), one row per line. The IncomeParticular bean declares no
 * field yet, so a row shows only the layout's own content; the texts get bound here once the bean
 * carries them.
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
    }
}
