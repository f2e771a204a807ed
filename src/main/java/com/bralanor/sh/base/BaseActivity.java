/*
 * Base activity that screens extend. On resume it requests any missing storage and camera
 * permissions until one request has been answered. It provides a reusable modal loading dialog
 * with a frame animation, toasts, logging tagged with the subclass name, and start-activity
 * shortcuts. Any dismissal of the loading dialog cancels the presenter's HTTP calls when a
 * presenter is set. The title bar's left button finishes the screen.
 */
package com.bralanor.sh.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.gaogeek.toast.Toast;
import com.bralanor.sh.R;
import com.bralanor.sh.customview.CustomDialog;
import com.bralanor.sh.customview.emptylayout.TitleView;
import com.bralanor.sh.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements TitleView.ITitleClickListener {

    /**
     * Log tag for logi and loge, the runtime subclass's simple name, such as LoginActivity.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Set to this in onCreate so inner listeners can refer to the activity.
     */
    public BaseActivity activity;
    public CustomDialog loadingdialog; //加载dialog;
    AnimationDrawable animationDrawable; //加载帧动画

    /**
     * Set by subclasses; its UnBindAllHttp runs whenever the loading dialog is dismissed.
     */
    public BasePresenter presenter;

    /**
     * 需要进行检测的权限数组
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * 判断是否需要检测，防止不停的弹框
     */
    protected boolean isNeedCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permission requests exist only from API 23 (M), so older versions skip the
        // check. isNeedCheck becomes false once a request is answered, so returning from the
        // permission prompt does not ask again.
        if (isNeedCheck && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions(needPermissions);
        }
    }

    /**
     * 检查是否有权限
     */
    public void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        // Only permissions still denied are requested, and nothing happens when all are granted.
        // Request code 0 is the one onRequestPermissionsResult matches.
        if (needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]), 0);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    public List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    public boolean verifyPermissions(int[] grantResults) {
        // An empty results array returns true, since no entry is denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 0, the code checkPermissions uses, is handled here.
        if (requestCode == 0) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
            }
            // Set after any answer, granted or not, so later onResume calls stop re-requesting;
            // the settings dialog is the only remaining path.
            isNeedCheck = false;
        }
    }

    /**
     * 显示提示信息
     */
    public void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel finishes this activity.
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's page in system settings; isNeedCheck is already false,
                        // so coming back does not trigger another request.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName())));
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 加载中loading，返回键可关闭
     */
    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    /**
     * 加载中loading，不可关闭
     */
    public void showLoadingDialogNotCancel() {
        showLoadingDialog(false);
    }

    /**
     * The dialog is built on the first call and reused afterwards. Only the key listener depends
     * on cancelByKey, so each call decides again whether back may dismiss it.
     */
    private void showLoadingDialog(boolean cancelByKey) {
        if (loadingdialog == null) {
            loadingdialog = new CustomDialog(this, R.style.Translucent_NoTitle);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
            ImageView anim = (ImageView) view.findViewById(R.id.img_dialog_loadanim);

            // The image in dialog_loading must hold an AnimationDrawable, or this cast throws
            // ClassCastException. Looping is forced on.
            animationDrawable = (AnimationDrawable) anim.getDrawable();
            animationDrawable.setOneShot(false);

            loadingdialog.setContentView(view);
            // Non-cancelable means back and outside touches do nothing by default. Back is handled
            // only by the key listener set below, when enabled.
            loadingdialog.setCancelable(false);
            loadingdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal, including closeLoadingDialog after a request
                    // finishes, not only when the user presses back.
                    if (presenter != null) {
                        presenter.UnBindAllHttp();
                    }
                }
            });
        }
        // Passing null removes an earlier back-key listener, so a non-cancelable call made after a
        // cancelable one really blocks back.
        loadingdialog.setOnKeyListener(!cancelByKey ? null : new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) loadingdialog.dismiss();
                return false;
            }
        });
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // A call while the dialog is already showing only updates the back-key behavior; it does
        // not restart the animation.
        if (!loadingdialog.isShowing()) {
            animationDrawable.start();
            loadingdialog.show();
        }
    }

    public void closeLoadingDialog() {
        if (loadingdialog != null) {
            if (loadingdialog.isShowing()) {
                // The animation is stopped before dismissing; dismiss then fires the dismiss
                // listener above.
                animationDrawable.stop();
                loadingdialog.dismiss();
            }
        }
    }

    /**
     * 显示toast 默认时间
     *
     * @param text 要显示的内容
     */
    public void showToast(String text) {
        // Null or empty text shows nothing.
        if (text == null || text.length() <= 0) {
            return;
        }
        // If the toast library throws, the platform Toast shows the same text instead.
        try {
            Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty hook for subclasses; nothing here calls it.
     */
    public void loadData() {

    }

    /**
     * 初始化，子类按需重写
     */
    public void init() {

    }

    public void logi(Object msg) {
        MyLog.Logi(TAG, msg);
    }

    public void loge(Object msg) {
        MyLog.Loge(TAG, msg);
    }

    /**
     * 启动Activity
     *
     * @param cls 要启动的Activity
     */
    public void startActivity(Class<?> cls) {
        // Starts cls with an explicit Intent from this activity.
        startActivity(new Intent(this, cls));
    }

    /**
     * 启动Activity
     *
     * @param cls    要启动的Activity
     * @param bundle 传参bundle
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        // The bundle's extras are merged into the Intent.
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {

    }
}
