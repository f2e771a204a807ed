/*
 * Binds the party order detail screen's title, six order text views and confirm view into the
 * activity's fields by looking each id up in the source and casting it. The confirm view also has
 * its clicks wired to the activity's click method. unbind clears the same fields so the activity
 * no longer holds views after teardown.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralanor.sh.R;

public class PartyOrderDetailsActivity$$ViewBinder<T extends PartyOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a label naming the field, so a layout that lacks a required id produces
    // an error that says which field could not be bound.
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
    // One view feeds both a field and a click handler, so the label mentions both and the listener
    // is set on the view found here.
    view = finder.findRequiredView(source, R.id.tv_qrxf, "field 'tvQrxf' and method 'click'");
    target.tvQrxf = finder.castView(view, R.id.tv_qrxf, "field 'tvQrxf'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap does not send the confirm request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
  }

  /**
   * Every field set in bind is nulled here, including tvQrxf. The click listener stays on the view
   * itself.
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
