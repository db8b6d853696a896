/*
 * Text box shape that supports fill and style strokes and serves as shape content. Its exportXML
 * writes nothing to the serializer.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class STextBox extends SAbstractShape implements IFillable, IStyleStrokable, IShapeContent, ITextBoxAddable {

    public STextBox(){
        super();
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer){
    }
}
