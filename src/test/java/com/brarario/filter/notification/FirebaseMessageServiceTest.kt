/*
 * Checks the app's push handling by delivering RemoteMessages to the messaging service the
 * manifest registers, then reading the posted notifications from NotificationManager. One test
 * follows a notification's tap into the splash. The other checks the channel, the fixed
 * notification id, the default title, and the tap intent's action and flags.
 */
package com.brarario.filter.notification

import android.app.NotificationManager
import android.content.Intent
import com.brarario.filter.R
import com.brarario.filter.ui.activity.IntroActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseMessageServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    /** Delivers a message as the system does: to the service that the manifest registers for messaging events. */
    private fun receive(notification: RemoteMessage.Notification?) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // single() fails the test unless exactly one service handles the messaging action; the
        // class name is taken from the manifest, not written here.
        val name = app.packageManager.queryIntentServices(event, 0).single().serviceInfo.name
        // Only create runs, not onStartCommand, so the message is handed straight to
        // onMessageReceived.
        Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService::class.java), event)
            .create().get().onMessageReceived(RemoteMessage(notification))
    }

    @Test
    fun aPushShowsItsNotificationAndATapOpensTheSplash() {
        receive(RemoteMessage.Notification("New challenge", "Rank the fast food"))
        val shown = notifications.activeNotifications.single().notification
        assertEquals(listOf("New challenge", "Rank the fast food"), listOf(shadowOf(shown).contentTitle, shadowOf(shown).contentText))

        // Sending the PendingIntent starts its activity, which Robolectric records on the
        // application.
        shown.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, opened.component!!.className)
        Robolectric.buildActivity(IntroActivity::class.java, opened).setup().destroy() // closed: none of its work outlives the test
    }

    @Test
    fun aPushGoesOnTheAppsChannelUnderOneIdWithADefaultTitleAndADataOnlyMessageShowsNothing() {
        // A message without a notification part posts nothing.
        receive(null)
        assertEquals(0, notifications.activeNotifications.size)
        receive(RemoteMessage.Notification(null, "First"))
        // A blank title falls back to the default title, just as a null one does.
        receive(RemoteMessage.Notification(" ", "Second"))

        // Two messages leave one notification, because both are posted under the same id and the
        // second replaces the first.
        val shown = notifications.activeNotifications.single()
        assertEquals(35, shown.id)
        assertEquals(listOf("You have new messages", "Second"), listOf(shadowOf(shown.notification).contentTitle, shadowOf(shown.notification).contentText))
        assertEquals(app.packageName, shown.notification.channelId)
        assertEquals(app.getString(R.string.app_name), notifications.getNotificationChannel(app.packageName).name)
        val tap = shadowOf(shown.notification.contentIntent).savedIntent
        assertEquals("NOTIFICATION_SEND", tap.action)
        // The flags are compared whole, so all three must be set and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.flags)
    }
}
