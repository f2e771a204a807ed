/*
 * Connects BindAlipayActivity's view fields and its bind-button click handler to the inflated
 * layout, and clears them again. bind looks up each required view by id in source through finder,
 * casts it to the field's type and stores it on target. The button also gets a debounced listener
 * that calls target.click(). unbind nulls all four fields so the target keeps no view references
 * afterwards.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralanor.sh.R;
import com.bralanor.sh.customview.emptylayout.TitleView;

public class BindAlipayActivity$$ViewBinder<T extends com.bralanor.sh.MVP.activity.BindAlipayActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so every one of
        // these ids must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.edt_bindalipay_realname, "field 'edtBindalipayRealname'");
        target.edtBindalipayRealname = (EditText) finder.castView(view, R.id.edt_bindalipay_realname, "field 'edtBindalipayRealname'");
        view = finder.findRequiredView(source, R.id.edt_bindalipay_alipaynumber, "field 'edtBindalipayAlipaynumber'");
        target.edtBindalipayAlipaynumber = (EditText) finder.castView(view, R.id.edt_bindalipay_alipaynumber, "field 'edtBindalipayAlipaynumber'");
        view = finder.findRequiredView(source, R.id.bt_bindalipay_bind, "field 'btBindalipayBind' and method 'click'");
        target.btBindalipayBind = (Button) finder.castView(view, R.id.bt_bindalipay_bind, "field 'btBindalipayBind'");
        // view still holds the button found just above, so the listener is attached to that
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.edtBindalipayRealname = null;
        target.edtBindalipayAlipaynumber = null;
        target.btBindalipayBind = null;
    }
}
