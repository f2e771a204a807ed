/*
 * Shows one party order fetched by its uuid and lets the user confirm consumption of it. onCreate
 * settles the uuid and calls loadData, which requests the detail on an IO thread and fills the
 * views on the main thread. The confirm view is shown only when the order's payCode is 1. Tapping
 * it calls click, which sends surePartyOrder with the same uuid and closes the screen on success.
 * Both requests show a loading dialog that is closed on error or on completion.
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
import com.bralanor.sh.bean.PartyOrder;
import com.bralanor.sh.customview.emptylayout.TitleView;
import com.bralanor.sh.http.HttpMethods;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Class description：派对订单详情
 */
public class PartyOrderDetailsActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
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
    /**
     * Identifies the order for both the detail request and the confirm request. It is read once in
     * onCreate and never changed after that.
     */
    String uuid;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        title.setBackVissble(true);
        title.setTitle("订单确认");

        // The intent data's query parameter wins over the extra only when it is non-empty. For
        // example, extra "a" with data "?uuid=b" gives "b", while extra "a" with "?uuid=" keeps
        // "a".
        uuid=getIntent().getStringExtra("uuid");
        Uri uriData = getIntent().getData();
        if (uriData != null) {
            String id = uriData.getQueryParameter("uuid");
            if (id != null && id.length() > 0) {
                uuid = id;
            }
        }
        loge(uuid);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        showLoadingDialog();
        // The request runs on an IO scheduler, and results are observed on the main thread because
        // onSuccess writes directly into views.
        HttpMethods.getInstance().getHttpApi().PartyOrderDetail(uuid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubScriber<BaseResult<PartyOrder>>(new OnBaseListener<BaseResult<PartyOrder>>() {
            @Override
            public void onSuccess(BaseResult<PartyOrder> result) {
                tvMallorderName.setText(result.getData().getNickName());
                tvMallorderState.setText(result.getData().getType());
                tvMallorderTime.setText(result.getData().getTime());
                tvMallorderMealname.setText(result.getData().getTopic());
                // A literal "P" is prefixed to the order uuid for display. For example, uuid 123
                // shows as "单号：P123".
                tvMallorderId.setText("单号：P"+result.getData().getUuid());
                tvMallorderMoney.setText("金额：￥"+result.getData().getMoney());
                // Only payCode 1 makes the confirm view visible. Any other value hides it, so such
                // orders cannot be confirmed from this screen.
                if (1==result.getData().getPayCode()){
                    tvQrxf.setVisibility(View.VISIBLE);
                }else {
                    tvQrxf.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String error) {
                // Without details there is nothing to show, so the dialog's button finishes the
                // activity.
                LocalModel.showDialog(activity, error, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                // The loading dialog is closed both here and in onCompleted, so it goes away
                // whichever callback ends the request.
                closeLoadingDialog();
            }

            @Override
            public void onCompleted() {
                closeLoadingDialog();
            }
        }));
    }

    /**
     * Bound through the generated binder to the tv_qrxf view, which is only visible when payCode
     * is 1.
     */
    @OnClick(R.id.tv_qrxf)
    void click(){
        showLoadingDialog();
        HttpMethods.getInstance().getHttpApi().surePartyOrder(uuid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubScriber(new OnBaseListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                showToast("消费成功");
                // After a successful confirmation the screen closes instead of reloading the
                // order.
                finish();
            }
            @Override
            public void onError(int code, String error) {
                // On failure the screen stays open with only a toast, so the user can tap confirm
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
