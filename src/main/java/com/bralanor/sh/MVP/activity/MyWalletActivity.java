/*
 * Shows the wallet screen: the balance fetched from the server and, when the cached user has a
 * bound Alipay account, that account and the rebind label. loadData runs on create, on every
 * resume, and after each User event received from EventBus. Each successful response goes through
 * initView, which writes the balance and fills the cached user if it is still null. The click
 * handler opens the bind screen or, when an account is bound, the withdrawal screen with the
 * balance text currently shown.
 */
package com.bralanor.sh.MVP.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralanor.sh.App;
import com.bralanor.sh.R;
import com.bralanor.sh.base.BaseActivity;
import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.base.BaseSubScriber;
import com.bralanor.sh.base.OnBaseListener;
import com.bralanor.sh.bean.User;
import com.bralanor.sh.customview.emptylayout.TitleView;
import com.bralanor.sh.http.HttpMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//我的钱包界面
public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_mywallet_balance)
    TextView tvMywalletBalance;
    @Bind(R.id.tv_mywallet_bindalipay)
    TextView tvMywalletBindalipay;
    @Bind(R.id.ll_mywallet_bindalipay)
    LinearLayout llMywalletBindalipay;
    @Bind(R.id.tv_updatebind)
    TextView tvUpdatebind;

    /**
     * Cached account holder; filled from App on first load (or by the withdrawal click when no
     * load has succeeded) or replaced by a User event, and read by the withdrawal click.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives User events
        // for the whole life of the screen.
        EventBus.getDefault().register(this);
        title.setRightInfoVisible(true);
        title.setBackVissble(true);
        title.setTitle("我的钱包");
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first opening of the screen starts two
        // getMoney requests.
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The user cannot dismiss this dialog; it is closed again in onError or onCompleted.
        showLoadingDialogNotCancel();
        HttpMethods.getInstance()
                .getHttpApi()
                .getMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult<User>>() {
                    @Override
                    public void onSuccess(BaseResult<User> userBaseResult) {
                        // Only the money value of the returned user is used. The account text
                        // comes from the cached user, not from this response.
                        initView(userBaseResult.getData().getMoney());
                    }

                    @Override
                    public void onError(int code, String error) {
                        closeLoadingDialog();
                        showToast(error);
                    }

                    @Override
                    public void onCompleted() {
                        closeLoadingDialog();
                    }
                }));
    }

    public void initView(String money){
        tvMywalletBalance.setText(money);
        // Falls back to the app's current user only while nothing is cached, so a user delivered
        // by an event takes precedence.
        if(user==null){
            user = App.getInstance().getCurrentUser();
        }
        // An account counts as bound only when it is non-null, not the placeholder 未绑定 and not
        // empty. For example, a null account leaves the default bind text as it is.
        if(user.getAccountNum()!=null&&!user.getAccountNum().equals("未绑定")&&!user.getAccountNum().equals("")){
            tvUpdatebind.setVisibility(View.VISIBLE);
            tvMywalletBindalipay.setText("账号:"+user.getAccountNum());
        }

    }

    @OnClick({R.id.ll_mywallet_bindalipay,R.id.ll_mywallet_tixian})
    void onclick(View v){
      switch (v.getId()){
          case R.id.ll_mywallet_bindalipay:
              startActivity(BindAlipayActivity.class);
              break;
          case R.id.ll_mywallet_tixian:
              // Same fallback as initView, because this click can come before any load has
              // succeeded.
              if (user == null) user = App.getInstance().getCurrentUser();
              // Same three-part bound test as initView; if any part fails, the click stops here
              // with a toast and no navigation.
              if (user.getAccountNum() == null || user.getAccountNum().equals("未绑定") || user.getAccountNum().equals("")) {
                  showToast("您还未绑定支付宝");
                  return;
              }
              Bundle bundle = new Bundle();
              // Passes the balance as displayed text: whatever the last successful load wrote, or
              // the layout's initial text if no load has succeeded.
              bundle.putString("money", tvMywalletBalance.getText().toString());
              startActivity(WithdrawalsActivity.class, bundle);
              break;

      }
    }

    @Subscribe
    public void onEventMainThread(User user) {
        this.user = user;
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
