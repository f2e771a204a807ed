/*
 * Login screen contract: LoginPresenter reads the name and password from it and reports loading,
 * errors and success through the IBaseView methods.
 */
package com.bralanor.sh.MVP.view;

import com.bralanor.sh.base.IBaseView;

public interface IUserLoginView extends IBaseView {
    /**
     * 获取用户名
     */
    String getUserName();

    /**
     * 获取用户密码
     */
    String getPassword();

    /**
     * 获取本地存储的协议
     */
    boolean getProtocolisType();


    /**
     * 清除用户名
     */
    void clearUserName();

    /**
     * 清除用户密码
     */
    void clearPassword();
}
