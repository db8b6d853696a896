/*
 * Shadow origin model with only a no-argument constructor and no state.
 */
package com.tf.write.filter.xmlmodel.vml;

public class SShadowOrigin{

    public SShadowOrigin(){
        super();
    }
}
