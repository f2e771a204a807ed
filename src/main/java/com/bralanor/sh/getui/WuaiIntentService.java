/*
 * Turns push-service callbacks delivered to this GTIntentService subclass into user-visible
 * effects. A pass-through message becomes a system notification whose text is the raw payload and
 * which opens MainActivity when tapped. The client id and command results are only logged, and the
 * service pid and online-state callbacks do nothing.
 */
package com.bralanor.sh.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.bralanor.sh.App;
import com.bralanor.sh.MVP.activity.MainActivity;
import com.bralanor.sh.R;
import com.bralanor.sh.util.MyLog;

public class WuaiIntentService extends GTIntentService {

    LocalBroadcastManager mLocalBroadcastManager;
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        MyLog.Logd("GTIntentService","onReceiveClientId -> clientid = " + s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        Notification.Builder mBuilder = new Notification.Builder(this);
        // The cast requires ic_launcher to resolve to a BitmapDrawable; any other drawable type
        // would throw ClassCastException here.
        Bitmap largeIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        mBuilder.setLargeIcon(largeIcon);// 设置大图标
        mBuilder.setSmallIcon(R.drawable.ic_launcher);// 设置小图标
        Intent resultIntent = new Intent(this, MainActivity.class);
        mBuilder.setContentTitle("星语消息");// 设置通知标题
        // The payload bytes are decoded with the platform default charset, and a null payload
        // would make the String constructor throw NullPointerException.
        mBuilder.setContentText(new String(gtTransmitMessage.getPayload()));// 设置通知内容
        mBuilder.setTicker("您有新短消息，请注意查收!");
        mBuilder.setAutoCancel(true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message
        // instead of creating a new one each time.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        // Because the id is fixed, each new message replaces the previous notification rather than
        // stacking another one.
        int mNotificationId = 523;
        NotificationManager mNotifyMgr = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(mNotificationId, mBuilder.build());
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        MyLog.Loge("GTIntentService", "onReceiveCommandResult -> " + "gtCmdMessage = " + gtCmdMessage);
    }
}
