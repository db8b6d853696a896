/*
 * Arrow model whose exportXML writes nothing to the serializer. It is marked Cloneable but has no
 * fields of its own to copy.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class SArrow implements IXMLExporter, Cloneable {

    public SArrow() {
        super();
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer) {
    }
}
