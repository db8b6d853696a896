/*
 * Interns colors through a weak-keyed pool so equal colors share one instance; AUTO bypasses the
 * pool.
 */
package com.tf.write.filter.xmlmodel;

public class XColorTable {

    private static ObjectPool colorPool = new ObjectPool();
    
    public static final XColor getXColorInstance(XColor xColor) {
        if(xColor == XColor.AUTO)        
            return xColor;
        return (XColor) colorPool.getInstance(xColor);
    }
}
