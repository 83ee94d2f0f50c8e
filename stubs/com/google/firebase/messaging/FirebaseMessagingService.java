// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: push delivery is not rebuilt, so nothing calls
// onMessageReceived except code that hands it a RemoteMessage itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
