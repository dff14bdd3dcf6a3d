// Stand-in for the legacy Firebase client data snapshot.
package com.firebase.client;

public class DataSnapshot {

    final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        return (T) value;
    }
}
