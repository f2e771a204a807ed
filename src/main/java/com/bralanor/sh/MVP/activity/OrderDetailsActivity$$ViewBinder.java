/*
 * Binds OrderDetailsActivity's title bar, six order text views and the confirm-consumption label,
 * finding each by id as a required view and casting it into the target's field. Only the confirm
 * label gets a listener. That listener is debounced and calls target.click() without passing the
 * view. unbind nulls all eight fields but leaves the listener on the view.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralanor.sh.R;
import com.bralanor.sh.customview.emptylayout.TitleView;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_mallorder_name, "field 'tvMallorderName'");
    target.tvMallorderName = finder.castView(view, R.id.tv_mallorder_name, "field 'tvMallorderName'");
    view = finder.findRequiredView(source, R.id.tv_mallorder_state, "field 'tvMallorderState'");
    target.tvMallorderState = finder.castView(view, R.id.tv_mallorder_state, "field 'tvMallorderState'");
    view = finder.findRequiredView(source, R.id.tv_mallorder_time, "field 'tvMallorderTime'");
    target.tvMallorderTime = finder.castView(view, R.id.tv_mallorder_time, "field 'tvMallorderTime'");
    view = finder.findRequiredView(source, R.id.tv_mallorder_mealname, "field 'tvMallorderMealname'");
    target.tvMallorderMealname = finder.castView(view, R.id.tv_mallorder_mealname, "field 'tvMallorderMealname'");
    view = finder.findRequiredView(source, R.id.tv_mallorder_id, "field 'tvMallorderId'");
    target.tvMallorderId = finder.castView(view, R.id.tv_mallorder_id, "field 'tvMallorderId'");
    view = finder.findRequiredView(source, R.id.tv_mallorder_money, "field 'tvMallorderMoney'");
    target.tvMallorderMoney = finder.castView(view, R.id.tv_mallorder_money, "field 'tvMallorderMoney'");
    // The description names both the field and the click method, so a missing view is reported for
    // both of them.
    view = finder.findRequiredView(source, R.id.tv_qrxf, "field 'tvQrxf' and method 'click'");
    target.tvQrxf = finder.castView(view, R.id.tv_qrxf, "field 'tvQrxf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
  }

  /**
   * Clears the same eight fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvMallorderName = null;
    target.tvMallorderState = null;
    target.tvMallorderTime = null;
    target.tvMallorderMealname = null;
    target.tvMallorderId = null;
    target.tvMallorderMoney = null;
    target.tvQrxf = null;
  }
}
