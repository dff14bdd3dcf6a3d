// Stand-in for the legacy Firebase client type indicator.
package com.firebase.client;

public abstract class GenericTypeIndicator<T> {
}
