/*
 * Gradient fill whose exportXML writes nothing; V_fill_radialgradient extends it and overrides
 * that method again.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class V_fill_gradient implements IFill{

    public V_fill_gradient(){
        super();
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer){
    }
}
