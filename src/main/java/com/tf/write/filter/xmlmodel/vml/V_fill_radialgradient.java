/*
 * Radial gradient fill that replaces the gradient's exportXML with its own, which also writes
 * nothing.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class V_fill_radialgradient extends V_fill_gradient{

    public V_fill_radialgradient(){
        super();
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer){
    }
}
