/*
 * Base RecyclerView adapter that owns an item list and an optional single header view and footer
 * view, and leaves the row layout and the binding to subclasses through getLayoutId and convert.
 * onCreateViewHolder wraps the header and footer views directly and inflates the subclass layout
 * for every other view type. onBindViewHolder skips the header and footer positions and maps the
 * holder's layout position back to a data index. The class also provides batch notify helpers, a
 * slide-in animation that plays only once, and a BaseViewHolder that caches child view lookups.
 */
package com.vallenex.innerdriver.adapter.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> data;
    protected ItemChildClickListener itemChildClickListener;
    /**
     * BaseViewHolder.create treats any viewType other than these two constants as a layout
     * resource id to inflate.
     */
    public static final int HEADER_VIEW_TYPE = 1001;
    public static final int FOOTER_VIEW_TYPE = 1002;
    private ItemClickListener itemClickListener;
    /**
     * Highest position animated so far; the start value of -1 lets position 0 animate first.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Set as soon as any row's slide-in ends; after that no row animates again.
     */
    private boolean animationEnded = false;
    /**
     * When true, each row's start is delayed by position × 20 ms so that rows appear in a cascade.
     */
    private boolean startDelayEnabled = true;
    public View headerView, footerView;

    public abstract int getLayoutId(int viewType);

    public abstract void convert(BaseViewHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The null check lets subclasses call this even when no listener has been set.
     */
    protected void notifyItemChildClick(int viewId, View childView, int position) {
        if (itemChildClickListener != null)
            itemChildClickListener.onItemChildClick(viewId, position, childView);
    }

    public void setItemChildClickListener(ItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BaseRecyclerAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == HEADER_VIEW_TYPE) {
            // The header and footer get no click listener; only ordinary rows are given
            // itemClickListener.
            holder = BaseViewHolder.create(parent, HEADER_VIEW_TYPE, headerView, null);
        } else if (viewType == FOOTER_VIEW_TYPE) {
            holder = BaseViewHolder.create(parent, HEADER_VIEW_TYPE, footerView, null);
        } else {
            // getLayoutId's result is passed as the viewType argument of create, which inflates
            // it.
            holder = BaseViewHolder.create(parent, getLayoutId(viewType), null, itemClickListener);
        }
        return holder;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        if (!isHeader(position) && !isFooter(position)) {
            // The data index comes from the holder's layout position, while convert still receives
            // the raw adapter position.
            convert(holder, data.get(getRealPosition(holder)), position);
        }
    }

    /**
     * Subtracts one whenever a header exists; a footer on its own sits after the data, so it
     * changes nothing. E.g. with a header, layout position 3 maps to data index 2.
     */
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (headerView != null || footerView != null) {
            if (headerView != null && footerView != null) {
                position--;
            } else if (headerView != null) {
                position--;
            }
        }
        return position;
    }

    @Override
    public int getItemCount() {
        // Adds one slot each for a header and a footer; e.g. 5 items with both gives 7, and with
        // only one of them gives 6.
        int count = 0;
        if (headerView == null && footerView == null) {
            count = data.size();
        } else if (headerView != null && footerView != null) {
            count = data.size() + 2;
        } else if (headerView == null && footerView == null) {
            count = data.size();
        } else {
            count = data.size() + 1;
        }
        return count;
    }

    public void addHeaderView(View header) {
        this.headerView = header;
        // The header always sits at position 0, so the insert is announced there.
        notifyItemInserted(0);
    }

    public void addFooterView(View footer) {
        this.footerView = footer;
        // By this point getItemCount already counts the new footer, so the last position is the
        // footer's.
        notifyItemInserted(getItemCount() - 1);
    }

    public boolean isHeader(int position) {
        return headerView != null && position == 0;
    }

    public boolean isFooter(int position) {
        // Depends on getItemCount, so the footer position moves with the data size.
        return footerView != null && position == getItemCount() - 1;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * Announces positions 0 to size-1 one at a time; any exception falls back to a full
     * notifyDataSetChanged.
     */
    public void notifyItemsInserted() {
        try {
            for (int i = 0; i < data.size(); i++) {
                notifyItemInserted(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyDataSetChanged();
        }

    }

    /**
     * Uses the size of the list passed in, not the adapter's data, and announces positions
     * starting at 0; null or empty input does nothing.
     */
    public void notifyInsertedRange(List<T> data) {
        try {
            if (data != null && data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    notifyItemInserted(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyDataSetChanged();
        }
    }

    public void notifyItemsChanged() {
        try {
            if (data != null && data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    // Shifts by one when a header is present so that the data rows, not the
                    // header, are refreshed; e.g. with a header, data index 0 is position 1.
                    notifyItemChanged(headerView != null ? i + 1 : i);
                }
            } else {
                // Null or empty data refreshes everything instead.
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
            notifyDataSetChanged();
        }
    }

    protected void startItemAnimation(View view, int position) {
        try {
            // Only positions beyond the highest one animated so far are animated, so scrolling
            // back up does not replay the effect.
            if (!animationEnded && position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                // The row starts 500 px lower and fully transparent, then moves into place over
                // 700 ms; e.g. position 10 first waits 200 ms when the delay is enabled.
                view.setTranslationY(500);
                view.setAlpha(0F);
                view.animate()
                        .translationY(0)
                        .alpha(1)
                        .setStartDelay(startDelayEnabled ? position * 20 : 0)
                        .setInterpolator(new DecelerateInterpolator(0.5f))
                        .setDuration(700)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Flips the shared flag, which turns animation off for all later
                                // binds of this adapter.
                                animationEnded = true;
                            }
                        })
                        .start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        /**
         * Caches found child views by id so findViewById runs once per id for each holder.
         */
        private SparseArray<View> views;


        private BaseViewHolder(View view, final ItemClickListener listener) {
            super(view);
            rootView = view;
            views = new SparseArray<>();
            if (rootView != null && listener != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the root view's id and the holder's adapter position at click
                        // time, which includes any header offset.
                        listener.onItemClick(view.getId(), getAdapterPosition(), view);
                    }
                });
            }
        }

        public static BaseViewHolder create(ViewGroup parent, int viewType, View view, final ItemClickListener listener) {
            if (viewType != HEADER_VIEW_TYPE && viewType != FOOTER_VIEW_TYPE) {//header 与 footer 直接使用传入的视图
                view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

            }
            return new BaseViewHolder(view, listener);
        }


        /**
         * The cast is unchecked, so a wrong expected type fails with ClassCastException at the
         * caller's assignment. An id that is not found is cached as null and looked up again on
         * the next call.
         */
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = rootView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * Same as setText but typed for String.
         */
        public void setText2(int viewId, String text) {
            TextView tv = getView(viewId);
            tv.setText(text);
        }

        public void setText(int viewId, CharSequence text) {
            TextView tv = getView(viewId);
            tv.setText(text);
        }


    }
}
