/*
 * Watches the system clipboard while the service runs and posts a notification whenever newly
 * copied text contains an Instagram post link. Tapping the notification opens MainActivity.
 * onCreate registers the clipboard listener and onDestroy removes it, so the listener fires only
 * between those two calls. On each clipboard change the listener reads the text of the first clip
 * item and calls sendNotification. sendNotification builds the notification, creates its channel
 * on Oreo and later, and then posts it.
 */
package com.sc.insvideodownloader.Services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.sc.insvideodownloader.Activities.MainActivity
import com.sc.insvideodownloader.R
import java.util.GregorianCalendar

class ClipBoardService : Service() {

    /**
     * Stays null until onCreate fills it, which is why every use goes through a safe call.
     */
    private var mClipboardManager: ClipboardManager? = null

    private val mOnPrimaryClipChangedListener: ClipboardManager.OnPrimaryClipChangedListener = object : ClipboardManager.OnPrimaryClipChangedListener {

        override fun onPrimaryClipChanged() {

            //get actual clipboard
            val item: ClipData.Item? = mClipboardManager?.primaryClip?.getItemAt(0)
            val data = item?.text

            // If there is no clip, no item or no text, data is null, and `== true` treats that as
            // no match, so no notification is sent.
            if (data?.contains("https://www.instagram.com/p/") == true) {
                sendNotification(title = getString(R.string.download), body = getString(R.string.click_download))
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        TODO("Return the communication channel to the service.")
    }

    override fun onCreate() {
        super.onCreate()

        mClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        mClipboardManager?.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The same listener instance must be removed here, or the clipboard manager would keep
        // calling into a destroyed service.
        mClipboardManager?.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener)
    }

    private fun sendNotification(title: String = "", body: String = "") {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this pending intent be used only once.
        val pendingIntent = PendingIntent.getActivity(this, 0,
            intent, PendingIntent.FLAG_ONE_SHOT)
        val channelId = "general"
        val notificationSoundUri = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setSound(notificationSoundUri)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id does nothing, so repeating this
            // on every notification is harmless.
            val channel = NotificationChannel(channelId,
                "Genel Bildirimler",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // The notification id comes from the current time in milliseconds, cut down to an Int (the
        // value wraps). Later notifications therefore usually get new ids and appear beside
        // earlier ones instead of replacing them.
        notificationManager.notify(GregorianCalendar().timeInMillis.toInt(), notificationBuilder.build())
    }
}
