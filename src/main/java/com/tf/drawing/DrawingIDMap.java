package com.tf.drawing;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * null is not allowed for the value.
 * 
 */
public class DrawingIDMap {
    
    /**
     * lastClusterNumber
     */
    private int lastClusterNumber = 0;

    /**
     * map
     */
    private Map<Integer, IDrawingContainer> map = new Hashtable<Integer, IDrawingContainer>();

    /**
     * Get a ShapeID of the first shape of the cluster.
     */
    public static int getInitialShapeID(int clusterNumber) {
        // Cluster n owns the shape IDs from n * 0x400 upward, e.g. cluster 3 starts at 3072. A
        // cluster number below 1 gives -1.
        return isValidClusterNumber(clusterNumber) ? clusterNumber * 0x400 : -1;
    }

    /**
     * Verifys the value is valid as a ClusterNumber.
     */
    protected final static boolean isValidClusterNumber(int clusterNumber) {
        return 0x01 <= clusterNumber;
    }

    /**
     * Verifys the value translated to a ClusterNumber is valid.
     */
    protected final static boolean isValidShapeID(int shapeID) {
        return 0x400 <= shapeID;
    }

    /**
     * adjustLastClusterNumber
     */
    public void adjustLastClusterNumber(int lastClusterNumber) {
        if(!isValidClusterNumber(lastClusterNumber)) {
            throw new IllegalArgumentException();
        }
        // The last cluster number only ever grows.
        this.lastClusterNumber = Math.max(this.lastClusterNumber, lastClusterNumber);
    }

    /**
     * Checks whether or not a drawingcontainer is contained in this map.
     */
    public boolean contains(IDrawingContainer container) {
        return isValidClusterNumber(getClusterNumber(container));
    }

    /**
     * Get an IDrawingContainer with the given key.
     */
    public IDrawingContainer get(Integer key) {
        return map.get(key);
    }

    /**
     * Get a ClusterNumber associated with the given value.
     */
    protected int getClusterNumber(IDrawingContainer value) {
        if(value != null) {
            // This is a linear scan that returns the first key whose value is equal. It gives -1
            // for null or when the value is absent.
            Iterator<Integer> iterator = map.keySet().iterator();
            while(iterator.hasNext()) {
                Integer key = iterator.next();
                if(value.equals(map.get(key))) {
                    return key;
                }
            }
        }
        return -1;
    }

    /**
     * Get a ShapeID of the first shape of the cluster.
     */
    public int getInitialShapeID(IDrawingContainer value) {
        return getInitialShapeID(getClusterNumber(value));
    }

    /**
     * getLastClusterNumber
     */
    public int getLastClusterNumber() {
        return lastClusterNumber;
    }

    /**
     * increaseLastClusterNumber
     */
    protected int increaseLastClusterNumber() {
        return ++lastClusterNumber;
    }

    /**
     * Put a IDrawingContainer and return it.
     */
    public IDrawingContainer put(IDrawingContainer item) {
        // The number is incremented before putSafely, so the clamp keeps it unchanged.
        return putSafely(increaseLastClusterNumber(), item);
    }

    /**
     * Put a IDrawingContainer and return it.
     */
    public IDrawingContainer put(Integer key, IDrawingContainer value) {
        return putSafely(key, value);
    }

    /**
     * Put a IDrawingContainer and return it.
     */
    protected IDrawingContainer putSafely(Integer key, IDrawingContainer value) {
        if(value != null) {
            // The key is clamped to 1..lastClusterNumber+1, so numbers never skip ahead. With last
            // = 4, key 0 becomes 1 and key 10 becomes 5. The key must not be null.
            key = new Integer(Math.min(Math.max(key.intValue(), 0x01), lastClusterNumber + 1));

            IDrawingContainer obj = get(key);
            // The slot is reused only when it is free or already holds an equal container.
            // Otherwise the value goes under a fresh number.
            if(obj == null || obj.equals(value)) {
                map.put(key, value);
                adjustLastClusterNumber(key.intValue());
            } else {
                // the cluster number is taken by another container; use a new one
                put(value);
            }
        }
        return value;
    }

    /**
     * Get a ClusterNumber from a ShapeID.
     */
    public int resolve(int shapeID) {
        // This is the inverse of getInitialShapeID, e.g. shape ID 3100 / 1024 = cluster 3. IDs
        // below 0x400 give -1.
        return isValidShapeID(shapeID) ? shapeID / 0x400 : -1;
    }

}
