// Stand-in for com.google.firebase.messaging.FirebaseMessaging (the served firebase-messaging needs
// a FirebaseApp built from google-services options and Google's push server, neither of which can
// be had here). Keeps the topic subscriptions the app makes, as the push server would.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Application app;
    private final Set<String> topics = new TreeSet<>();

    private FirebaseMessaging(Application app) {
        this.app = app;
    }

    /** One per application instance (a new process, or a new Robolectric test, starts unsubscribed). */
    public static synchronized FirebaseMessaging getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || (app != null && instance.app != app)) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /**
     * Completes at once and never fails, unlike Firebase's, which waits on the push server.
     */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** Read by tests: the topics this device is subscribed to. */
    public synchronized Set<String> getSubscribedTopics() {
        return new TreeSet<>(topics);
    }
}
