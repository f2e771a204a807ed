/*
 * Thin wrappers over android.util.Log, one per priority, that accept any object and log its
 * toString(), so a null msg throws NullPointerException.
 */
package com.bralanor.sh.util;

import android.util.Log;

public class MyLog {
    public static void Logv(String TAG,Object msg){
        Log.v(TAG,msg.toString());
    }

    public static void Logi(String TAG,Object msg){
        Log.i(TAG,msg.toString());
    }

    public static void Logd(String TAG,Object msg){
        Log.d(TAG,msg.toString());
    }

    public static void Logw(String TAG,Object msg){
        Log.w(TAG,msg.toString());
    }

    public static void Loge(String TAG,Object msg){
        Log.e(TAG,msg.toString());
    }
}
