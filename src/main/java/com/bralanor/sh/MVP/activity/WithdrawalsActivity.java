/*
 * Runs the cash withdrawal form. onCreate takes the current user and the "money" extra and shows
 * the name, account number and available balance. The "all" view copies that balance string into
 * the amount field. The submit button first sends the user to login when there is no token, then
 * rejects an empty amount. Otherwise it posts withdrawCash with the real name, account number and
 * typed amount behind a non-cancellable loading dialog. Success shows a dialog that closes the
 * screen; failure shows the error and leaves the form open.
 */
package com.bralanor.sh.MVP.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawalsActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_withdrawal_phone)
    TextView tvWithdrawalPhone;
    @Bind(R.id.tv_withdrawal_name)
    TextView tvWithdrawalName;
    @Bind(R.id.edt_withdrawal_money)
    EditText edtWithdrawalMoney;
    @Bind(R.id.tv_withdrawal_usablebalance)
    TextView tvWithdrawalUsablebalance;
    @Bind(R.id.tv_withdrawal_allwithdrawal)
    TextView tvWithdrawalAllwithdrawal;
    @Bind(R.id.bt_withdrawals)
    Button btWithdrawals;
    /**
     * Captured once in onCreate. withdrawals re-checks App's current user for a token but takes
     * the name and account it sends from this copy.
     */
    User user;
    /**
     * The balance as a string passed in by the caller. It is displayed and copied into the amount
     * field as is, without being parsed.
     */
    String money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ButterKnife.bind(this);
        user=App.getInstance().getCurrentUser();
        money=getIntent().getStringExtra("money");
        tvWithdrawalName.setText("姓名："+user.getRealName());
        tvWithdrawalPhone.setText("账号："+user.getAccountNum());
        tvWithdrawalUsablebalance.setText("可用余额"+money);
        title.setTitle("提现");
        title.setBackVissble(true);
    }
    @OnClick({R.id.tv_withdrawal_allwithdrawal,R.id.bt_withdrawals})
    void click(View v){
        // One handler serves both bound views, and the view id decides which action runs.
        switch (v.getId()){
            case R.id.tv_withdrawal_allwithdrawal:
                // Fills the amount field with the whole available balance string, which the user
                // can still edit before submitting.
                edtWithdrawalMoney.setText(money);
                break;
            case R.id.bt_withdrawals:
                withdrawals();
                break;
        }
    }

    /**
     * 提现
     */
    private void withdrawals(){
        // A missing user, a null token or an empty token all open LoginActivity and stop here
        // without sending a request.
        if (App.getInstance().getCurrentUser()==null||App.getInstance().getCurrentUser().getToken()==null||App.getInstance().getCurrentUser().getToken().length()<=0){
            startActivity(LoginActivity.class);
            return;
        }
        // Only emptiness is checked. Any non-empty text, such as "0", passes and is sent as the
        // typed string.
        if (edtWithdrawalMoney.getText().toString().length()<=0){
            showToast("请输入金额");
            return;
        }
        // The loading dialog cannot be cancelled, so the user cannot back out of the screen while
        // the request is in flight.
        showLoadingDialogNotCancel();

        HttpMethods.getInstance().getHttpApi().
                withdrawCash(user.getRealName(),user.getAccountNum(),edtWithdrawalMoney.getText().toString()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult<List<String>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<String>> result) {
                        // The loading dialog is closed in onCompleted, and the button on this
                        // dialog finishes the activity.
                        LocalModel.showDialog(activity, "提现成功,将在三个工作日内到账", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                        closeLoadingDialog();
                        // With a null listener the dialog only shows the server's error, so the
                        // user stays on the form and can submit again.
                        LocalModel.showDialog(activity,error,null);
                    }

                    @Override
                    public void onCompleted() {
                        closeLoadingDialog();
                    }
                }));
    }
}
