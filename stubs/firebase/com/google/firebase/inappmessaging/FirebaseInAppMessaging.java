/*
 * Stand-in for Firebase In-App Messaging (a Google service that needs a Firebase project): campaigns are not shown;
 * each trigger is written to the Android log under the tag "FirebaseInAppMessaging" while collection is enabled.
 */
package com.google.firebase.inappmessaging;

import android.util.Log;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging instance = new FirebaseInAppMessaging();
    private boolean automaticDataCollectionEnabled;

    public static FirebaseInAppMessaging getInstance() {
        return instance;
    }

    public void setAutomaticDataCollectionEnabled(boolean enabled) {
        automaticDataCollectionEnabled = enabled;
    }

    public void triggerEvent(String eventName) {
        if (automaticDataCollectionEnabled) {
            Log.i("FirebaseInAppMessaging", "triggerEvent " + eventName);
        }
    }
}
