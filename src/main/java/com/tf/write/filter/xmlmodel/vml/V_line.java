/*
 * Line shape that supports style strokes, arrows, extrusion, shadows and rotation. Its exportXML
 * writes nothing.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class V_line extends SAbstractShape implements IStyleStrokable, IArrowable, IExtrudable, IShadowable, IRotatable{

    public V_line(){
        super();
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer){
    }
}
