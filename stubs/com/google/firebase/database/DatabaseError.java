/*
 * Stand-in for Firebase's DatabaseError: the in-memory FirebaseDatabase cancels no listener.
 */
package com.google.firebase.database;

public class DatabaseError {
}
