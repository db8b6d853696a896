package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A class that specifies the list of shape guides.
 */
public class DrawingMLImportCTGeomGuideList extends DrawingMLImportObject implements
        IDrawingMLImportCTGeomGuideList {

    /** List of formulas */
    private Collection<DrawingMLGuide> formulaPool = new ArrayList<DrawingMLGuide>();

    /**
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.
     *      DrawingMLImportObject#DrawingMLImportObject(
     *      IDrawingMLImportObjectFactory, IDrawingMLImportObjectLinker)
     */
    public DrawingMLImportCTGeomGuideList(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        // The formula pool starts empty and is never null.
        super(objectFactory, objectLinker);
    }

    /**
     * Sets specifies a geometric guide that can be used within a  custom geometry to
     * define adjust values that can be modified per shape.
     * 
     * @param gd gd
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGeomGuideList#addGd(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide)
     */
    @Override
    public void addGd(IDrawingMLImportCTGeomGuide gd) {
        // This method does not add to formulaPool itself. Each guide is handed to the linker with
        // this list as the merge target.
        this.getObjectLinker().mergeProperties(this, gd, null);
    }
    
    /**
     * Returns a list of formulas.
     * 
     * @return A list of formulas.
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGeomGuideList#getFormulaPool()
     */
    public Collection<DrawingMLGuide> getFormulaPool() {
        // Returns the live collection, in insertion order. Changes made through it affect this
        // list.
        return formulaPool;
    }

}
