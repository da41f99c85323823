// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore is not
// served): the error a failed listen reports. The in-memory store never fails a listen.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/**
 * Carries no error Code, unlike Firestore's.
 */
public class FirebaseFirestoreException extends FirebaseException {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
