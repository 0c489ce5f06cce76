// Stand-in for Firebase messaging (a push service, not rebuilt here): a bound-less service that the push
// sender (a test or the launcher) hands RemoteMessages to through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
