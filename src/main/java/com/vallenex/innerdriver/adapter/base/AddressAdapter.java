/*
 * Binds OrderSummary items into template_address rows through BaseQuickAdapter: a start→end route,
 * a fixed departure label, the price, and a shared or charter label with the passenger count. The
 * checkbox, edit and delete views are registered for the library's child-click callback, and the
 * checkbox is reset to unchecked on every bind.
 */
package com.vallenex.innerdriver.adapter.base;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.order2.OrderSummary;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<OrderSummary, BaseViewHolder> {
    public AddressAdapter(List<OrderSummary> data) {
        super(R.layout.template_address, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSummary orderSummary) {
        // isContract 0 gives the shared label and any other value the charter label, and both
        // append passengerNumber, e.g. 4 with a charter gives "包车4人".
        helper.setText(R.id.tvLoc,orderSummary.getStart_name()+"→"+orderSummary.getArrive_name())
                .setText(R.id.tvDeparture,"现在出发")
                .setText(R.id.tvCost,orderSummary.getNeed_price())
                .setText(R.id.tvPassenger,orderSummary.getIsContract() == 0?"拼车"+orderSummary.getPassengerNumber()+"人":"包车"+orderSummary.getPassengerNumber()+"人")
                .addOnClickListener(R.id.cb_is_defualt)
                .addOnClickListener(R.id.txt_edit)
                .addOnClickListener(R.id.txt_del);
        ((CheckBox) helper.getView(R.id.cb_is_defualt)).setChecked(false);
    }
}
