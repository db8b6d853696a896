/*
 * Oval model with only a no-argument constructor and no state.
 */
package com.tf.write.filter.xmlmodel.vml;

public class V_oval{

    public V_oval(){
        super();
    }
}
