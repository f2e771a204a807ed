/*
 * Shows one order's details and lets the user confirm its consumption. The order key uuid comes
 * from the launching intent's extra. It is replaced by a non-empty uuid query parameter when the
 * screen is opened through a data URI. loadData fetches the order by uuid and fills the text
 * views, and a failed load shows a dialog whose listener finishes the screen. The confirm label,
 * shown only for payType 1, sends sureOrder for the same uuid and closes the screen on success.
 */
package com.bralanor.sh.MVP.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralanor.sh.MVP.model.LocalModel;
import com.bralanor.sh.R;
import com.bralanor.sh.base.BaseActivity;
import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.base.BaseSubScriber;
import com.bralanor.sh.base.OnBaseListener;
import com.bralanor.sh.bean.Order;
import com.bralanor.sh.customview.emptylayout.TitleView;
import com.bralanor.sh.http.HttpMethods;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//订单详情
public class OrderDetailsActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    /**
     * Order key shared by loadData and click; set once in onCreate before the first load.
     */
    String uuid;
    @Bind(R.id.tv_mallorder_name)
    TextView tvMallorderName;
    @Bind(R.id.tv_mallorder_state)
    TextView tvMallorderState;
    @Bind(R.id.tv_mallorder_time)
    TextView tvMallorderTime;
    @Bind(R.id.tv_mallorder_mealname)
    TextView tvMallorderMealname;
    @Bind(R.id.tv_mallorder_id)
    TextView tvMallorderId;
    @Bind(R.id.tv_mallorder_money)
    TextView tvMallorderMoney;
    @Bind(R.id.tv_qrxf)
    TextView tvQrxf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        title.setBackVissble(true);
        title.setTitle("订单确认");
        uuid = getIntent().getStringExtra("uuid");

        //获取跳转后传过来的数据
        Uri uri_data = getIntent().getData();
        if (uri_data != null)
        {
            // A URI without a uuid parameter, or with an empty one such as ?uuid=, keeps the value
            // from the extra. If neither source supplies a key, uuid stays null.
            String uuid1 = uri_data.getQueryParameter("uuid");
            if (uuid1 != null && uuid1.length() > 0)
            {
                uuid = uuid1;
            }
        }
        // Logs the resolved key, which may still be null if neither source provided one.
        loge(uuid);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Cancellable variant of the loading dialog, closed again in onError or onCompleted.
        showLoadingDialog();
        HttpMethods.getInstance()
                .getHttpApi()
                .OrderDetail(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult<Order>>() {
                    @Override
                    public void onSuccess(BaseResult<Order> orderBaseResult) {
                        // All fields come from the single Order in the result.
                        tvMallorderName.setText(orderBaseResult.getData().getNickName());
                        tvMallorderState.setText(orderBaseResult.getData().getType());
                        tvMallorderTime.setText(orderBaseResult.getData().getTime());
                        tvMallorderMealname.setText(orderBaseResult.getData().getComboName());
                        // Order number and amount get fixed prefixes; for example, money 25 is
                        // shown as 金额：￥25.
                        tvMallorderId.setText("单号：" + orderBaseResult.getData().getStoreNo());
                        tvMallorderMoney.setText("金额：￥" + orderBaseResult.getData().getMoney());
                        // Only payType 1 shows the confirm label and any other value hides it, so
                        // the label's visibility follows each load.
                        if (1 == orderBaseResult.getData().getPayType()) {
                            tvQrxf.setVisibility(View.VISIBLE);
                        } else {
                            tvQrxf.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // The listener passed to the dialog finishes this screen when it is
                        // invoked.
                        LocalModel.showDialog(activity, error, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        // Closed here as well as in onCompleted, so the spinner also goes away on
                        // the error path.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                        closeLoadingDialog();
                    }
                }));
    }

    @OnClick(R.id.tv_qrxf)
    void click(){
        // Confirms the same order that loadData fetched, using the uuid resolved in onCreate.
        showLoadingDialog();
        HttpMethods.getInstance()
                .getHttpApi()
                .sureOrder(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // On success the screen finishes right away; the dialog is closed in
                        // onCompleted.
                        showToast("消费成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // On failure the screen stays open, so the confirm label can be tapped
                        // again.
                        showToast(error);
                        closeLoadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                        closeLoadingDialog();
                    }
                }));
    }
}
