/*
 * Takes the two forms a text spacing value can have, a percentage or a point amount, and keeps
 * neither. Since both setters return at once, nothing decides between the two forms if both are
 * set, and the object reports no spacing afterwards.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPoint;

/**
 * Blank implements of IDrawingMLImportCTTextSpacing.
 * 
 */
public class DrawingMLImportCTTextSpacing extends DrawingMLImportObject
    implements IDrawingMLImportCTTextSpacing {

    /**
     * Forwards the factory and linker to the base class only.
     */
    public DrawingMLImportCTTextSpacing(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Drops the percentage form of the spacing.
     */
    public void setSpcPct(IDrawingMLImportCTTextSpacingPercent spcPct) {

    }
    /**
     * Drops the point form of the spacing; calling both setters has no combined effect.
     */
    public void setSpcPts(IDrawingMLImportCTTextSpacingPoint spcPts) {

    }
}
