/*
 * Exposes the inherited dismissView as dismiss; all other behavior is inherited unchanged.
 */
package com.bralanor.sh.customview.emptylayout;

import android.view.View;

/**
 * description : 内容区的加载布局替换帮助类
 */
public class LoadViewHelper extends ReplaceViewHelper {

    public LoadViewHelper(View view) {
        super(view);
    }

    /**
     * 还原显示原来的内容
     */
    public void dismiss() {
        dismissView();
    }
}
