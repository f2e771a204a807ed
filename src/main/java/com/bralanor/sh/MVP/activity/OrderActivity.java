/*
 * Shows a paged, pull-to-refresh list of orders driven by an OrderPresenter. onCreate builds the
 * adapter over a list, lets the base list activity wire up the refresh layout, and stores the
 * presenter before the first load. Each loadData asks the presenter for orders, and results come
 * back through the IOrderView callbacks below. setData uses the inherited page number to decide
 * whether to replace the list or append to it.
 */
package com.bralanor.sh.MVP.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralanor.sh.MVP.presenter.OrderPresenter;
import com.bralanor.sh.MVP.view.IOrderView;
import com.bralanor.sh.R;
import com.bralanor.sh.adapter.OrdersAdapter;
import com.bralanor.sh.base.BaseListActivity;
import com.bralanor.sh.bean.Order;
import com.bralanor.sh.customview.emptylayout.TitleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

//订单列表界面
public class OrderActivity extends BaseListActivity implements IOrderView{

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.lv_order)
    ListView lvOrder;
    OrdersAdapter adapter;
    List<Order> list;
    OrderPresenter orderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        title.setBackVissble(true);
        title.setTitle("唔 爱");
        // This list is only cleared and appended to in setData, never reassigned, so the reference
        // handed to the adapter is always the one being filled.
        list = new ArrayList<>();
        adapter = new OrdersAdapter(activity,list);
        lvOrder.setAdapter(adapter);
        initrefreshLayout(lvOrder,refreshLayout);
        orderPresenter = new OrderPresenter(this);
        // Also stored in the inherited presenter field, and set before the first loadData call
        // below.
        presenter = orderPresenter;
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        orderPresenter.findOrders();
    }
    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
        // Error path: a toast plus the base class's failure handling on the refresh layout.
        loadFailed(refreshLayout);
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
    public void loadSuccess() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void setData(List<Order> orders) {
        // The first page replaces the list and later pages append, as in MainActivity.
        if (PageNo == START_PAGENO) list.clear();
        list.addAll(orders);
        // Example: page 3 returning no orders keeps the list, shows the no-more-data toast and
        // still stops the animation. An empty first page clears the list without a toast.
        if (orders.size() == 0 && PageNo != START_PAGENO) showToast("没有更多数据了");
        adapter.notifyDataSetChanged();
        stoploadMoreanim(refreshLayout);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Always reports no network, whatever the device's state.
        return false;
    }

    @Override
    public int getPageNum() {
        // Exposes the inherited current page, the same value setData compares with START_PAGENO.
        return PageNo;
    }

    @Override
    public void showDataError() {

    }

    @Override
    public void toLogin() {
        startActivity(LoginActivity.class);
    }

}
