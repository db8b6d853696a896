/*
 * Declares one method, getObjectID, whose body throws InternalError.
 */
package com.tf.write.filter.doc;

public class OLEInfo {
    public String getObjectID() {
        throw new InternalError("Badly shrinked");
    }
}
