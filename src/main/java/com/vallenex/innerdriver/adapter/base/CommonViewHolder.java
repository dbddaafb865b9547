/*
 * View holder for BaseAdapter rows. It inflates the row layout once, stores itself in the row
 * view's tag, and is recovered through that tag when the view is recycled. Child views are looked
 * up by id once and then cached. Chainable setters fill in text, images, compound drawables and
 * visibility. The listener helpers wrap platform callbacks so that they also pass the context and
 * the holder's position as it stands when the event fires.
 */
package com.vallenex.innerdriver.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

public class CommonViewHolder {
    /**
     * Cache of child views keyed by view id, valid for the lifetime of this row view.
     */
    private SparseArray<View> views;

    /**
     * Position of the row currently bound; get updates it on reuse so listeners report the current
     * row.
     */
    private int position;

    private View convertView;

    private Context context;

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        views = new SparseArray<>();
        this.position = position;
        this.context = context;

        // Inflated with attachToRoot false so the list can attach it itself; the tag link is what
        // get relies on to recover this holder.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A null convertView builds a new holder; otherwise the tag must hold a CommonViewHolder from
     * an earlier call, since it is cast without a check.
     */
    public static CommonViewHolder get(View convertView, Context context, ViewGroup parent, int layoutId, int position){
       CommonViewHolder holder;
       if (convertView == null){
           holder = new CommonViewHolder(context,parent,layoutId,position);
       }else{
           holder = (CommonViewHolder) convertView.getTag();
           // Only the position is refreshed; the cached child views stay valid because the same
           // row view is being reused.
           holder.position = position;
       }
       return holder;

    }

    /**
     * An id that is not found is cached as null and searched again next time; the cast trusts the
     * caller's expected type.
     */
    public <T extends View> T getView(int viewId){
        View view = views.get(viewId);
        if (view == null){
            view = convertView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T)view;
    }

    public CommonViewHolder setText3(int viewId,String text){
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
    /**
     * Alias that delegates to setText3.
     */
    public CommonViewHolder setText(int viewId,String text){
        return setText3(viewId, text);
    }
    /**
     * color is a colour value, not a resource id, as TextView.setTextColor(int) expects.
     */
    public CommonViewHolder setTextColor(int viewId,int color){
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }
    public CommonViewHolder setImageResource2(int viewId,int res){
        ImageView iv = getView(viewId);
        iv.setImageResource(res);
        return this;
    }
    public CommonViewHolder setImageBitmap2(int viewId,Bitmap bitmap){
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    /**
     * direction 1 to 4 places the drawable left, top, right or bottom; any other value leaves the
     * view unchanged. The target view must be a Button.
     */
    public CommonViewHolder setCompoundDrawable(int viewId,int res, int direction){
        Drawable drawable = context.getResources().getDrawable(res);
        Button tv = getView(viewId);
        if (direction == 1) {
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (direction == 2) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if (direction == 3) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (direction == 4) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }
        return this;
    }

    public CommonViewHolder hide(int viewId){
        View view = getView(viewId);
        // GONE also removes the view's space from the layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
        return this;
    }

    public CommonViewHolder show(int viewId){
        View view = getView(viewId);
        view.setVisibility(View.VISIBLE);
        return this;
    }


    public CommonViewHolder setOnClickListener(int viewId, final CommonViewHolder.ViewListeners.ViewClickListener listener){
        final View view = getView(viewId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is read at click time, so a recycled row reports the row it now shows;
                // view is the clicked child.
                listener.onClick(context,position,view);
            }
        });
        return this;
    }



    /**
     * 设置开关监听
     */
    public CommonViewHolder setOnCheckedChangeListener2(int viewId,final CommonViewHolder.ViewListeners.CheckedChangeListener listener){
        // The view must be a Switch; the listener's parentPosition is this holder's row position
        // at the moment of the change.
        final Switch button = getView(viewId);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged2(context,buttonView,isChecked,position);
            }
        });
        return this;
    }

    /**
     * 设置表格项点击监听
     * @param rowPosition 所在行的位置，原样传给监听
     */
    public CommonViewHolder setOnGridItemClickListener(int viewId,final int rowPosition, final CommonViewHolder.ViewListeners.ItemPositionClickListener listener){
        final GridView grid = getView(viewId);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the index of the clicked cell inside the grid and is passed as itemPosition
                // next to the caller-given rowPosition.
                listener.onItemClick2(context,i,rowPosition,view);

            }
        });
        return this;
    }

    /**
     * 设置列表项点击监听
     * @param rowPosition 所在行的位置，原样传给监听
     */
    public CommonViewHolder setOnListItemClickListener(int viewId,final int rowPosition, final CommonViewHolder.ViewListeners.ItemPositionClickListener listener){
        final ListView list = getView(viewId);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the clicked index inside the nested list, not this holder's row
                // position.
                listener.onItemClick2(context,position,rowPosition,view);

            }
        });
        return this;
    }

    /**
     * 设置列表适配器
     */
    public CommonViewHolder setListAdapter(int viewId, BaseAdapter adapter){
        ((ListView)getView(viewId)).setAdapter(adapter);
        return this;
    }

    /**
     * 设置表格适配器
     */
    public CommonViewHolder setGridAdapter(int viewId, BaseAdapter adapter){
        ((GridView)getView(viewId)).setAdapter(adapter);
        return this;
    }

    /**
     * 设置选择框
     */
    public CommonViewHolder setChecked2(int viewId,boolean checked){

        ((CheckBox)this.getView(viewId)).setChecked(checked);
        return this;
    }


    /**
     * Returned from the adapter's getView so the list can hand it back as convertView for reuse.
     */
    public View getConvertView() {
        return convertView;
    }


    /**
     * 视图监听
     */
    public interface ViewListeners {

        interface ViewClickListener {
            void onClick(Context context, int position, View view);
        }

        interface CheckedChangeListener {
            void onCheckedChanged2(Context context, CompoundButton button, boolean isChecked, int parentPosition);
        }

        /**
         * itemPosition is the index inside a nested list or grid; viewItemPosition is the outer
         * row passed in by the caller.
         */
        interface ItemPositionClickListener {
            void onItemClick2(Context context, int itemPosition, int viewItemPosition, View view);
        }
    }

}
