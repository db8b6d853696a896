/*
 * Wraps one picture's content and any attached OLE objects as a w:pict run element in the XML
 * output. Callers set the content and add objects, then exportXML writes the content first and the
 * objects after it, in the order they were added, inside one w:pict element. When no content is
 * set nothing is written, even if objects were added.
 */
package com.tf.write.filter.drawing;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IObjectElt;
import com.tf.write.filter.xmlmodel.vml.IPictContent;
import com.tf.write.filter.xmlmodel.w.IRunContent;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Vector;

public class W_pict implements IRunContent{
    
    private IPictContent content = null;

    /**
     * Raw Vector of IObjectElt entries. addOleObject is the only writer, and exportXML casts each
     * entry back.
     */
    private Vector objects = new Vector();

    public void addOleObject(IObjectElt object) {
        this.objects.add(object);
    }

    public void exportXML(W_wordDocument model, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        if (getContent() == null) {
            return;
        }
        
        String tag = "w:pict";
        serializer.writeStartElement(tag);
        
        // VML
        getContent().exportXML(model, serializer);
        
        //Ole요소 exportXML
        for (int i = 0; i < objects.size(); i++) {
            ((IObjectElt) objects.get(i)).exportXML(model, serializer);
        }
        
        serializer.writeEndElement();
        
    }

    public IPictContent getContent() {
        return content;
    }

    /**
     * Returns the content only when it also implements IVmlModel. It returns null otherwise,
     * including when no content is set.
     */
    public IVmlModel getVmlModel() {
        if (content instanceof IVmlModel) {
            return (IVmlModel) content;
        }
        
        return null;
    }

    public void setContent(IPictContent content) {
        this.content = content;
    }

}
