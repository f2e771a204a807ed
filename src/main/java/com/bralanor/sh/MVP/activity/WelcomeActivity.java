/*
 * Runs the splash screen. onCreate shows a start image from a stored local path if one exists,
 * otherwise the bundled drawable, and asks App for the location. Each onResume fetches the
 * advertisement image URL. When that URL differs from the stored one, the image is shown at once
 * and downloaded in the background; the file is saved and its URL and path are recorded, so later
 * launches load it from disk. A 2-second delayed runnable then opens MainActivity if the current
 * user has a non-empty id, or LoginActivity otherwise. Below Android 6.0 that delay starts
 * directly in onResume; on later versions it starts after checkPermissions finds nothing missing
 * or the permission request is granted.
 */
package com.bralanor.sh.MVP.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralanor.sh.App;
import com.bralanor.sh.MVP.model.LocalModel;
import com.bralanor.sh.R;
import com.bralanor.sh.base.BaseActivity;
import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.base.BaseSubScriber;
import com.bralanor.sh.base.OnBaseListener;
import com.bralanor.sh.http.HttpMethods;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity {
    /**
     * 启动动画图片
     */
    @Bind(R.id.img_start_loading)
    ImageView imgStartLoading;
    @Bind(R.id.img_sflogo)
    ImageView imgSflogo;
    /**
     * Set from the advertisement response. It is read later in the background download callback so
     * that the stored URL matches the image that was actually saved.
     */
    String picUrl;
    String picName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // A fixed prefix plus the current milliseconds, so each launch saves to a new file name.
        // The stored local path appends ".jpg" to this same name.
        picName="wuaisjdwel"+System.currentTimeMillis();
        //获取启动图
        if (!App.getInstance().getDataKeeper().get("wel_pic_local","").equals("")){
            Glide.with(activity).load(App.getInstance().getDataKeeper().get("wel_pic_local","")).into(imgStartLoading);
        }else {
            Glide.with(this).load(R.drawable.welcomebg).into(imgStartLoading);
        }
        //获取地址位置信息
        App.getInstance().getLocation();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions only exist from API 23, so on older versions the timer starts here.
        // On newer versions it starts from the permission flow instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//若为安卓6.0系统以下
            waitForAppInitial();
        }
        // Runs on every resume, so the advertisement URL is fetched again each time the screen
        // returns to the foreground.
        initImage();

    }

    /**
     * 检查是否有权限
     * @param permissions
     */
    @Override
    public void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
            // Request code 0 is the value onRequestPermissionsResult checks before acting on the
            // result.
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    0);
        } else {
            waitForAppInitial();
        }
    }
    /**
     * 2秒后跳转到首页或登录界面
     */
    private void waitForAppInitial() {
        //启动动画界面2s
        Handler handler = new Handler();
        // The Handler is created on the calling thread's looper and posts uiThead after 2000 ms.
        // Calling this twice posts the runnable twice; the isFinishing check in run keeps the
        // second run from navigating again.
        handler.postDelayed(uiThead, 2000);
    }

    /**
     * 请求权限返回的方法
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // When any permission is denied, the missing-permission dialog is shown and the timer
            // is not started, so the screen does not move on by itself.
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            } else {
                isNeedCheck = false;
                waitForAppInitial();
            }


        }
    }

    /**
     * 跳转到登录界面或者是首页
     */
    Runnable uiThead = new Runnable() {
        @Override
        public void run() {
            // Skips navigation when the activity is already finishing, for example after an
            // earlier run has called finish or the user has left during the delay.
            if (!isFinishing()) {
                // Only a non-null, non-empty user id counts as logged in. A null id and "" both
                // lead to LoginActivity.
                if (App.getInstance().getCurrentUser().getId() != null && !"".equals(App.getInstance().getCurrentUser().getId())) {
                    startActivity(MainActivity.class);

                } else {
                    startActivity(LoginActivity.class);
                }
                finish();
                //渐显渐隐效果
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    };

    /**
     * 如果没有缓存启动界面图片，访问后台方法设置并下载
     */
    public void initImage(){

        HttpMethods.getInstance().getHttpApi().advertisementPic().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult<String>>() {
            @Override
            public void onSuccess(BaseResult<String> result) {
                 picUrl=result.getData();
                // A download starts only when no URL is stored or the stored URL differs from the
                // new one. With the same URL, nothing is fetched and the saved file keeps being
                // used.
                if (App.getInstance().getDataKeeper().get("wel_pic","").equals("")
                        ||!App.getInstance().getDataKeeper().get("wel_pic","").equals(result.getData())){
                    Glide.with(activity).load(result.getData()).into(imgStartLoading);
                    // Results are observed on IO rather than the main thread because the callback
                    // decodes bytes and writes a file.
                    HttpMethods.getInstance().getHttpApi().downloadPicFromNet(result.getData()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe(new Subscriber<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    try {
                                        byte[] bytes=responseBody.bytes();
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        // Both keys are written only after a successful save. A
                                        // failed save leaves the old values, so the next resume
                                        // sees a differing URL and tries again.
                                        if (LocalModel.SavePicture(bitmap,picName)){
                                            App.getInstance().getDataKeeper().put("wel_pic",picUrl);
                                            // This path is assembled here rather than returned by
                                            // SavePicture, so it has to stay in step with that
                                            // method's directory and ".jpg" naming for the next
                                            // launch to find the file.
                                            App.getInstance().getDataKeeper().put("wel_pic_local", Environment.getExternalStorageDirectory().getAbsolutePath() +  "/wuai/Picture/" + picName+ ".jpg");
                                            loge("保存成功"+picUrl);

                                        }else {
                                            loge("保存失败");
                                        }
                                    } catch (IOException e) {
                                        loge("保存失败"+e.getMessage());
                                    }
                                }
                            });
                }

            }

            // Errors are ignored, and the splash carries on with whichever image is already
            // showing.
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onCompleted() {

            }
        }));

    }
}
