/*
 * Base fragment that gives subclasses a loading dialog built on first use, toasts, a
 * LoadViewHelper for content state, logging under the subclass name, and helpers to start
 * activities. Dismissing the loading dialog in any way calls the attached presenter's
 * UnBindAllHttp, so hiding the loader also cancels that presenter's requests. The isFinishing flag
 * is true outside onCreate to onDestroy and keeps the dialog from showing during that time.
 */
package com.bralanor.sh.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.gaogeek.toast.Toast;
import com.bralanor.sh.R;
import com.bralanor.sh.customview.CustomDialog;
import com.bralanor.sh.customview.emptylayout.LoadViewHelper;
import com.bralanor.sh.util.MyLog;

public class BaseFragment extends Fragment {

    /**
     * getClass() returns the runtime subclass, so each subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();
    public Context mContext;
    public CustomDialog loadingdialog; //加载dialog;
    AnimationDrawable animationDrawable; //加载帧动画

    /**
     * Starts true so the dialog cannot show before onCreate; onCreate clears it and onDestroy sets
     * it again.
     */
    public boolean isFinishing = true;

    public LoadViewHelper loadViewHelper;

    /**
     * Set by subclasses; when it is non-null, its UnBindAllHttp runs whenever the loading dialog
     * is dismissed.
     */
    public BasePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFinishing = false;
        mContext = getContext();
    }

    /**
     * 加载中loading
     */
    public void showLoadingDialog() {

        // The dialog and its animation are built once and reused by later calls.
        if (loadingdialog == null) {
            loadingdialog = new CustomDialog(getActivity(),
                    R.style.Translucent_NoTitle);
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.dialog_loading, null);
            ImageView anim = (ImageView) view.findViewById(R.id.img_dialog_loadanim);

            animationDrawable = (AnimationDrawable) anim.getDrawable();
            animationDrawable.setOneShot(false);

            loadingdialog.setContentView(view);
            // Because the dialog is not cancelable, back does not close it by default; the key
            // listener below dismisses it on back instead.
            loadingdialog.setCancelable(false);
            loadingdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) loadingdialog.dismiss();
                    return false;
                }
            });
            loadingdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (presenter != null) {
                        // This runs on every dismissal, including closeLoadingDialog(), so hiding
                        // the loader also unsubscribes requests such as OrderPresenter's.
                        presenter.UnBindAllHttp();
                    }
                }
            });
            // Dialog.create() exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                loadingdialog.create();
            }
        }
        // This check comes after construction, so the dialog may be built even when it will not be
        // shown.
        if (getActivity().isFinishing() || isFinishing) {
            return;
        }

        // The animation starts and the dialog shows only when it is not already showing, so
        // repeated calls do not restart it.
        if (!loadingdialog.isShowing()) {
            animationDrawable.start();
            loadingdialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinishing = true;
    }

    public void closeLoadingDialog() {
        if (loadingdialog != null) {
            if (loadingdialog.isShowing()) {
                animationDrawable.stop();
                loadingdialog.dismiss();
            }
        }
    }

    public void showNetWorkErrorToast() {
    }

    /**
     * 显示toast 默认时间
     *
     * @param text 要显示的内容
     */
    public void showToast(String text) {
        if (text == null || text.length() <= 0) {
            return;
        }
        // The library toast is tried first; any exception falls back to the platform Toast with
        // the same text.
        try {
            Toast.makeText(getActivity(), text, android.widget.Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            android.widget.Toast.makeText(getActivity(), text,
                    android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty hook that subclasses override to load their data.
     */
    public void loadData() {

    }

    /**
     * 初始化 LoadViewHelper
     *
     * @param loadContentLayout 填充内容的View
     */
    public void initLoadViewHelper(View loadContentLayout) {
        if (loadViewHelper != null) {
            loadViewHelper = null;
        }
        // A view that has layout params is wrapped directly; otherwise the activity's content root
        // is used.
        if (loadContentLayout.getLayoutParams() != null) {
            loadViewHelper = new LoadViewHelper(loadContentLayout);
        } else {
            loadViewHelper = new LoadViewHelper(getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    /**
     * 展示数据层的View 例如 ListView GridView 等等
     */
    public void showSuccess(View view) {
        // Without a helper, one is created from the view and this method calls itself once; the
        // second call finds the helper and dismisses it.
        if (loadViewHelper != null) {
            loadViewHelper.dismiss();
        } else {
            initLoadViewHelper(view);
            showSuccess(view);
        }
    }

    public void logv(Object msg) {
        MyLog.Logv(TAG, msg);
    }

    public void logi(Object msg) {
        MyLog.Logi(TAG, msg);
    }

    public void logd(Object msg) {
        MyLog.Logd(TAG, msg);
    }

    public void logw(Object msg) {
        MyLog.Logw(TAG, msg);
    }

    public void loge(Object msg) {
        MyLog.Loge(TAG, msg);
    }

    /**
     * 启动Activity
     *
     * @param cls 要启动的Activity
     */
    public void startAcitvity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 启动Activity
     *
     * @param cls    要启动的Activity
     * @param bundle 传参bundle
     */
    public void startAcitvity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getActivity(), cls).putExtras(bundle));
    }
}
