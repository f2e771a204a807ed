/*
 * Checks the login form, sends the user name, the password passed through DesUtil.encrypt and an
 * "a"-prefixed uid from LocalModel to the login endpoint, and waits for the enqueued Retrofit
 * call. If the response carries user data, that user is stored in App with its token and the app
 * is marked logged in. Any failure, including a response without data, becomes a message for the
 * view. A failure with no message first triggers one automatic retry.
 */
package com.bralanor.sh.MVP.presenter;

import com.bralanor.sh.App;
import com.bralanor.sh.MVP.model.LocalModel;
import com.bralanor.sh.MVP.view.IUserLoginView;
import com.bralanor.sh.base.BasePresenter;
import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.bean.User;
import com.bralanor.sh.http.HttpMethods;
import com.bralanor.sh.util.DesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter {

    IUserLoginView view;
    /** 没有信息的失败已重试过一次 */
    boolean retried;

    public LoginPresenter(IUserLoginView view) {
        this.view = view;
    }

    public void Login() {
        String name = view.getUserName();
        String pass = view.getPassword();
        // An empty field stops here with a prompt and sends no request, so showLoading is only
        // reached when both fields are filled.
        if (name.length() <= 0) {
            view.showError("请输入账号");
            return;
        }
        if (pass.length() <= 0) {
            view.showError("请输入密码");
            return;
        }
        view.showLoading();
        HttpMethods.getInstance().getHttpApi()
                .Loginr(name, DesUtil.encrypt(pass, "MyPassWo"), "a" + LocalModel.getUid(), 0)
                .enqueue(new Callback<BaseResult<User>>() {
                    @Override
                    public void onResponse(Call<BaseResult<User>> call, Response<BaseResult<User>> response) {
                        // A missing body or missing data is routed to onFailure. Retrofit's
                        // HttpException message always has the form "HTTP <code> <reason>", so
                        // this case goes through the message mapping and not through the retry
                        // branch.
                        if (response.body() == null || response.body().getData() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // 保存登陆信息
                        User user = response.body().getData();
                        // The token comes from the Token response header, not the body. The
                        // password is read from the view again when the response arrives.
                        user.setToken(response.headers().get("Token"));
                        user.setPassword(view.getPassword());
                        user.setUid("a" + LocalModel.getUid());
                        App.getInstance().setUser(user);
                        App.getInstance().login();
                        view.loadSuccess();
                        view.stopLoading();
                    }

                    @Override
                    public void onFailure(Call<BaseResult<User>> call, Throwable t) {
                        view.stopLoading();
                        // retried flips on each failure that has no message. The first such
                        // failure sets it to true and runs Login() again, which checks the fields
                        // and shows loading again. The second sets it back to false and shows the
                        // server error.
                        if (t == null || t.getMessage() == null || t.getMessage().length() <= 0) {
                            retried = !retried;
                            if (retried) {
                                Login();
                            } else {
                                view.showError("服务器错误,请稍后再试!");
                            }
                            return;
                        }

                        // The checks run in order and the first match wins. A message made only of
                        // brackets and spaces, such as "[ ]", counts as empty. Any message
                        // containing "connect" gets the connection-failure text.
                        if (t.getMessage().replace("[", "").replace("]", "").trim().equals("")) {
                            view.showError("服务器错误,请稍后再试!");
                        } else if (t.getMessage().contains("connect")) {
                            view.showError("连接失败，请稍后再试");
                        } else if (t.getMessage() != null && t.getMessage().contains("Failed to connect")) {
                            view.showError("网络连接超时，请稍后重试！");
                        } else if (t.getMessage() != null && t.getMessage().contains("failed to connect")) {
                            view.showError("网络连接超时，请稍后重试！");
                        } else if (t.getMessage() != null && t.getMessage().contains("timeout")) {
                            view.showError("网络连接超时，请稍后重试！");
                        } else if (t.getMessage() != null && t.getMessage().contains("No address associated with hostname")) {
                            view.showError("没有可用的网络，请检查当前网络环境！");
                        } else if (t.getMessage() != null && t.getMessage().contains("HTTP 500 Internal Server Error")) {
                            view.showError("服务器异常，请稍后重试！");
                        } else {
                            view.showError(t.getMessage());
                        }
                    }
                });

    }

    /**
     * No reference to the enqueued call is kept, so there is nothing to release here.
     */
    @Override
    public void UnBindAllHttp() {

    }

}
