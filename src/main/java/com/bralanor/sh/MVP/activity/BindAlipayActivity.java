/*
 * Screen where a logged-in user enters a real name and an account number and submits them for
 * binding. onCreate inflates the layout and binds the views. click checks login, validates both
 * fields and sends them through HttpMethods. On success it writes the values into the cached User,
 * posts that User on EventBus and closes the screen.
 */
package com.bralanor.sh.MVP.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralanor.sh.App;
import com.bralanor.sh.MVP.model.LocalModel;
import com.bralanor.sh.R;
import com.bralanor.sh.base.BaseActivity;
import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.base.BaseSubScriber;
import com.bralanor.sh.base.OnBaseListener;
import com.bralanor.sh.bean.User;
import com.bralanor.sh.customview.emptylayout.TitleView;
import com.bralanor.sh.http.HttpMethods;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindAlipayActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_bindalipay_realname)
    EditText edtBindalipayRealname;
    @Bind(R.id.edt_bindalipay_alipaynumber)
    EditText edtBindalipayAlipaynumber;
    @Bind(R.id.bt_bindalipay_bind)
    Button btBindalipayBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        // Must come after setContentView so the views exist, and before the title calls, which
        // would otherwise use null fields.
        ButterKnife.bind(this);
        title.setBackVissble(true);
        title.setTitle("绑定支付宝");
    }

    @OnClick(R.id.bt_bindalipay_bind)
    void click() {
        // A user counts as logged in only when one is cached and its token is non-null and
        // non-empty; otherwise the login screen opens and nothing is sent.
        if (App.getInstance().getCurrentUser() != null && App.getInstance().getCurrentUser().getToken() != null && App.getInstance().getCurrentUser().getToken().length() > 0) {
            // Fields are checked in order, so with both empty only the name prompt is shown.
            if (edtBindalipayRealname.getText().length() <= 0) {
                showToast("请输入真实姓名");
            } else if (edtBindalipayAlipaynumber.getText().length() <= 0) {
                showToast("请输入支付宝账号");
            } else {
                showLoadingDialog();
                // The request runs on the IO scheduler and its callbacks run on the main thread,
                // because they touch views and dialogs.
                HttpMethods.getInstance().getHttpApi().bindingAlipay(edtBindalipayRealname.getText().toString(), edtBindalipayAlipaynumber.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult<List<String>>>() {
                            @Override
                            public void onSuccess(BaseResult<List<String>> result) {
                                showToast("绑定成功");
                                // The cached User is updated with the entered values and stored
                                // back, then posted so EventBus subscribers can refresh what they
                                // show.
                                User user = App.getInstance().getCurrentUser();
                                user.setRealName(edtBindalipayRealname.getText().toString());
                                user.setAccountNum(edtBindalipayAlipaynumber.getText().toString());
                                App.getInstance().setUser(user);
                                EventBus.getDefault().post(user);
                                finish();
                            }

                            @Override
                            public void onError(int code, String error) {
                                closeLoadingDialog();
                                // Shows the server's error text in a dialog and keeps the screen
                                // open so the user can edit and retry.
                                LocalModel.showDialog(activity, error, null);
                            }

                            @Override
                            public void onCompleted() {
                                closeLoadingDialog();
                            }
                        }));
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }
}
