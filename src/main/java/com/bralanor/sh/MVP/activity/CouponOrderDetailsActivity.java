/*
 * Shows one coupon, picked by uuid, and lets the user confirm its use. onCreate binds the views
 * and takes the uuid from the launching Intent or from a link's query string. It then calls
 * loadData, which fetches the coupon and fills the text views according to the coupon type. click
 * sends the same uuid to the confirm endpoint and closes the screen on success. Both requests run
 * on the IO scheduler, deliver callbacks on the main thread and keep a loading dialog open until
 * they finish or fail.
 */
package com.bralanor.sh.MVP.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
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
import com.bralanor.sh.bean.Coupons;
import com.bralanor.sh.customview.emptylayout.TitleView;
import com.bralanor.sh.http.HttpMethods;
import com.bralanor.sh.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponOrderDetailsActivity extends BaseActivity {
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
     * Coupon id shared by loadData and click; it is set in onCreate before either of them runs.
     */
    String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        title.setBackVissble(true);
        title.setTitle("优惠券确认");
        uuid = getIntent().getStringExtra("uuid");
        // A non-empty "uuid" query parameter on the launch URI overrides the extra. For example, a
        // link ending in ?uuid=42 loads coupon 42 whatever the extra holds.
        Uri uri_data = getIntent().getData();
        if (uri_data != null) {
            String uuid1 = uri_data.getQueryParameter("uuid");
            if (uuid1 != null && uuid1.length() > 0) {
                uuid = uuid1;
            }
        }
        loge(uuid);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        showLoadingDialog();
        HttpMethods.getInstance().getHttpApi().CouponDetail(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult<Coupons>>() {
                    @Override
                    public void onSuccess(BaseResult<Coupons> result) {
                        Coupons coupon = result.getData();
                        // Types 1 and 3 are shown as discounts: getDiscount() times 10, to one
                        // decimal, gives the label, e.g. 0.85 becomes "8.5折".
                        if (coupon.getType() == 3 || coupon.getType() == 1) {
                            // Rounding is applied to the hundredths before dividing. For example,
                            // 0.857 gives 85.7, which rounds to 86 and is shown as 8.6.
                            double discount = Math.round(coupon.getDiscount() * 100) / 10.0;
                            String name;
                            // An empty getGoodsInfo marks a shop-wide coupon and anything else
                            // marks a goods coupon; only the label suffix differs.
                            if (StringUtils.isEmpty(coupon.getGoodsInfo())) {
                                name = discount + "折店铺优惠券";
                            } else {
                                name = discount + "折商品优惠券";
                            }
                            tvMallorderName.setText(name);
                            tvMallorderMoney.setText("折扣：" + discount + "折");
                        } else if (coupon.getType() == 2 || coupon.getType() == 0) {
                            String name;
                            if (StringUtils.isEmpty(coupon.getGoodsInfo())) {
                                name = "¥" + coupon.getDelMoney() + "店铺优惠券";
                            } else {
                                name = "¥" + coupon.getDelMoney() + "商品优惠券";
                            }
                            tvMallorderName.setText(name);
                            tvMallorderMoney.setText("金额：¥" + coupon.getDelMoney());
                        }
                        // Time, content and id are filled for every coupon type.
                        tvMallorderTime.setText("活动时间 " + coupon.getValidityTime());
                        tvMallorderMealname.setText(coupon.getContent());
                        tvMallorderId.setText("单号：y" + result.getData().getUuid());
                    }

                    @Override
                    public void onError(int code, String error) {
                        // A failed load leaves nothing to show, so the listener passed here
                        // finishes the screen when the dialog's button is clicked.
                        LocalModel.showDialog(activity, error, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        closeLoadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                        closeLoadingDialog();
                    }
                }));
    }

    @OnClick(R.id.tv_qrxf)
    void click() {
        showLoadingDialog();
        // Confirms the coupon loaded above using the same uuid. On success the screen closes; on
        // error it stays open with a toast so the user can try again.
        HttpMethods.getInstance().getHttpApi().ConfirmCoupon(uuid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        showToast("消费成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String error) {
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
