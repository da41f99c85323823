// Stand-in for com.google.firebase.database.OnDisconnect (firebase-database is not served): writes
// the in-memory "server" applies when the connection drops (FirebaseDatabase.goOffline()).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;

public class OnDisconnect {
    private final FirebaseDatabase database;
    private final List<String> path;

    OnDisconnect(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        database.onDisconnectUpdate(path, update);
        return Tasks.forResult(null);
    }
}
