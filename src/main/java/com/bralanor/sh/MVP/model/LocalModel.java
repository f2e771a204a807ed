/*
 * Static helpers that screens share: confirm dialogs, a connectivity check, a per-install device
 * id, and saving a Bitmap as a JPEG on external storage. Each method stands alone. Only getUid
 * touches shared state, reading and writing the "uid" key in the DataKeeper reached through
 * App.getInstance().
 */
package com.bralanor.sh.MVP.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.bralanor.sh.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 本地的公共方法：提示框、网络状态、设备标识、图片保存
 */
public class LocalModel {

    /**
     * One-button dialog. A null listener still lets the button close the dialog, as AlertDialog
     * does for any button.
     */
    public static void showDialog(Activity activity, String msg, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", ok)
                .show();
    }

    /**
     * Same dialog with a cancel button added; either listener may be null.
     */
    public static void showDialog(Activity activity, String msg, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", ok)
                .setNegativeButton("取消", cancel)
                .show();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        return info != null && info.isConnected();
    }

    /**
     * 本机标识，首次生成后保存，同一次安装内不变
     */
    public static String getUid() {
        String uid = App.getInstance().getDataKeeper().get("uid", "");
        // An empty stored value means no id exists yet. The new id is a random UUID with its four
        // dashes removed (32 hex characters), and it is saved so later calls return the same
        // string.
        if (uid.equals("")) {
            uid = UUID.randomUUID().toString().replace("-", "");
            App.getInstance().getDataKeeper().put("uid", uid);
        }
        return uid;
    }

    /**
     * 保存到 外部存储/wuai/Picture/name.jpg
     */
    public static boolean SavePicture(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        // ".jpg" is appended to the name, so name "a1" gives <external
        // storage>/wuai/Picture/a1.jpg; an existing file with that name is overwritten.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wuai/Picture/" + name + ".jpg");
        // Creates the wuai/Picture folders if they are missing, so the stream below can open the
        // file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100, and the result is compress's own success flag; try-with-resources
            // closes the stream, and any IOException, including failing to open the file, returns
            // false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
