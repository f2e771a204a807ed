/*
 * Connects MainActivity's five view fields to the views in its layout by resource id, casting each
 * one to the field's type. Unlike the login binder, it attaches no click listeners; clicks on the
 * drawer header and title are wired inside MainActivity itself. unbind sets the same five fields
 * back to null. bind must run after the layout is inflated, because every lookup is required.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralanor.sh.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    // The drawer_layout id goes into the field named drawer. onBackPressed and onLeftBtnClick use
    // that field to open and close the side menu.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.navigationView = null;
    target.drawer = null;
    target.lvOrder = null;
    target.refreshLayout = null;
  }
}
