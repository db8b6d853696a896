/*
 * Picture shape that can be filled, shadowed and outlined. Its exportXML writes nothing, so export
 * emits no output for it.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class SPicture extends SAbstractShape implements IFillable, IShadowable, IOutlineable {

    public SPicture(){
        super();
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer){
    }
}
