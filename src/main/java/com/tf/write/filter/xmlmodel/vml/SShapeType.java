/*
 * Shape type exporter whose exportXML returns without writing anything to the serializer or
 * document.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class SShapeType implements IXMLExporter{

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer){
    }
}
