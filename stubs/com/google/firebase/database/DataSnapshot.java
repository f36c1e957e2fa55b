/*
 * Stand-in for Firebase's DataSnapshot: the value at a path of the in-memory FirebaseDatabase.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Null where the path holds nothing; whole numbers are Long. */
    public Object getValue() {
        return value;
    }
}
