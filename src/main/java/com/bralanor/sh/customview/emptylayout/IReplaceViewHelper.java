package com.bralanor.sh.customview.emptylayout;

import android.content.Context;
import android.view.View;

/**
 * description : 页面替换帮助类接口
 */
public interface IReplaceViewHelper {

    /**
     * 获取上下文信息
     *
     * @return 上下文
     */
    Context getContext();

    /**
     * 显示布局
     */
    void showLayout(int layoutId);

    /**
     * 显示布局
     */
    void showLayout(View view);

    /**
     * 膨胀布局
     */
    View inflate(int layoutId);

    /**
     * 还原
     */
    void dismissView();

    /**
     * 获取view
     */
    View getView();
}
