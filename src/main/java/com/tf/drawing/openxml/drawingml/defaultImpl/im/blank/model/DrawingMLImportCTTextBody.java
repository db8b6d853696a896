/*
 * Receives the parts of a text body during DrawingML import and keeps none of them. These parts
 * are the body properties, the list style and its paragraphs. No method stores its argument or
 * calls the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph;

public class DrawingMLImportCTTextBody extends DrawingMLImportObject
    implements IDrawingMLImportCTTextBody {

    public DrawingMLImportCTTextBody(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // Factory and linker go only to the base class.
        super(factory, linker);
    }

    /**
     * An add method rather than a setter, so it may be called once per paragraph. Each paragraph
     * is dropped, and no paragraph count or order is kept.
     */
    @Override
    public void addP(IDrawingMLImportCTTextParagraph p) {
    }

    /**
     * Body properties and the list style are ignored, whether they arrive before or after the
     * paragraphs.
     */
    @Override
    public void setBodyPr(IDrawingMLImportCTTextBodyProperties bodyPr) {
    }

    @Override
    public void setLstStyle(IDrawingMLImportCTTextListStyle lstStyle) {
    }
}
