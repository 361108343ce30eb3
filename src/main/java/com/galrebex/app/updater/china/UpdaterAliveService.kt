/*
 * Promotes the service to the foreground each time a start command arrives, using an ongoing,
 * low-importance notification on a channel it creates first. It refuses binding, so it can only be
 * started and stopped. It returns START_NOT_STICKY, so the system does not restart it by itself
 * after killing the process.
 */
package com.galrebex.app.updater.china

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.IBinder
import com.galrebex.app.updater.china.util.L

/**
 * Keeps the process in the foreground while updates are checked, downloaded or installed;
 * DialogManager starts and stops it.
 */
class UpdaterAliveService : Service() {

    companion object {
        private const val TAG = "UpdaterAliveService"
        private const val CHANNEL_ID = "Updater Running"
        /**
         * Every start posts under this same id, so repeated starts replace the one notification
         * instead of adding more.
         */
        private const val NOTIFICATION_ID = 103
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        L.i(TAG, "onStartCommand: ${intent?.action}")
        val notificationManager = getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists does not add a second channel, so doing this
        // on every start is harmless.
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
        )
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.application_update_running))
            .setSmallIcon(Icon.createWithResource(this, R.drawable.ic_launcher_notification))
            .setOngoing(true)
            .build()
        // When the service was started with startForegroundService, the platform requires this
        // call within a few seconds.
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }
}
