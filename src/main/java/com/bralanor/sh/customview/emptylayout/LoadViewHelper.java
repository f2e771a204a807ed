package com.bralanor.sh.customview.emptylayout;

import android.view.View;

/**
 * description : 内容区的替换与还原，基于 {@link ReplaceViewHelper}
 */
public class LoadViewHelper {

    private IReplaceViewHelper helper;

    public LoadViewHelper(View view) {
        helper = new ReplaceViewHelper(view);
    }

    /**
     * 还原显示原来的内容
     */
    public void dismiss() {
        helper.dismissView();
    }
}
