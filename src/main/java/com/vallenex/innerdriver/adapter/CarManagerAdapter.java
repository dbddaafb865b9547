package com.vallenex.innerdriver.adapter;

import android.content.Context;
import android.view.View;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.base.BaseRecyclerAdapter;
import com.vallenex.innerdriver.model2.AuthTypeModel;

import java.util.List;

/**
 * The driver's cars: plate, brand, certification state and whether it is the default car. A tap
 * on the car (llCar) or on its default switch (llDefault) goes to the child-click listener with
 * that view's id and the row.
 */
public class CarManagerAdapter extends BaseRecyclerAdapter<AuthTypeModel> {

    public CarManagerAdapter(List<AuthTypeModel> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_car_manager;
    }

    @Override
    public void convert(final BaseViewHolder holder, AuthTypeModel item, final int position) {
        holder.setText(R.id.tvPlateNumber, item.getCarPlate());
        holder.setText(R.id.tvCarBrand, item.getCarBrand());
        holder.setText(R.id.tvStatus, statusText(item.getStatus()));
        holder.setText(R.id.tvDefault, item.getCarDefault() == 1 ? "默认车辆" : "设为默认");
        View.OnClickListener childClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyItemChildClick(view.getId(), view, position);
            }
        };
        holder.getView(R.id.llCar).setOnClickListener(childClick);
        holder.getView(R.id.llDefault).setOnClickListener(childClick);
    }

    /**
     * 1 passed, 2 under review, 3 rejected (as on the car details screen).
     */
    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "审核通过";
            case 2:
                return "审核中";
            case 3:
                return "审核未通过";
            default:
                return "";
        }
    }
}
