// Stand-in for the Facebook SDK's app events (a sign-in/analytics service, not rebuilt): records nothing.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
