/*
 * IsLogin counts the app as logged in only when the current user has a non-empty token; subclasses
 * implement UnBindAllHttp.
 */
package com.bralanor.sh.base;

import com.bralanor.sh.App;

public abstract class BasePresenter {

    /**
     * 判断用户的登陆信息
     */
    public boolean IsLogin() {
        if (App.getInstance().getCurrentUser() == null || App.getInstance().getCurrentUser().getToken() == null ||
                App.getInstance().getCurrentUser().getToken().length() <= 0)
            return false;
        return true;
    }

    /**
     * 解除所有HTTP请求
     */
    public abstract void UnBindAllHttp();
}
