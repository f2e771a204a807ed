/*
 * Connects MyWalletActivity's annotated fields and click handler to its layout. Each view is
 * looked up by id as a required view and cast into the matching field on the target. The two
 * clickable rows get debouncing listeners that forward to target.onclick. The same local view
 * variable is reused for every lookup, so a row's listener has to be set before the next lookup
 * reassigns that variable. unbind clears the five fields but not the listeners.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralanor.sh.R;
import com.bralanor.sh.customview.emptylayout.TitleView;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_mywallet_balance, "field 'tvMywalletBalance'");
    target.tvMywalletBalance = finder.castView(view, R.id.tv_mywallet_balance, "field 'tvMywalletBalance'");
    view = finder.findRequiredView(source, R.id.tv_mywallet_bindalipay, "field 'tvMywalletBindalipay'");
    target.tvMywalletBindalipay = finder.castView(view, R.id.tv_mywallet_bindalipay, "field 'tvMywalletBindalipay'");
    view = finder.findRequiredView(source, R.id.tv_updatebind, "field 'tvUpdatebind'");
    target.tvUpdatebind = finder.castView(view, R.id.tv_updatebind, "field 'tvUpdatebind'");
    view = finder.findRequiredView(source, R.id.ll_mywallet_bindalipay, "field 'llMywalletBindalipay' and method 'onclick'");
    target.llMywalletBindalipay = finder.castView(view, R.id.ll_mywallet_bindalipay, "field 'llMywalletBindalipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The withdrawal row is looked up only so it can receive a listener. It has no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_mywallet_tixian, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tvMywalletBalance = null;
    target.tvMywalletBindalipay = null;
    target.tvUpdatebind = null;
    target.llMywalletBindalipay = null;
  }
}
