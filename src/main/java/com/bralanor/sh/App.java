/*
 * Holds process-wide state for the app: a static instance, the current User saved through
 * DataKeeper, and plain location fields. Logging in registers the push SDK and uploads its client
 * id to the server, retrying every 20 seconds until an upload succeeds. When the home activity is
 * created, the app asks the server for the latest version and may prompt the user. If the user
 * accepts, it downloads the APK while showing progress in a dialog and a notification, checks the
 * archive's signatures against the installed package, and only then opens the installer. onCreate
 * must run before the getters and setters are used.
 */
package com.bralanor.sh;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.litesuits.android.log.Log;
import com.litesuits.common.data.DataKeeper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.bralanor.sh.MVP.model.LocalModel;
import com.bralanor.sh.base.BaseActivity;
import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.base.BaseSubScriber;
import com.bralanor.sh.base.OnBaseListener;
import com.bralanor.sh.bean.User;
import com.bralanor.sh.customview.CustomDialog;
import com.bralanor.sh.error.DefaultUncaughtHandler;
import com.bralanor.sh.getui.WuaiIntentService;
import com.bralanor.sh.getui.WuaiPushService;
import com.bralanor.sh.http.HttpMethods;
import com.bralanor.sh.util.MyLog;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 全局配置
 */
public class App extends Application {
    protected static final String TAG = App.class.getSimpleName();

    /**
     * Assigned in onCreate, so getInstance returns null if called before the Application has been
     * created.
     */
    protected static App instance;
    /**
     * Created in onCreate. setUser writes through it, so calling setUser before onCreate throws a
     * NullPointerException.
     */
    private DataKeeper dataKeeper;
    private User user;
    /**
     * Stays 0 until setLatitude is called, because getLocation has an empty body and nothing in
     * this class updates the location.
     */
    double latitude = 0;
    double longitude = 0;
    String city = "";
    /**
     * Holds the most recent download task and is replaced on every doNewVerUp call, including the
     * ones made by the network-retry path.
     */
    private BaseDownloadTask downloadTask;

    /**
     * The synchronized keyword only guards this read. The field itself is written once, in
     * onCreate.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //***打印控制，调试设为true>>>
        Log.isPrint = true;
        //***初始化data>>>
        dataKeeper = new DataKeeper(this, "wuaisjd");
        // The user saved by DataKeeper is restored on startup. If nothing was stored, an empty
        // User is saved immediately, so getCurrentUser() never returns null after onCreate.
        user = (User) dataKeeper.get("user");
        if (user == null){
            setUser(new User());
        }
        //***全局的异常捕获
        Thread.setDefaultUncaughtExceptionHandler(createUncaughtExceptionHandler());

    }

    /**
     * 初始化个推服务
     */
    public void initPush() {
        // Initializes the push SDK with its service class and then registers the intent service
        // that receives its events. The client id is uploaded afterwards.
        PushManager.getInstance().initialize(getApplicationContext(), WuaiPushService.class);

        PushManager.getInstance().registerPushIntentService(getApplicationContext(), WuaiIntentService.class);

        // The SDK may not have a client id yet right after initialize, so updatePushCID handles a
        // null id by retrying later.
        updatePushCID();
    }

    /**
     * 注销个推服务
     */
    public void deletPush() {
        MyLog.Loge("deletPush: ", "退出个推和长连接");

        // Stops the push service. initPush must be called again before push messages are received.
        PushManager.getInstance().stopService(getApplicationContext());
    }

    /**
     * Login and logout only start and stop push. Persisting the user is done separately through
     * setUser.
     */
    public void login() {
        initPush();
    }

    public void loginout() {
        deletPush();
    }

    private void updatePushCID() {
        // Can be null shortly after initialization. The else branch below waits for it instead of
        // uploading nothing.
        final String clientid = PushManager.getInstance().getClientid(this);
        // Logs the token of the current user, which onCreate guarantees is non-null.
        MyLog.Loge(TAG, "上传个推tokne" + getCurrentUser().getToken());
        MyLog.Logd(TAG, "个推SDK配置信息" + clientid);
        if (clientid != null) {
            // The request runs on a new thread, and its callbacks run on the main thread because
            // of observeOn.
            HttpMethods.getInstance().getHttpApi().bindingUserCid(clientid)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult baseResult) {
                            MyLog.Logd(TAG, "个推cid上传成功");
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            MyLog.Logd(TAG, "个推cid上传失败");
                            // Because of observeOn, this runs on the main thread. The upload is
                            // retried after 20000 ms (20 s), and the retries continue for as long
                            // as the server keeps failing.
                            final Handler handler = new Handler(Looper.myLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updatePushCID();
                                }
                            }, 20000);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        } else {
            // 尚未获取到cid，稍后重试
            final Handler handler = new Handler(Looper.myLooper());
            // Polls again in 20 s. Each attempt that still has no client id schedules one more,
            // until an id appears.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updatePushCID();
                }
            }, 20000);
        }
    }

    protected Thread.UncaughtExceptionHandler createUncaughtExceptionHandler() {
        android.util.Log.i(TAG, "set uncaught handler ... ");
        // The anonymous subclass leaves handleException empty, so it adds no handling of its own
        // to DefaultUncaughtHandler.
        return new DefaultUncaughtHandler() {
            @Override
            protected void handleException(Thread thread, Throwable throwable) {
            }
        };
    }

    public void getLocation() {
    }

    /**
     * Push starts only when the stored token is neither null nor an empty string. The version
     * check runs for every user.
     */
    public void onHomeActCreate(final BaseActivity homeActivity) {
        getLocation();
        if (getCurrentUser().getToken() != null && !getCurrentUser().getToken().equals("")) {
            initPush();
        }
        checkNewVersion(homeActivity);
    }

    //检查版本更新
    private void checkNewVersion(final BaseActivity activity) {
        // Skips the request when the activity is already finishing, because a dialog could not be
        // shown on it.
        if (!activity.isFinishing()) {
            HttpMethods.getInstance().getHttpApi()
                    .version("0")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult<Map<String, String>>>() {
                        @Override
                        public void onSuccess(BaseResult<Map<String, String>> result) {
                            // If the package lookup fails, packInfo stays null and the result is
                            // ignored without prompting.
                            PackageInfo packInfo = null;
                            try {
                                packInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (packInfo != null) {
                                String localVercode = packInfo.versionName;
                                // Both versions are compared as doubles. For example, a local
                                // versionName of "1.2" and a server "version" of "1.3" give 1.2 <
                                // 1.3, which shows the prompt. Equal or older server versions do
                                // nothing.
                                final double version = Double.parseDouble(result.getData().get("version"));
                                final String url = result.getData().get("url");
                                if (Double.parseDouble(localVercode) < version) {
                                    //有新的版本更新
                                    LocalModel.showDialog(activity, "有新的版本需要下载", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The version is passed as a string built from the
                                            // double, so 1.3 becomes "1.3" in the file name and
                                            // dialog.
                                            doNewVerUp(false, activity, url, version + "", "");
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.finish();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }));
        }
    }

    /**
     * 执行更新程序
     *
     * @param activity
     * @param apkurl
     */
    private void doNewVerUp(boolean must, final Activity activity, final String apkurl, final String netVersion, String content) {
        if (!activity.isFinishing()) {
            // The APK name is a fixed prefix plus the server version. For version "1.3" it ends in
            // "1.3.apk", so each version gets its own file.
            final String apkname = "吾爱商家端" + netVersion + ".apk";
            final CustomDialog.Builder dialog = new CustomDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_donewverup, null);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_download);
            TextView tvVersionNumber = (TextView) view.findViewById(R.id.tv_versionnumber);
            final TextView tvSpeed = (TextView) view.findViewById(R.id.tv_download_speed);
            tvVersionNumber.setText("新版本为：" + netVersion);
            dialog.setContentView(view);
            // The dialog is created here but shown only at the end, after the download task has
            // been configured.
            final CustomDialog customDialog = dialog.create();

            // FileDownloader must be set up with a context before getImpl is used below.
            FileDownloader.setup(this);

            //***显示通知
            final Notification.Builder mBuilder = new Notification.Builder(this);
            final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.remote_view);
            mBuilder.setContent(remoteViews);

            Bitmap btm = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
            mBuilder.setLargeIcon(btm);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setContentText("吾爱商家端更新包下载中");
            remoteViews.setTextViewText(R.id.tv_jindu, "吾爱商家端更新包下载中");
            // The notification's bar starts at 0 out of 100 and is advanced in progress().
            remoteViews.setProgressBar(R.id.pb_jindu, 100, 0, false);
            /*********************************适配7.0*********************************/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //设置自定义的Notification内容
                mBuilder.setCustomContentView(remoteViews);
            }
            final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            final Notification notification = mBuilder.build();
            // FLAG_NO_CLEAR keeps the user from swiping the notification away. It is removed by
            // cancel in completed() or error().
            notification.flags = Notification.FLAG_NO_CLEAR;
            // The same id is used throughout, so every later notify replaces this notification
            // instead of adding a new one.
            manager.notify(52100, notification);
            // The file is written to the root of external storage, using the same path that
            // completed() reads back.
            downloadTask = FileDownloader.getImpl().create(apkurl)  //链接
                    .setPath(Environment.getExternalStorageDirectory().getPath() + "/" + apkname)      //创建文件的路径
                    .setListener(new FileDownloadLargeFileListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                            // The percentage is computed as a double. For example, 5,000,000 of
                            // 20,000,000 bytes gives 25.0. The dialog bar then gets 250, the text
                            // shows "25%", and the notification bar shows 25 of 100.
                            double bfb = ((double) soFarBytes / totalBytes) * 100;
                            progressBar.setProgress((int) (bfb * 10));
                            tvSpeed.setText(((int) bfb) + "%");
                            remoteViews.setTextViewText(R.id.tv_jindu, "吾爱更新包下载中" + ((int) bfb) + "%");
                            remoteViews.setProgressBar(R.id.pb_jindu, 100, ((int) bfb), false);
                            // The RemoteViews was changed in place, so notify is called again with
                            // the same notification to push the new text and bar.
                            manager.notify(52100, notification);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // The notification is cancelled before the signature check, so it is
                            // gone whatever the outcome.
                            manager.cancel(52100);
                            MyLog.Loge("进度", "完成");
                            FileDownloader.getImpl().stopForeground(true);
                            File apkFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + apkname);
                            // The installer opens only for an archive that passes
                            // isSignedLikeThisApp. Any other file is deleted, and no install
                            // prompt appears.
                            if (isSignedLikeThisApp(apkFile)) {
                                openFile(apkFile);
                            } else {
                                MyLog.Loge("进度", "安装包签名不一致");
                                apkFile.delete();
                            }
                            // The progress dialog is dismissed in both branches.
                            customDialog.dismiss();
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            MyLog.Loge("进度", "错误" + e.getMessage());
                            manager.cancel(52100);
                            // Only errors whose message contains "connection" start a retry. Other
                            // errors just remove the notification.
                            if (e.getMessage().contains("connection")) {
                                // 等待网络恢复后重新下载
                                Observable.interval(2, TimeUnit.SECONDS, Schedulers.trampoline())
                                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        if (LocalModel.isNetworkConnected(activity)) {
                                            customDialog.dismiss();
                                            doNewVerUp(false, activity, apkurl, netVersion, "");
                                            unsubscribe();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    });
            // The dialog is shown before start() so that the first progress callback has a visible
            // view to update.
            customDialog.show();
            downloadTask.start();
        }
    }

    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            // Reads the signatures from the downloaded file itself. The call returns null when the
            // file cannot be parsed as a package, which the check below treats as a mismatch.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The archive passes only if it carries at least one signature, declares this app's
            // package name, and has a signature array equal to the installed one, element by
            // element and in order.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if this app's own package cannot be found, which makes the check fail.
            return false;
        }
    }

    private void openFile(File file) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 以下是进行一些全部App全局数据的存取
     */
    public DataKeeper getDataKeeper() {
        return dataKeeper;
    }

    public User getCurrentUser() {
        return user;
    }

    /**
     * The user is saved to DataKeeper on every call, and the method returns this for chaining. The
     * location setters, by contrast, keep values in memory only.
     */
    public App setUser(User user) {
        this.user = user;
        dataKeeper.put("user", user);
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public App setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public App setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getCity() {
        return city;
    }

    public App setCity(String city) {
        this.city = city;
        return this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, which runs before onCreate, so classes in
        // secondary dex files can load during onCreate.
        MultiDex.install(this);
    }

    public void getInfo() {
        // Fetches the user's profile from the server, with callbacks on the main thread. Errors
        // are ignored, and the stored user is left unchanged.
        HttpMethods.getInstance().getHttpApi().findMyUserData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubScriber<>(new OnBaseListener<BaseResult<User>>() {
                    @Override
                    public void onSuccess(BaseResult<User> result) {
                        // The password is read before the user is replaced, because the server's
                        // copy is not used for it.
                        String password = getInstance().getCurrentUser().getPassword();
                        User user = result.getData();
                        // The uid is set from LocalModel.getUid() with an "a" prefix, rather than
                        // taken from the server response.
                        user.setUid("a" + LocalModel.getUid());
                        user.setToken(getInstance().getCurrentUser().getToken());
                        user.setPassword(password);
                        // Saves the merged user: server fields plus the locally kept token,
                        // password and uid.
                        getInstance().setUser(user);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
