// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore is not served).
package com.google.firebase.firestore;

/**
 * document() skips Firestore's null and path checks.
 */
public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
