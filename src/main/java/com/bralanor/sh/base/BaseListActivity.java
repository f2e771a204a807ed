/*
 * Adds paging to a ListView inside a PtrClassicFrameLayout. Pulling down reloads from
 * START_PAGENO, while scrolling to the bottom and stopping increments PageNo, calls loadData() and
 * animates a footer. isLoading blocks a second load while one is running. A subclass's loadData()
 * reads PageNo and should end with stoploadMoreanim() or loadFailed() to clear isLoading.
 */
package com.bralanor.sh.base;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bralanor.sh.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class BaseListActivity extends BaseActivity {

    public boolean isLoading = false;
    public int START_PAGENO = 1;
    public int PageNo = START_PAGENO;
    public int lastVisibleIndex = 0;
    public View loadMore;

    AnimationDrawable loadmoreanim;
    //是否关闭上拉加载更多功能
    boolean isNoloadMore = false;

    /**
     * Call this before initrefreshLayout, because the footer is added only if load-more is on at
     * that moment.
     */
    public BaseListActivity setNoloadMore(boolean noloadMore) {
        isNoloadMore = noloadMore;
        return this;
    }

    public void initrefreshLayout(final ListView listView, final PtrClassicFrameLayout refreshLayout) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView list, int scrollState) {
                Adapter adapter = list.getAdapter();

                // lastVisibleIndex is one past the last visible row. With a footer, the count
                // includes it: 20 rows plus the footer give 21, which is reached when the first
                // visible row is 12 and 9 rows are visible.
                if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && adapter != null && lastVisibleIndex == adapter.getCount()) {
                    if (isNoloadMore) {
                        showToast("没有更多数据加载");
                    } else {
                        isLoading = true;
                        // PageNo is incremented before loadData() so the subclass requests the
                        // next page.
                        PageNo++;
                        loadData();
                        startloadMoreanim();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }
        });

        loadMore = View.inflate(activity, R.layout.view_myheader, null);
        if (!isNoloadMore) {
            listView.addFooterView(loadMore, null, false);
        }
        ImageView img = (ImageView) loadMore.findViewById(R.id.img_myheader_loading);
        loadmoreanim = (AnimationDrawable) img.getDrawable();
        //下拉刷新
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                logi("刷新");
                if (isLoading)
                    showToast("正在加载");
                else {
                    isLoading = true;
                    // A refresh restarts paging at the first page.
                    PageNo = START_PAGENO;
                    loadData();
                }
            }
        });

        // Leaves the list idle: the footer is hidden, the refresh is completed, and isLoading is
        // false.
        stoploadMoreanim(refreshLayout);
        refreshLayout.refreshComplete();
        isLoading = false;
    }

    /**
     * Needs initrefreshLayout to have run first, because loadmoreanim and loadMore are set there.
     */
    public void startloadMoreanim() {
        loadmoreanim.start();
        loadMore.setVisibility(View.VISIBLE);
    }

    public void stoploadMoreanim(PtrClassicFrameLayout refreshLayout) {
        if (loadmoreanim != null) {
            loadmoreanim.stop();
            loadMore.setVisibility(View.GONE);
            // A negative top padding equal to the footer's height moves it out of view.
            loadMore.setPadding(0, -loadMore.getHeight(), 0, 0);
        }
        if (refreshLayout != null)
            refreshLayout.refreshComplete();

        isLoading = false;
    }

    /**
     * 加载失败：停止动画，失败的后续页在下次滑到底部时重新请求
     */
    public void loadFailed(PtrClassicFrameLayout refreshLayout) {
        // For example, if page 3 fails, PageNo drops to 2 and the next bottom scroll requests page
        // 3 again; the guard keeps PageNo from going below START_PAGENO.
        if (PageNo > START_PAGENO) PageNo--;
        stoploadMoreanim(refreshLayout);
    }
}
