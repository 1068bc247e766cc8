// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore, not served here).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Takes no error Code, unlike Firestore's constructors, which all require one.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
