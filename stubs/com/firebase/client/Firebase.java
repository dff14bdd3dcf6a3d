// Stand-in for the legacy Firebase client and its server: values live in a store kept in this process.
package com.firebase.client;

import java.util.Map;
import java.util.TreeMap;

public class Firebase extends Query {

    /**
     * Full path -> {value, priority}; sorted by path, so children with equal priority come by name.
     */
    static final Map<String, Object[]> store = new TreeMap<>();

    public Firebase(String url) {
        super(url);
    }

    public Firebase child(String name) {
        return new Firebase(path + "/" + name);
    }

    public void setValue(Object value, Object priority, CompletionListener listener) {
        store.put(path, new Object[]{value, priority});
        listener.onComplete(null, this);
    }

    public interface CompletionListener {
        void onComplete(FirebaseError error, Firebase ref);
    }
}
