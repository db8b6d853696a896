/*
 * Picture content whose export always fails, because exportXML throws on every call.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class V_group1 implements IPictContent{

    public V_group1(){
        super();
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        // InternalError is an unchecked Error, so callers that catch only InvalidFormatException
        // or IOException will not catch it.
        throw new InternalError("Badly shrinked");
    }
}
