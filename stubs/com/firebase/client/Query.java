// Stand-in for the legacy Firebase client query: reads the in-process store kept by Firebase.
package com.firebase.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    final String path;
    double startAt = -Double.MAX_VALUE;
    int limit = Integer.MAX_VALUE;

    Query(String path) {
        this.path = path;
    }

    public Query startAt(double priority) {
        Query q = new Query(path);
        q.startAt = priority;
        q.limit = limit;
        return q;
    }

    public Query limit(int n) {
        Query q = new Query(path);
        q.startAt = startAt;
        q.limit = n;
        return q;
    }

    /**
     * Hands each stored direct child with priority >= startAt to onChildAdded, in priority order
     * (then by name), at most limit of them.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        List<Map.Entry<String, Object[]>> children = new ArrayList<>();
        String prefix = path + "/";
        for (Map.Entry<String, Object[]> e : Firebase.store.entrySet()) {
            String name = e.getKey().startsWith(prefix) ? e.getKey().substring(prefix.length()) : null;
            if (name != null && !name.contains("/") && priority(e) >= startAt) {
                children.add(e);
            }
        }
        children.sort((a, b) -> Double.compare(priority(a), priority(b)));
        String previous = null;
        for (int i = 0; i < children.size() && i < limit; i++) {
            listener.onChildAdded(new DataSnapshot(children.get(i).getValue()[0]), previous);
            previous = children.get(i).getKey().substring(prefix.length());
        }
        return listener;
    }

    /** The store hands children once when a listener is added and keeps no listener, so none is left to remove. */
    public void removeEventListener(ChildEventListener listener) {
    }

    static double priority(Map.Entry<String, Object[]> e) {
        return ((Number) e.getValue()[1]).doubleValue();
    }
}
