/*
 * Dialog built with an explicit theme. The nested Builder collects a content view, and create()
 * makes a dialog using the Translucent_NoTitle style, the same style BaseActivity passes for its
 * loading dialog.
 */
package com.bralanor.sh.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bralanor.sh.R;

/**
 * 无标题、透明背景的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * create() always uses Translucent_NoTitle, unlike the public constructor, which takes any
         * theme.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context, R.style.Translucent_NoTitle);
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
