/*
 * Connects LoginActivity's twelve view fields to the views in the inflated layout and sends taps
 * on eight of them to its Click method. bind looks up each view by resource id in the source,
 * casts it to the field's type and stores it on the target. For each clickable view, bind then
 * attaches a debouncing listener that forwards the tapped view to target.Click. unbind sets the
 * same twelve fields back to null. bind needs the layout already set on the source, because every
 * lookup is a required one.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralanor.sh.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides what kind of object source is. The quoted text names the field for the error
   * that findRequiredView or castView raises when an id is missing or the view has the wrong type,
   * so a layout without one of these ids fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call acts on the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
    view = finder.findRequiredView(source, R.id.edt_pass, "field 'edtPass'");
    target.edtPass = finder.castView(view, R.id.edt_pass, "field 'edtPass'");
    // From here on, each view both fills a field and gets a click handler; the description
    // mentions both because the one lookup serves the two bindings.
    view = finder.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'Click'");
    target.imgEye = finder.castView(view, R.id.img_eye, "field 'imgEye'");
    // A DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run. A quick double tap therefore reaches Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'Click'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgotpass, "field 'tvForgotpass' and method 'Click'");
    target.tvForgotpass = finder.castView(view, R.id.tv_forgotpass, "field 'tvForgotpass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The id tv_login is stored in the field btnLogin, so searches by id and by field name lead to
    // different names.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'btnLogin' and method 'Click'");
    target.btnLogin = finder.castView(view, R.id.tv_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_clear_phone, "field 'imgClearPhone' and method 'Click'");
    target.imgClearPhone = finder.castView(view, R.id.img_clear_phone, "field 'imgClearPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_clear_pass, "field 'imgClearPass' and method 'Click'");
    target.imgClearPass = finder.castView(view, R.id.img_clear_pass, "field 'imgClearPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_protocol, "field 'imgProtocol' and method 'Click'");
    target.imgProtocol = finder.castView(view, R.id.img_protocol, "field 'imgProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'Click'");
    target.tvUserProtocol = finder.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * This nulls exactly the fields that bind set, so the target no longer holds the views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.edtPhone = null;
    target.tvPass = null;
    target.edtPass = null;
    target.imgEye = null;
    target.tvRegister = null;
    target.tvForgotpass = null;
    target.btnLogin = null;
    target.imgClearPhone = null;
    target.imgClearPass = null;
    target.imgProtocol = null;
    target.tvUserProtocol = null;
  }
}
