/*
 * A Service that refuses binding: onBind returns null, so it can only be started.
 */
package com.bralanor.sh.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 交给个推SDK的推送服务
 */
public class WuaiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
