// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is not served
// and its server cannot be reached here): documents are held in the app process, keyed by
// "collection/document". A write fires that document's snapshot listeners on the main looper, as
// the real client does. One store per application instance (a new process, or a new Robolectric
// test, starts empty).
package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Application app;
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    private FirebaseFirestore(Application app) {
        this.app = app;
    }

    public static synchronized FirebaseFirestore getInstance() {
        // This needs no initialized FirebaseApp, unlike the real getInstance, which throws without
        // one.
        Application app = ActivityThread.currentApplication();
        if (instance == null || (app != null && instance.app != app)) {
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized void set(String path, Map<String, Object> data) {
        documents.put(path, new HashMap<>(data));
        for (EventListener<DocumentSnapshot> listener : listeners.getOrDefault(path, new ArrayList<>())) {
            post(listener, path);
        }
    }

    synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        listeners.computeIfAbsent(path, key -> new ArrayList<>()).add(listener);
        post(listener, path);
        return () -> {
            synchronized (FirebaseFirestore.this) {
                listeners.get(path).remove(listener);
            }
        };
    }

    private void post(EventListener<DocumentSnapshot> listener, String path) {
        Map<String, Object> data = documents.get(path);
        DocumentSnapshot snapshot = new DocumentSnapshot(data == null ? null : new HashMap<>(data));
        new Handler(Looper.getMainLooper()).post(() -> {
            // A removed registration gets no further events, even ones already queued.
            synchronized (FirebaseFirestore.this) {
                if (!listeners.get(path).contains(listener)) return;
            }
            listener.onEvent(snapshot, null);
        });
    }
}
