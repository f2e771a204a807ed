/*
 * Stand-in for the Getui push SDK's PushManager (the real SDK is not served by any registry).
 * initialize starts the app's push service and hands out a client id at once; the id also reaches
 * the registered intent service; stopService stops the push service and drops the id.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<? extends Service> serviceClass) {
        pushService = serviceClass;
        context.startService(new Intent(context, serviceClass));
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        sendClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
        sendClientId(context);
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public void stopService(Context context) {
        if (pushService != null) {
            context.stopService(new Intent(context, pushService));
        }
        clientId = null;
    }

    private void sendClientId(Context context) {
        if (clientId != null && intentService != null) {
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }
}
