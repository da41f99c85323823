// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served and
// its server cannot be reached here). The whole database is a tree of values held in the app
// process: maps of children, and String/Long/Double/Boolean leaves. Writes apply at once and fire
// the registered listeners with snapshots on the main looper, as the real client does.
// One database per application instance (a new process, or a new Robolectric test, starts empty).
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Application app;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Object[]> onDisconnectUpdates = new ArrayList<>();

    private FirebaseDatabase(Application app) {
        this.app = app;
    }

    /**
     * Unlike the library, no FirebaseApp needs to be initialized before this call.
     */
    public static synchronized FirebaseDatabase getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || (app != null && instance.app != app)) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** Drops the connection: the server then applies the writes queued through onDisconnect(). */
    public void goOffline() {
        synchronized (this) {
            for (Object[] update : onDisconnectUpdates) {
                @SuppressWarnings("unchecked")
                Map<String, Object> children = (Map<String, Object>) update[1];
                updateChildren(path(update[0]), children);
            }
            onDisconnectUpdates.clear();
        }
    }

    // ---- tree ----

    static List<String> path(Object path) {
        List<String> out = new ArrayList<>();
        // Unlike the library, path segments are not checked for the characters the real database
        // rejects (. # $ [ ]), so such writes succeed here.
        for (String part : path.toString().split("/")) {
            if (!part.isEmpty()) out.add(part);
        }
        return out;
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    synchronized void setValue(List<String> path, Object value) {
        root = put(root, path, 0, normalize(value));
        dispatch();
    }

    synchronized void updateChildren(List<String> path, Map<String, Object> children) {
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            List<String> childPath = new ArrayList<>(path);
            childPath.addAll(path(entry.getKey()));
            root = put(root, childPath, 0, normalize(entry.getValue()));
        }
        dispatch();
    }

    synchronized void onDisconnectUpdate(List<String> path, Map<String, Object> children) {
        onDisconnectUpdates.add(new Object[]{String.join("/", path), new HashMap<>(children)});
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        if (!(node instanceof Map) && value == null) return node;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) map.remove(key);
        else map.put(key, child);
        return map.isEmpty() ? null : map;
    }

    /** Stored form of a written value: whole numbers become Long, other numbers Double, maps drop null children. */
    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0e18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        // The library also stores Lists and objects with getters or public fields; here any such
        // value throws.
        throw new IllegalArgumentException("Cannot store a value of class " + value.getClass().getName());
    }

    // ---- listeners ----

    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object lastValue;
        LinkedHashMap<String, Object> lastChildren = new LinkedHashMap<>();

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    synchronized void addValueListener(Query query, ValueEventListener listener, boolean keep) {
        Registration registration = new Registration(query, listener, null);
        registration.lastValue = query.result();
        DataSnapshot snapshot = new DataSnapshot(query.key(), registration.lastValue);
        post(() -> listener.onDataChange(snapshot));
        if (keep) registrations.add(registration);
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, null, listener);
        registrations.add(registration);
        fireChildEvents(registration, query.children());
    }

    /** Drops every registration of this listener, as the real client stops calling it. */
    synchronized void removeListener(Object listener) {
        // Unlike the library, which removes the listener only from the query it is called on, this
        // removes it from every query it listens to.
        registrations.removeIf(r -> r.valueListener == listener || r.childListener == listener);
    }

    private void dispatch() {
        for (Registration registration : registrations) {
            if (registration.valueListener != null) {
                Object value = registration.query.result();
                if (value == null ? registration.lastValue != null : !value.equals(registration.lastValue)) {
                    registration.lastValue = value;
                    DataSnapshot snapshot = new DataSnapshot(registration.query.key(), value);
                    ValueEventListener listener = registration.valueListener;
                    post(() -> listener.onDataChange(snapshot));
                }
            } else {
                fireChildEvents(registration, registration.query.children());
            }
        }
    }

    /** Compares the listener's last children with the new ones: removed, added, moved, then changed, as the real client orders them. */
    private void fireChildEvents(Registration registration, LinkedHashMap<String, Object> now) {
        ChildEventListener listener = registration.childListener;
        LinkedHashMap<String, Object> before = registration.lastChildren;
        registration.lastChildren = now;
        for (Map.Entry<String, Object> old : before.entrySet()) {
            if (!now.containsKey(old.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(old.getKey(), old.getValue());
                post(() -> listener.onChildRemoved(snapshot));
            }
        }
        List<String> commonBefore = new ArrayList<>(before.keySet());
        commonBefore.retainAll(now.keySet());
        List<String> commonNow = new ArrayList<>(now.keySet());
        commonNow.retainAll(before.keySet());
        List<Runnable> changed = new ArrayList<>();
        String previous = null;
        for (Map.Entry<String, Object> entry : now.entrySet()) {
            String key = entry.getKey();
            String previousKey = previous;
            DataSnapshot snapshot = new DataSnapshot(key, entry.getValue());
            if (!before.containsKey(key)) {
                // Added and moved events go out interleaved in child order here, whereas the
                // library sends all added events before any moved ones.
                post(() -> listener.onChildAdded(snapshot, previousKey));
            } else {
                int at = commonNow.indexOf(key);
                int was = commonBefore.indexOf(key);
                String predecessorNow = at > 0 ? commonNow.get(at - 1) : null;
                String predecessorBefore = was > 0 ? commonBefore.get(was - 1) : null;
                if (predecessorNow == null ? predecessorBefore != null : !predecessorNow.equals(predecessorBefore)) {
                    post(() -> listener.onChildMoved(snapshot, previousKey));
                }
                if (!entry.getValue().equals(before.get(key))) {
                    changed.add(() -> listener.onChildChanged(snapshot, previousKey));
                }
            }
            previous = key;
        }
        for (Runnable event : changed) post(event);
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
