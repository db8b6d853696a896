/*
 * Stands as the VML background picture model, but exportXML throws InternalError on every call, so
 * no background is ever written through it.
 */
package com.tf.write.filter.drawing;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.vml.IBgPict;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * <p>(vml) background를 위한 Class</p>
 */
public class W_bgPict2 implements IBgPict {

    /**
     * XML writer interface
     */
    public void exportXML(W_wordDocument mainDoc, SimpleXmlSerializer writer) throws InvalidFormatException, IOException {
        throw new InternalError("Badly shrinked");
    }
}
