package com.tf.write.filter.xmlmodel;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * <p> Caches the object instances based on their key </p>
 *
 */
public class ObjectPool {
    
    private Map<Object, WeakReference> attributesPool;

    public ObjectPool() {
        super();
        attributesPool = Collections.synchronizedMap(new WeakHashMap<Object, WeakReference>());
    }

    /**
     * Returns the pooled object equal to key, or registers key itself as the shared instance. The
     * whole lookup and insert run under the map lock.
     */
    public Object getInstance(Object key) {
        synchronized (attributesPool) {
            WeakReference refInstance = attributesPool.get(key);
            Object instance = null;
            // the instance has not been created yet, or the object has been
            // garbage collected
            if(refInstance == null || (instance = refInstance.get()) == null) {
                instance = key;
                // The value only weakly refers to the key, so the entry does not keep its own key
                // alive.
                attributesPool.put(key, new WeakReference(instance));
            }
            return instance;
        }
    }

    private static class Key {

    }
}
