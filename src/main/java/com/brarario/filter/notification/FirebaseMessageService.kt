/*
 * Shows a high-priority system notification for each incoming Firebase message that carries a
 * notification payload; tapping it opens IntroActivity. onMessageReceived builds the tap intent,
 * creates the notification on a channel whose id is the package name, registers that channel on
 * Android O and later, and posts it under a fixed id. onNewToken only passes the token to the
 * superclass.
 */
package com.brarario.filter.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brarario.filter.R
import com.brarario.filter.ui.activity.IntroActivity

class FirebaseMessageService : FirebaseMessagingService() {

  override fun onNewToken(token: String) {
    super.onNewToken(token)
  }

  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)
    // Data-only messages have no notification part, so they post nothing here.
    message.notification?.let {
      val intent = Intent(this, IntroActivity::class.java).apply {
        action = "NOTIFICATION_SEND"
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // NEW_TASK with CLEAR_TASK starts IntroActivity in a fresh task and clears any activities
        // already in it.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
      }

      // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent and
      // refresh it.
      val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
      val id = applicationContext.packageName
      val builder = NotificationCompat.Builder(this, id)
          .setSmallIcon(R.mipmap.ic_launcher)
          .setContentIntent(pendingIntent)
          .setColor(ContextCompat.getColor(this, R.color.white))
      // A null or blank title falls back to the fixed text; the body may be null.
      val notification =
          builder
              .setContentTitle(if (!it.title.isNullOrBlank()) it.title else "You have new messages")
              .setContentText(it.body)
              .setDefaults(NotificationCompat.DEFAULT_ALL)
              .setPriority(NotificationCompat.PRIORITY_HIGH)
              .setAutoCancel(true)
              .setNumber(1)
      val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // Channels exist only from API 26, and creating an already registered id again is allowed,
      // so this runs on every message.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            id,
            getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
      }
      // The fixed id 35 means each new message replaces the notification already shown.
      notificationManager.notify(35, notification.build())
    }
  }
}
