/*
 * Loads one page of orders for the page number the view reports. The request runs on the io
 * scheduler and results are delivered on the Android main thread through BaseSubScriber. The
 * subscription is kept so that UnBindAllHttp can cancel it.
 */
package com.bralanor.sh.MVP.presenter;

import com.bralanor.sh.MVP.view.IOrderView;
import com.bralanor.sh.base.BasePresenter;
import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.base.BaseSubScriber;
import com.bralanor.sh.base.OnBaseListener;
import com.bralanor.sh.bean.Order;
import com.bralanor.sh.http.HttpMethods;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter {

    IOrderView view;

    public OrderPresenter(IOrderView view) {
        this.view = view;
    }

    /**
     * Holds only the latest subscription, because each findOrders() call replaces it.
     */
    Subscription findOrders;

    public void findOrders() {

        view.showLoading();
        findOrders = HttpMethods.getInstance().getHttpApi()
                .findDetails(view.getPageNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubScriber(new OnBaseListener<BaseResult<List<Order>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<Order>> results) {
                        // Loading is not stopped here; onError or onCompleted does that.
                        view.setData(results.getData());
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.stopLoading();
                        view.showError(error);
                    }

                    @Override
                    public void onCompleted() {
                        view.stopLoading();
                    }
                }));
    }

    @Override
    public void UnBindAllHttp() {
        // This is null until the first findOrders() call.
        if (findOrders != null) {
            findOrders.unsubscribe();
        }
    }
}
