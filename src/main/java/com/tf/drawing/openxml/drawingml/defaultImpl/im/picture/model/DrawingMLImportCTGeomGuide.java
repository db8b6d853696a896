package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLFormula;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideFormula;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

/**
 * A class that specifies a geometric guide that can be used within a 
 * custom geometry to define adjust values that can be modified per shape.
 */
public class DrawingMLImportCTGeomGuide extends DrawingMLImportObject
        implements IDrawingMLImportCTGeomGuide {

    /** Formula */
    private DrawingMLGuide formular = new DrawingMLGuide();
    
    /**
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject#DrawingMLImportObject(IDrawingMLImportObjectFactory, IDrawingMLImportObjectLinker)
     */
    public DrawingMLImportCTGeomGuide(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        // The guide object is created at field initialisation, so setName and setFmla may arrive
        // in either order.
        super(objectFactory, objectLinker);
    }

    /**
     * Returns formular.
     * 
     * @return A formular.
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGeomGuide#getFormular()
     */
    public DrawingMLGuide getFormular() {
        // Returns the live guide, not a copy, so later setFmla or setName calls show through to
        // anyone holding it.
        return formular;
    }
    
    /**
     * Sets a string formula
     * 
     * @param fmla a string formula
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGeomGuide#setFmla(DrawingMLSTGeomGuideFormula)
     */
    @Override
    public void setFmla(DrawingMLSTGeomGuideFormula fmla) {
        // The formula text is parsed by DrawingMLFormula.fromString at the time this is set. A
        // null fmla throws.
        this.formular.setFormula(DrawingMLFormula.fromString(fmla.getValue()));
    }
    
    /**
     * Sets a name
     * 
     * @param name a name
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGeomGuide#setName(DrawingMLSTGeomGuideName)
     */
    @Override
    public void setName(DrawingMLSTGeomGuideName name) {
        // The name is stored exactly as given, with no check for duplicates.
        this.formular.setName(name.getValue());
    }

}
