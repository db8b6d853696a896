/*
 * Its clone always throws InternalError, so instances of it cannot be copied.
 */
package com.tf.cvcalc.base.util;

public class ISCcObjMgr_Old extends CcObj {

    public Object clone(){
        throw new InternalError("Badly shrinked");
    }
}
