/*
 * Binds the welcome screen's start image and logo image views into the activity, and unbind nulls
 * both fields again.
 */
package com.bralanor.sh.MVP.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralanor.sh.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_start_loading, "field 'imgStartLoading'");
    target.imgStartLoading = finder.castView(view, R.id.img_start_loading, "field 'imgStartLoading'");
    view = finder.findRequiredView(source, R.id.img_sflogo, "field 'imgSflogo'");
    target.imgSflogo = finder.castView(view, R.id.img_sflogo, "field 'imgSflogo'");
  }

  @Override public void unbind(T target) {
    target.imgStartLoading = null;
    target.imgSflogo = null;
  }
}
