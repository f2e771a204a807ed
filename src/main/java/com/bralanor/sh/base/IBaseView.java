package com.bralanor.sh.base;

/**
 * Callbacks presenters use to drive a screen. The presenters here pair showLoading with
 * stopLoading.
 */
public interface IBaseView {

    /**
     * 显示数据出错界面
     */
    void showDataError();

    /**
     * 显示加载中界面
     */
    void showLoading();

    /**
     * 停止界面加载动画
     */
    void stopLoading();

    /**
     * 显示错误界面
     *
     * @param msg 提示
     */
    void showError(String msg);

    /**
     * 以Toast显示错误
     *
     * @param msg 提示
     */
    void showErrorToast(String msg);


    /**
     * 当前是否有网络
     */
    boolean isNetworkAvailable();

    /**
     * 网络异常界面
     */
    void showNetworkError();


    /**
     * 跳转登录页面
     */
    void toLogin();

    /**
     * 成功界面
     */
    void loadSuccess();

}
