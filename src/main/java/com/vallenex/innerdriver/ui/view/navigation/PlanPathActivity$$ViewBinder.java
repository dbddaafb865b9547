/*
 * Binds twenty views from PlanPathActivity's layout onto the activity's fields, and sends clicks
 * on the three strategy rows, the cancel button and the start button to the activity's single
 * onViewClicked handler. bind looks up each id in the source through the Finder as a required
 * view, then casts it to the field's type. The description string names the field, and the method
 * where one is wired, for ButterKnife's error message. unbind nulls the same twenty fields, so it
 * must run only after bind has filled them. The activity reaches this class through
 * ButterKnife.bind(this) in onCreate.
 */
package com.vallenex.innerdriver.ui.view.navigation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

/**
 * The generic bound lets the same binder serve PlanPathActivity or any subclass of it, because
 * every field it writes is declared on PlanPathActivity with package access.
 */
public class PlanPathActivity$$ViewBinder<T extends PlanPathActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Plain text fields are only looked up and cast; nothing is attached to them here.
    target.tv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
    target.tvTime1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime1, "field 'tvTime1'"), R.id.tvTime1, "field 'tvTime1'");
    target.tvDistance1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDistance1, "field 'tvDistance1'"), R.id.tvDistance1, "field 'tvDistance1'");
    // view is reused for each clickable id so the same instance can be both stored in the field
    // and given a listener.
    View view;
    // The description mentions both the field and onViewClicked because this id is bound to a
    // field and to a click handler.
    view = (View) finder.findRequiredView(source, R.id.llStrategy1, "field 'llStrategy1' and method 'onViewClicked'");
    target.llStrategy1 = (LinearLayout) finder.castView(view, R.id.llStrategy1, "field 'llStrategy1'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so one quick double tap does not select twice or start navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, and the activity tells the sources apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    target.tv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
    target.tvTime2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime2, "field 'tvTime2'"), R.id.tvTime2, "field 'tvTime2'");
    target.tvDistance2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDistance2, "field 'tvDistance2'"), R.id.tvDistance2, "field 'tvDistance2'");
    view = (View) finder.findRequiredView(source, R.id.llStrategy2, "field 'llStrategy2' and method 'onViewClicked'");
    target.llStrategy2 = (LinearLayout) finder.castView(view, R.id.llStrategy2, "field 'llStrategy2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv3, "field 'tv3'"), R.id.tv3, "field 'tv3'");
    target.tvTime3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime3, "field 'tvTime3'"), R.id.tvTime3, "field 'tvTime3'");
    target.tvDistance3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDistance3, "field 'tvDistance3'"), R.id.tvDistance3, "field 'tvDistance3'");
    view = (View) finder.findRequiredView(source, R.id.llStrategy3, "field 'llStrategy3' and method 'onViewClicked'");
    target.llStrategy3 = (LinearLayout) finder.castView(view, R.id.llStrategy3, "field 'llStrategy3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and start are wired the same way as the strategy rows, so onViewClicked also has to
    // handle their ids.
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = (TextView) finder.castView(view, R.id.tvStart, "field 'tvStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six layouts get no listeners; they are only restyled by the activity when a strategy
    // row is chosen.
    target.llTop1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTop1, "field 'llTop1'"), R.id.llTop1, "field 'llTop1'");
    target.llBottom1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBottom1, "field 'llBottom1'"), R.id.llBottom1, "field 'llBottom1'");
    target.llTop2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTop2, "field 'llTop2'"), R.id.llTop2, "field 'llTop2'");
    target.llBottom2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBottom2, "field 'llBottom2'"), R.id.llBottom2, "field 'llBottom2'");
    target.llTop3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTop3, "field 'llTop3'"), R.id.llTop3, "field 'llTop3'");
    target.llBottom3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBottom3, "field 'llBottom3'"), R.id.llBottom3, "field 'llBottom3'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views. Any later access to them
    // in the activity finds null.
    target.tv1 = null;
    target.tvTime1 = null;
    target.tvDistance1 = null;
    target.llStrategy1 = null;
    target.tv2 = null;
    target.tvTime2 = null;
    target.tvDistance2 = null;
    target.llStrategy2 = null;
    target.tv3 = null;
    target.tvTime3 = null;
    target.tvDistance3 = null;
    target.llStrategy3 = null;
    target.tvCancel = null;
    target.tvStart = null;
    target.llTop1 = null;
    target.llBottom1 = null;
    target.llTop2 = null;
    target.llBottom2 = null;
    target.llTop3 = null;
    target.llBottom3 = null;
  }
}
