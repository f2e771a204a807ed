/*
 * Binds InputOrderIdActivity's title, order-number input and confirm view to the layout, and
 * clears them on unbind. bind finds each view by id in source via finder, casts it and assigns it
 * on target. The confirm view also gets a debounced listener that calls target.click().
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralanor.sh.R;
import com.bralanor.sh.customview.TextEditTextView;
import com.bralanor.sh.customview.emptylayout.TitleView;

public class InputOrderIdActivity$$ViewBinder<T extends com.bralanor.sh.MVP.activity.InputOrderIdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.edt_orderid, "field 'edtOrderid'");
        target.edtOrderid = (TextEditTextView) finder.castView(view, R.id.edt_orderid, "field 'edtOrderid'");
        view = finder.findRequiredView(source, R.id.tv_qrxf, "field 'tvQrxf' and method 'click'");
        target.tvQrxf = (TextView) finder.castView(view, R.id.tv_qrxf, "field 'tvQrxf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click();
            }
        });
    }

    /**
     * Nulls all three fields so no view references outlive the bound layout.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.edtOrderid = null;
        target.tvQrxf = null;
    }
}
