// Stand-in for the NCMB SDK's obfuscated push listener service "p" (renamed com.solrelor.mbaas):
// a received push is turned into a notification by a(Bundle), which subclasses override.
package com.solrelor.mbaas.core;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/** Push listener: posts the notification built for each received message. */
public class p extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(intent.getExtras());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Builds and posts the notification of one push message. */
    public void onMessageReceived(Bundle pushData) {
        NotificationCompat.Builder builder = a(pushData);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (builder != null && manager != null) {
            manager.notify((int) System.currentTimeMillis(), builder.build());
        }
    }

    /** Builds the notification of a push message. */
    public NotificationCompat.Builder a(Bundle pushData) {
        return new NotificationCompat.Builder(this, u.c())
                .setContentTitle(pushData.getString("title"))
                .setContentText(pushData.getString("message"));
    }
}
