/*
 * Login screen acting as the view for LoginPresenter: it holds the phone and password input, the
 * password-visibility toggle and the protocol checkbox state. The presenter reads these through
 * getUserName, getPassword and getProtocolisType, and reports back through showLoading,
 * stopLoading, showError and loadSuccess. onCreate first checks App's current user, and if that
 * user has a non-empty id it opens MainActivity and finishes without building the form. Every tap
 * goes through Click, which switches on the view id.
 */
package com.bralanor.sh.MVP.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralanor.sh.App;
import com.bralanor.sh.MVP.model.LocalModel;
import com.bralanor.sh.MVP.presenter.LoginPresenter;
import com.bralanor.sh.MVP.view.IUserLoginView;
import com.bralanor.sh.R;
import com.bralanor.sh.base.BaseActivity;
import com.bralanor.sh.customview.emptylayout.TitleView;

public class LoginActivity extends BaseActivity implements IUserLoginView {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    @Bind(R.id.edt_pass)
    EditText edtPass;
    @Bind(R.id.img_eye)
    ImageView imgEye;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_forgotpass)
    TextView tvForgotpass;
    @Bind(R.id.tv_login)
    TextView btnLogin;
    @Bind(R.id.img_clear_phone)
    ImageView imgClearPhone;
    @Bind(R.id.img_clear_pass)
    ImageView imgClearPass;
    @Bind(R.id.img_protocol)
    ImageView imgProtocol;
    @Bind(R.id.tv_user_protocol)
    TextView tvUserProtocol;


    /**
     * True while the password is shown in plain text. Only the img_eye branch of Click changes it,
     * and it changes together with the eye icon.
     */
    boolean isChecked = false;
    /**
     * Checked state of the protocol box. Click flips it along with the box icon, and
     * getProtocolisType hands it to the presenter.
     */
    boolean ProtocolisChecked=false;

    /**
     * Only assigned in the not-logged-in branch of onCreate. The tv_login case in Click is the
     * only place that uses it.
     */
    LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because the binder looks the ids up in the
        // layout just inflated.
        ButterKnife.bind(this);
        // A user counts as logged in only when the id is non-null and not the empty string.
        // MainActivity repeats the same test before its guarded actions.
        if(App.getInstance().getCurrentUser().getId()!=null&&!"".equals(App.getInstance().getCurrentUser().getId())){
            startActivity(MainActivity.class);
            // Finishing takes the login screen off the back stack, so pressing back in
            // MainActivity does not come back here.
            finish();
        }else {
            title.setTitle("登录");
            title.setBackVissble(false);

            // The presenter receives this activity as its view, so its callbacks arrive at the
            // IUserLoginView methods below.
            loginPresenter=new LoginPresenter(this);

            edtPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear button is visible only while the phone field has text. For
                    // example, clearUserName sets "", this runs with length 0, and the button
                    // becomes GONE.
                    if(s.length()>0){
                        imgClearPhone.setVisibility(View.VISIBLE);
                    }else {
                        imgClearPhone.setVisibility(View.GONE);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            edtPass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @OnClick({R.id.img_clear_phone,R.id.img_eye,R.id.img_clear_pass,R.id.img_protocol,R.id.tv_login,R.id.tv_user_protocol,R.id.tv_forgotpass,R.id.tv_register})
    void Click(View view){
        switch (view.getId()){
            case R.id.img_clear_phone:
                clearUserName();
                break;
            case R.id.img_eye:
                // HideReturnsTransformationMethod shows the characters as typed.
                // PasswordTransformationMethod in the else branch masks them again, and each
                // branch swaps the eye icon to match.
                if(!isChecked){
                    edtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEye.setImageDrawable(getResources().getDrawable(R.drawable.eye_sel));
                    isChecked=true;
                }else {
                    edtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isChecked=false;
                    imgEye.setImageDrawable(getResources().getDrawable(R.drawable.eye_nor));
                }
                // Changing the transformation method can move the cursor, so the cursor is put
                // back at the end of the text after either switch.
                edtPass.setSelection(edtPass.getText().length());

                break;
            case R.id.img_clear_pass:
                clearPassword();
                break;
            case R.id.img_protocol:
                // The tick is shown only by the icon. The flag is what the presenter reads.
                if(!ProtocolisChecked){
                    imgProtocol.setImageDrawable(getResources().getDrawable(R.drawable.dxk_check));
                    ProtocolisChecked=true;
                }else {
                    imgProtocol.setImageDrawable(getResources().getDrawable(R.drawable.dxk));
                    ProtocolisChecked=false;
                }
                break;
            case R.id.tv_login:
                // The presenter runs the rest of login, pulling the input through the getters
                // below.
                loginPresenter.Login();
                break;
            // These three ids are bound to Click but have no action yet.
            case R.id.tv_forgotpass:
                break;
            case R.id.tv_register:
                break;
            case R.id.tv_user_protocol:
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void stopLoading() {
        closeLoadingDialog();
    }

    @Override
    public void showErrorToast(String msg) {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public boolean isNetworkAvailable() {
        return true;
    }

    @Override
    public void toLogin() {
        startActivity(LoginActivity.class);
    }

    @Override
    public void showError(String msg) {
        // Errors from the presenter appear in a dialog built by LocalModel, with this activity as
        // its context.
        LocalModel.showDialog(this,msg,null);
    }

    @Override
    public void loadSuccess() {
        // After a successful login, MainActivity opens and this screen finishes, so back does not
        // return to the form.
        showToast("登录成功");
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public String getUserName() {
        return edtPhone.getText().toString();
    }

    @Override
    public String getPassword() {
        return edtPass.getText().toString();
    }

    @Override
    public void clearUserName() {
        // Setting "" also fires the phone watcher, which hides the clear button.
        edtPhone.setText("");
    }

    @Override
    public void clearPassword() {
        edtPass.setText("");
    }

    @Override
    public void showDataError() {
    }


    @Override
    public boolean getProtocolisType() {
        // The presenter reads this checkbox state through the view interface; Click is the only
        // code that changes it.
        return ProtocolisChecked;
    }

    @Override
    public void onLeftBtnClick() {
    }
}
