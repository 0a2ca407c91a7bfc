// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene;

import java.util.HashMap;
import java.util.Map;

/** Per-scene service registry; lookups fall back to the parent scene's scope. */
public final class Scope {
    private final Scope parent;
    private final Map<Object, Object> services = new HashMap<>();

    Scope(Scope parent) {
        this.parent = parent;
    }

    public void register(Object key, Object value) {
        services.put(key, value);
    }

    public Object getService(Object key) {
        for (Scope s = this; s != null; s = s.parent) {
            if (s.services.containsKey(key)) return s.services.get(key);
        }
        return null;
    }
}
