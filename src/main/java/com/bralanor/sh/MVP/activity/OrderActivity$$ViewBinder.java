/*
 * Binds OrderActivity's title bar, order list and pull-to-refresh container by looking each one up
 * by id as a required view and casting it into the target's field. unbind nulls those same three
 * fields. No click listeners are set.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bralanor.sh.R;
import com.bralanor.sh.customview.emptylayout.TitleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's finder throws when a required id is absent, so the inflated layout must contain
   * all three views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.lvOrder = null;
    target.refreshLayout = null;
  }
}
