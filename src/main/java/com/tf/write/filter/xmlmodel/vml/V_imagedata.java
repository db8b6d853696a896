/*
 * Image data model with only a no-argument constructor and no state.
 */
package com.tf.write.filter.xmlmodel.vml;

public class V_imagedata{
    public V_imagedata(){
        super();
    }
}
