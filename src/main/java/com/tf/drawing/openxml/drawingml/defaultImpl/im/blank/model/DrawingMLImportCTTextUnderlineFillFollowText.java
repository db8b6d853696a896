/*
 * Marks that the underline fill follows the text fill in text import. The class has no fields and
 * no setters, so its whole behaviour is the base class setup done in the constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillFollowText;

/**
 * Blank implements of IDrawingMLImportCTTextUnderlineFillFollowText.
 * 
 */
public class DrawingMLImportCTTextUnderlineFillFollowText extends DrawingMLImportObject
    implements IDrawingMLImportCTTextUnderlineFillFollowText {

    /**
     * Passes the factory and linker to the base class unchanged.
     */
    public DrawingMLImportCTTextUnderlineFillFollowText(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

}
