/*
 * Stroke subtype that adds nothing to SStroke beyond its constructor.
 */
package com.tf.write.filter.xmlmodel.vml;

public class SStyleStroke extends SStroke{

    public SStyleStroke(){
        super();
    }
}
