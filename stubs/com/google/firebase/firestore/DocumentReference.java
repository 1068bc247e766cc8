// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served here): reads and
// writes its document in the in-memory FirebaseFirestore. update fails on a missing document, as Firestore does.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore.documents) {
            Map<String, Object> data = firestore.documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(this, data == null ? null : new HashMap<>(data)));
        }
    }

    public Task<Void> set(Object data) {
        Map<String, Object> fields = new HashMap<>();
        // Only a Map is accepted here, and any other object fails the cast; Firestore also maps
        // plain objects to fields.
        for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
            fields.put((String) e.getKey(), normalize(e.getValue()));
        }
        synchronized (firestore.documents) {
            firestore.documents.put(path, fields);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        synchronized (firestore.documents) {
            Map<String, Object> fields = firestore.documents.get(path);
            if (fields == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
            }
            apply(fields, field, value);
            for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
                apply(fields, (String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
            }
        }
        return Tasks.forResult(null);
    }

    private static void apply(Map<String, Object> fields, String field, Object value) {
        if (value instanceof FieldValue.NumericIncrement) {
            Object old = fields.get(field);
            // A stored double is cut to a long before adding, whereas Firestore keeps the sum a
            // double when the field holds one.
            long base = old instanceof Number ? ((Number) old).longValue() : 0L;
            fields.put(field, base + ((FieldValue.NumericIncrement) value).operand);
        } else {
            fields.put(field, normalize(value));
        }
    }

    /** Firestore keeps whole numbers as 64-bit integers. */
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }
}
