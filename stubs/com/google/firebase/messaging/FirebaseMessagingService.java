// Stand-in for Firebase Cloud Messaging's service: no push server reaches this machine, so nothing
// delivers messages by itself; a test hands a RemoteMessage to onMessageReceived. Not the real SDK.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Called with a new registration token. */
    public void onNewToken(String token) {}

    /** Called for each message delivered while the app runs. */
    public void onMessageReceived(RemoteMessage message) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
