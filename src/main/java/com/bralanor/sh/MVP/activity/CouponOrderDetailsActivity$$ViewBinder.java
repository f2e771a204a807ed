/*
 * Connects CouponOrderDetailsActivity's title, six text views and its confirm view to the layout,
 * and releases them. bind finds each view by id in source via finder, casts it to the field's type
 * and assigns it on target. The confirm view also gets a debounced listener that calls
 * target.click(). unbind sets all eight fields back to null.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralanor.sh.R;
import com.bralanor.sh.customview.emptylayout.TitleView;

public class CouponOrderDetailsActivity$$ViewBinder<T extends com.bralanor.sh.MVP.activity.CouponOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id makes findRequiredView fail with the quoted field
        // description.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_mallorder_name, "field 'tvMallorderName'");
        target.tvMallorderName = (TextView) finder.castView(view, R.id.tv_mallorder_name, "field 'tvMallorderName'");
        view = finder.findRequiredView(source, R.id.tv_mallorder_state, "field 'tvMallorderState'");
        target.tvMallorderState = (TextView) finder.castView(view, R.id.tv_mallorder_state, "field 'tvMallorderState'");
        view = finder.findRequiredView(source, R.id.tv_mallorder_time, "field 'tvMallorderTime'");
        target.tvMallorderTime = (TextView) finder.castView(view, R.id.tv_mallorder_time, "field 'tvMallorderTime'");
        view = finder.findRequiredView(source, R.id.tv_mallorder_mealname, "field 'tvMallorderMealname'");
        target.tvMallorderMealname = (TextView) finder.castView(view, R.id.tv_mallorder_mealname, "field 'tvMallorderMealname'");
        view = finder.findRequiredView(source, R.id.tv_mallorder_id, "field 'tvMallorderId'");
        target.tvMallorderId = (TextView) finder.castView(view, R.id.tv_mallorder_id, "field 'tvMallorderId'");
        view = finder.findRequiredView(source, R.id.tv_mallorder_money, "field 'tvMallorderMoney'");
        target.tvMallorderMoney = (TextView) finder.castView(view, R.id.tv_mallorder_money, "field 'tvMallorderMoney'");
        // The description names both a field and a method because this one view serves both.
        view = finder.findRequiredView(source, R.id.tv_qrxf, "field 'tvQrxf' and method 'click'");
        target.tvQrxf = (TextView) finder.castView(view, R.id.tv_qrxf, "field 'tvQrxf'");
        // Debouncing keeps rapid repeat taps from calling click() several times, which would send
        // several confirm requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click();
            }
        });
    }

    /**
     * Dropping the references lets the views be released once the target no longer uses them.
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
