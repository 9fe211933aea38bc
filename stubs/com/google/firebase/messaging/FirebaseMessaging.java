package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for the push-messaging client, which needs Google Play services on a device and a
 * Firebase project. It only logs each topic subscription under the tag "FirebaseMessaging".
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null)
            instance = new FirebaseMessaging();
        return instance;
    }

    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to topic " + topic);
    }
}
