/*
 * Provides static helpers for Android views. They set visibility from flags or codes, size a
 * ListView so that every row fits without scrolling, and load Glide images into ImageViews clipped
 * to a circle. They can also force focus onto a view and report whether any part of a view is
 * unclipped. Each method works only on the views passed in.
 */
package com.vallenex.innerdriver.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.DrawableTypeRequest;

public class ViewUtils {
    public static Dialog dialog;

    public static void setVisibleOrInvisible(View view, boolean isVisible) {
        if (isVisible)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);
    }

    public static void setVisibleOrGone(View view, boolean isVisible) {
        if (isVisible)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    /**
     * Codes other than VISIBLE, INVISIBLE and GONE are ignored, and the view keeps its current
     * visibility.
     */
    public static void setVisibilityCode(View view, int visibilityCode) {
        switch (visibilityCode) {
            case View.INVISIBLE:
                view.setVisibility(View.INVISIBLE);
                break;
            case View.VISIBLE:
                view.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public static void switchView(View visibleView, View goneView) {
        visibleView.setVisibility(View.VISIBLE);
        goneView.setVisibility(View.GONE);
    }

    // 动态设置ListView的高度
    public static void setListViewHeight(ListView listView) {
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                int totalHeight = 0;
                int padding = listView.getPaddingBottom() + listView.getPaddingTop();
                totalHeight += padding;//需要注意ListView的PaddingTop和BottomTop

                for(int i = 0; i < listAdapter.getCount(); ++i) {
                    // Each row is inflated fresh with a null convertView, so the cost grows with
                    // the adapter's count.
                    View listItem = listAdapter.getView(i, (View)null, listView);
                    // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports
                    // its natural, unconstrained size.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }

                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
                listView.setLayoutParams(params);
            }
        }
    }

    public static void loadCircleImage(final Context context, String url, final ImageView imageView) {
        try {
            // asBitmap hands a Bitmap to setResource. Overriding setResource replaces the default
            // direct display with a RoundedBitmapDrawable set to circular. Exceptions thrown while
            // starting the request are printed, and the image is left unchanged.
            Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void loadCircleImageWithPlaceholder(final Context context, String url, final ImageView imageView, int placeholder, int error) {
        try {
            // The placeholder shows while loading and the error resource shows on failure.
            // dontAnimate skips the fade-in, so the circular drawable appears directly.
            Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(error).centerCrop().dontAnimate().into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The request is built by the caller. Resources come from the ImageView itself, and there is
     * no try/catch, so exceptions reach the caller.
     */
    public static void loadCircleImageRequest(DrawableTypeRequest request, final ImageView imageView) {
        request.asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    // 主动获取焦点
    public static void requestFocusView(View view){
        // Focusable in touch mode must be set as well, or requestFocus fails while the device is
        // in touch mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    public static boolean isViewVisible(Activity activity, View view){
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        int width = size.x;
        int height = size.y;

        Rect rect = new Rect(0,0,width,height);

        int[] location = new int[2];
        view.getLocationInWindow(location);

        // The result comes from getLocalVisibleRect, which returns true when some part of the view
        // is not clipped by its parents and writes that part into rect, replacing the screen-sized
        // values.
        return view.getLocalVisibleRect(rect);
    }
}
