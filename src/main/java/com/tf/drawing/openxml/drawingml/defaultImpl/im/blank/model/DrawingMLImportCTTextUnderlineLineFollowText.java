/*
 * Marks that the underline line follows the text outline in text import. It has no fields and no
 * setters beyond what the base class gives it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineLineFollowText;

/**
 * Blank implements of IDrawingMLImportCTTextUnderlineLineFollowText.
 * 
 */
public class DrawingMLImportCTTextUnderlineLineFollowText extends DrawingMLImportObject
    implements IDrawingMLImportCTTextUnderlineLineFollowText {

    /**
     * Passes the factory and linker to the base class unchanged.
     */
    public DrawingMLImportCTTextUnderlineLineFollowText(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

}
