/*
 * Home screen for the merchant: a paged order list with pull-to-refresh, a side drawer of account
 * entries including logout, and a top popup offering scan or manual entry of an order. onCreate
 * binds the views, sets up the title buttons, the adapter and the drawer, then calls loadData for
 * the first page. loadData requests page PageNo on an IO thread and hands the result to setData on
 * the main thread. setData replaces the list on the first page and appends on later pages. The
 * title's left and right buttons toggle the drawer and show the popup, and several actions first
 * check that the current user has a non-empty id.
 */
package com.bralanor.sh.MVP.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.act.ScanActivity;
import com.bralanor.sh.App;
import com.bralanor.sh.R;
import com.bralanor.sh.adapter.OrdersAdapter;
import com.bralanor.sh.base.BaseListActivity;
import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.base.BaseSubScriber;
import com.bralanor.sh.base.OnBaseListener;
import com.bralanor.sh.bean.Order;
import com.bralanor.sh.bean.User;
import com.bralanor.sh.customview.emptylayout.TitleView;
import com.bralanor.sh.http.HttpMethods;
import com.bralanor.sh.util.Util;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseListActivity implements TitleView.ITitleClickListener{

    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.nav_view)
    NavigationView navigationView;
    @Bind(R.id.drawer_layout)DrawerLayout drawer;
    @Bind(R.id.lv_order)
    ListView lvOrder;
    @Bind(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;

    /**
     * The adapter is built on this list object, so later pages are added to it in place and shown
     * with notifyDataSetChanged. Assigning a new list after onCreate would leave the adapter
     * showing the old one.
     */
    List<Order> list;
    OrdersAdapter adapter;

    /**
     * Lives in the drawer header rather than the main layout, so the binder cannot fill it;
     * onCreate looks it up by hand.
     */
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        App.getInstance().onHomeActCreate(this);

        titleView.setTitle("吾爱商家端");

        setSupportActionBar(null);

        // The toggle is registered as the drawer's listener. Opening and closing are driven by
        // onLeftBtnClick and onBackPressed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);

        titleView.setLeftBtn(R.drawable.xiaoren);
        titleView.setBackVissble(true);
        // This call replaces the title set a few lines above.
        titleView.setTitle("吾 爱");
        titleView.setRightBtn(R.drawable.dian);
        titleView.setRightBtnVisible(true);
        //////////订单列表
        list=new ArrayList<>();
        adapter=new OrdersAdapter(activity,list);
        lvOrder.setAdapter(adapter);
        // The base class's refresh setup gets the list and refresh views before the first loadData
        // call.
        initrefreshLayout(lvOrder,refreshLayout);
        //////////侧边栏设置
        ViewGroup.LayoutParams params=navigationView.getLayoutParams();
        // The division is done first in integer math. With a screen width of 1081, that gives
        // 1081/5 = 216, and 216*3 = 648 px, about three fifths of the screen.
        params.width=Util.getScreenwidth(activity)/5*3;
        navigationView.setLayoutParams(params);
        // The header is not part of the bound layout, so its views are found through the header
        // view at index 0.
        View view = navigationView.getHeaderView(0); // 0-index header
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        // One shared listener handles all five header views and tells them apart by id.
        tvPhone.setOnClickListener(navigationitemclick);
        view.findViewById(R.id.img_zx).setOnClickListener(navigationitemclick);
        // The account number is filled in only for a logged-in user; otherwise the header text
        // keeps whatever the layout gives it.
        if(App.getInstance().getCurrentUser().getId()!=null&&!"".equals(App.getInstance().getCurrentUser().getId())){
            tvPhone.setText(App.getInstance().getCurrentUser().getAccountNum());
        }
        view.findViewById(R.id.ll_huodong).setOnClickListener(navigationitemclick);
        view.findViewById(R.id.ll_order).setOnClickListener(navigationitemclick);
        view.findViewById(R.id.ll_yu_e).setOnClickListener(navigationitemclick);
        // Loads the first page once the views and adapter are ready.
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        if(App.getInstance().getCurrentUser().getId()!=null&&!"".equals(App.getInstance().getCurrentUser().getId())) {
            // The request runs on Schedulers.io, and results are observed on the main thread, so
            // setData, showToast and loadFailed can touch the views.
            HttpMethods.getInstance().getHttpApi().findDetails(PageNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubScriber(new OnBaseListener<BaseResult<List<Order>>>() {
                @Override
                public void onSuccess(BaseResult<List<Order>> result) {
                    setData(result.getData());
                }

                @Override
                public void onError(int code, String error) {
                    showToast(error);
                    // The failure also goes to the refresh view so the base class can end the
                    // loading state.
                    loadFailed(refreshLayout);
                }

                @Override
                public void onCompleted() {
                }
            }));
        }else {
            showToast("您尚未登录");
        }
    }

    public void setData(List<Order> data){
        // Example: on page START_PAGENO, the old rows are cleared and the new ones added. On a
        // later page, the rows are appended, and an empty page shows a no-more-data toast instead
        // of clearing anything.
        if(PageNo==START_PAGENO)list.clear();
        list.addAll(data);
        if(data.size()==0&&PageNo!=START_PAGENO)showToast("没有更多数据了");
        adapter.notifyDataSetChanged();
        // Runs on every successful page to stop the refresh and load-more animation; onError
        // stops it too.
        stoploadMoreanim(refreshLayout);
    }
    /**
     * Opens the scanner only for a logged-in user. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
     * ScanActivity in the task instead of stacking another one.
     */
    public void toQR(){
        if(App.getInstance().getCurrentUser().getId()!=null&&!"".equals(App.getInstance().getCurrentUser().getId())) {
            Intent intent = new Intent();
            intent.setClass(this, ScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else {
            showToast("您尚未登录");
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is closed does it leave the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shared by the five drawer header views. ll_huodong has no action, and tv_phone only shows a
     * toast.
     */
    View.OnClickListener navigationitemclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_huodong:

                    break;
                case R.id.ll_order:
                    // The order history opens only for a logged-in user, using the same non-empty
                    // id test as onCreate.
                    if(App.getInstance().getCurrentUser().getId()!=null&&!"".equals(App.getInstance().getCurrentUser().getId())) {
                        startActivity(OrderActivity.class);
                    }else {
                        showToast("您尚未登录");
                    }
                    break;
                case R.id.tv_phone:
                    showToast("账号");
                    break;
                case R.id.ll_yu_e:
                    startActivity(MyWalletActivity.class);
                    break;
                case R.id.img_zx:
                    // The logout request carries the stored user's token, so local user state is
                    // cleared and the screen switches to login once the request has ended,
                    // whether it succeeds or fails.
                    HttpMethods.getInstance().getHttpApi().loginout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubScriber(new OnBaseListener<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult  result) {

                        }

                        @Override
                        public void onError(int code, String error) {
                            showToast(error);
                            logoutLocally();
                        }

                        @Override
                        public void onCompleted() {
                            logoutLocally();
                        }
                    }));
                    break;
            }
        }
    };

    /**
     * Replaces the stored user and posts a new User on EventBus so subscribers can react, then
     * calls App's logout. LoginActivity starts only after the user is replaced, so its
     * already-logged-in check reads the replaced user. finish removes this screen from the back
     * stack.
     */
    private void logoutLocally() {
        App.getInstance().setUser(new User());
        EventBus.getDefault().post(new User());
        App.getInstance().loginout();
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * Kept as a field so a popup that is still showing can be dismissed before a new one is built.
     * The click handlers also use it to dismiss themselves.
     */
    PopupWindow TrystPopWnd;
    public void showTrystPopupWindowTop() {
        // Without this dismissal, a second right-button tap would stack a second popup over the
        // first.
        if (TrystPopWnd != null && TrystPopWnd.isShowing())
            TrystPopWnd.dismiss();

        TrystPopWnd = new PopupWindow(activity);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_trystdetailtop, null);
        // Each entry closes the popup and calls init before opening its screen: ll_saoma opens the
        // scanner and ll_shuru opens manual order-id entry.
        view.findViewById(R.id.ll_saoma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrystPopWnd.dismiss();
                init();
                startActivity(ScanActivity.class);
            }
        });
        view.findViewById(R.id.ll_shuru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrystPopWnd.dismiss();
                init();
                startActivity(InputOrderIdActivity.class);
            }
        });
        TrystPopWnd.setContentView(view);

        // 设置外部可点击
        TrystPopWnd.setOutsideTouchable(true);
        // PopupWindow handles outside touches only when it has a background drawable, so this
        // empty drawable is what makes the setOutsideTouchable call above work.
        TrystPopWnd.setBackgroundDrawable(new BitmapDrawable());
        TrystPopWnd.setWidth((int) getResources().getDimension(R.dimen.x190));
        TrystPopWnd.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Anchored at the top-right of the window holding titleView. The y offset is
        // getDaoHangHeight plus 50dp in pixels; for example, if that height were 72 px and 50dp
        // were 150 px, the popup would sit 222 px from the top.
        TrystPopWnd.showAtLocation(titleView, Gravity.RIGHT | Gravity.TOP, 0, Util.getDaoHangHeight(activity) + Util.dip2px(activity, 50));
    }

    @Override
    public void onRightBtnClick() {
        showTrystPopupWindowTop();
    }

    @Override
    public void onLeftBtnClick() {
        // The title's left button toggles the drawer: it closes when open and opens otherwise.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else drawer.openDrawer(GravityCompat.START);
    }
}
