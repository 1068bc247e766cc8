// Stand-in for com.google.firebase.firestore.FieldValue (firebase-firestore, not served here).
package com.google.firebase.firestore;

public abstract class FieldValue {
    FieldValue() {
    }

    public static FieldValue increment(long l) {
        return new NumericIncrement(l);
    }

    static final class NumericIncrement extends FieldValue {
        final long operand;

        NumericIncrement(long operand) {
            this.operand = operand;
        }
    }
}
