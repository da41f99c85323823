package com.jalrinix.schoolapp.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Posts a notification that opens [intent] when tapped, on a channel named after the caller's
 * channelName.
 */
class NotificationUtils(private val context: Context) {

    /**
     * timeStamp, if given, is a "yyyy-MM-dd HH:mm:ss" time shown as the notification's time;
     * otherwise it shows now. imageUrl is not fetched: the notification shows text only.
     */
    fun showNotificationMessage(
        title: String,
        message: String,
        timeStamp: String,
        intent: Intent,
        imageUrl: String?,
        icon: Bitmap,
        channelName: String
    ) {
        // Each whitespace character becomes "_". For example, "School Notice" becomes
        // "school_notice".
        val channelId = channelName.replace("\\s".toRegex(), "_").lowercase()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating an existing channel again leaves its importance as the user set it.
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val time = if (timeStamp.isNotBlank())
            SERVER_DATE_TIME_FORMAT.parse(timeStamp)?.time ?: System.currentTimeMillis()
        else System.currentTimeMillis()
        // FLAG_IMMUTABLE is required on newer Android. FLAG_UPDATE_CURRENT replaces the extras of
        // a pending intent with the same request code.
        val pendingIntent = PendingIntent.getActivity(
            context, time.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setLargeIcon(icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setWhen(time)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // toInt keeps only the low 32 bits of the time. Two notifications sharing those bits use
        // the same id, and the later replaces the earlier.
        NotificationManagerCompat.from(context).notify(time.toInt(), notification)
    }
}
