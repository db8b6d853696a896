/*
 * exportXML always throws InternalError, so an instance must never reach XML serialization.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * <b>CT_LsdException</b>
 */
public class W_lsdException implements IXMLExporter {
    public W_lsdException() {
        super();
    }

    public void exportXML(W_wordDocument wordDoc,
                          SimpleXmlSerializer serializer)
        throws InvalidFormatException, IOException {
        // InternalError is an Error, so callers that catch only IOException or
        // InvalidFormatException do not stop it.
        throw new InternalError("Badly shrinked");
    }
}
