/*
 * Implements IXMLExporter, so it can be held wherever an exporter is expected, but its exportXML
 * throws InternalError before writing anything to the serializer.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class W_docOleData implements IXMLExporter  {
    @Override
    public void exportXML(W_wordDocument writer,
            SimpleXmlSerializer buff) throws InvalidFormatException,
            IOException {
        throw new InternalError("Badly shrinked");
    }
}
