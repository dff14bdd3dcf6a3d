// Stand-in for the legacy Firebase client error (never raised here).
package com.firebase.client;

public class FirebaseError {
}
