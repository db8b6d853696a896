/*
 * Pattern fill, an IBinFill, whose exportXML returns without writing any output to the serializer.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class V_fill_pattern implements IBinFill{

    public V_fill_pattern(){
        super();
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer){
    }
}
