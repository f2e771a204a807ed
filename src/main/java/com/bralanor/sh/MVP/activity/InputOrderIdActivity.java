/*
 * Takes an order number typed by the user and checks its form. If it is valid, it opens the
 * matching details screen and passes the number as the "uuid" extra. Numbers that contain P open
 * the party order screen, and all others open the regular order screen.
 */
package com.bralanor.sh.MVP.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralanor.sh.R;
import com.bralanor.sh.base.BaseActivity;
import com.bralanor.sh.customview.TextEditTextView;
import com.bralanor.sh.customview.emptylayout.TitleView;

import java.util.regex.Pattern;

public class InputOrderIdActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_orderid)
    TextEditTextView edtOrderid;
    @Bind(R.id.tv_qrxf)
    TextView tvQrxf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_order_id);
        ButterKnife.bind(this);
        title.setBackVissble(true);
        title.setTitle("订单确认");
    }

    @OnClick(R.id.tv_qrxf)
    void click(){
        if (edtOrderid.getText().toString().equals("")){
            showToast("请输入订单号");
        }else {
            // Every "P" is removed before matching, so what remains must be one or more digits.
            // "P123" and "123" pass, while "P" alone and "p123" fail.
            String regx="^\\d+$";
            boolean is=Pattern.matches(regx,edtOrderid.getText().toString().replace("P",""));
            if (is) {
                // The party screen gets the number with P stripped, so "P123" sends "123". The
                // regular screen gets the text unchanged.
                if (edtOrderid.getText().toString().contains("P")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", edtOrderid.getText().toString().replace("P",""));
                    Intent intent = new Intent(activity, PartyOrderDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", edtOrderid.getText().toString());
                    Intent intent = new Intent(activity, OrderDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }else {
                showToast("订单号不正确");
            }
        }

    }
}
