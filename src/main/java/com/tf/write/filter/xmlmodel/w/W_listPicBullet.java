/*
 * Represents a picture bullet definition that holds no state; its export always fails instead of
 * writing XML.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_listPicBullet implements IXMLExporter 
{

    public W_listPicBullet()
    {
    }
    
    /* (non-Javadoc)
     * @see com.tf.write.filter.xmlmodel.IXMLExporter#exportXML(com.tf.write.filter.xmlmodel.w.W_wordDocument, com.tf.io.xml.SimpleXmlSerializer)
     */
    public void exportXML(W_wordDocument export_context,SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException
    {
        // An Error rather than the declared InvalidFormatException, so catch blocks written for
        // the declared exceptions do not stop it.
        throw new InternalError("Badly shrinked");
    }
}
