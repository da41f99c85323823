// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore is not served): a
// copy of one document of the in-memory store (see FirebaseFirestore) when an event fired.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The fields mapped onto a class with a no-argument constructor; null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        // Gson sets fields only and calls no setter, unlike the real mapper.
        if (data == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data), valueType);
    }
}
