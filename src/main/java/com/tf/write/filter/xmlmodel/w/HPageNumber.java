/*
 * A W_hdr subclass constructed with false; its exportXML always throws InternalError, so it cannot
 * be exported.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

public class HPageNumber extends W_hdr {

    protected HPageNumber() {
        super(false);
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        throw new InternalError("Badly shrinked");
    }
}
