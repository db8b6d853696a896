/*
 * Stroke model with only a no-argument constructor; SStyleStroke extends it.
 */
package com.tf.write.filter.xmlmodel.vml;

public class SStroke{

    public SStroke(){
        super();
    }

}
