/*
 * Import holder for a theme's style matrix, backed by a DrawingMLCTStyleMatrix model. Each of the
 * four style-list children, for background fills, effects, fills and lines, is passed to the
 * object linker with this holder and a null name. No name is needed because each list has its own
 * interface type. The name attribute is the only value this class writes to the model itself, and
 * since no setter reads what another wrote, they may be called in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

/**
 * <p>Style matrix holding the fill, line, effect and background fill style lists.</p>
 *
 */
public class DrawingMLImportCTStyleMatrix extends DrawingMLImportThemeObject<DrawingMLCTStyleMatrix>
    implements IDrawingMLImportCTStyleMatrix {

    // constructor
    public DrawingMLImportCTStyleMatrix(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // setName reaches this model through getImplObject(), so it relies on the assignment here
        // having happened.
        implObject = new DrawingMLCTStyleMatrix();
    }
    

    /**
     * <p>Background Fill Styles</p>
     */
    public void setBgFillStyleLst(IDrawingMLImportCTBackgroundFillStyleList value) {
        
        // Background fill styles are merged, not stored. This holder keeps no reference to the
        // list after the call.
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>Effect Styles</p>
     */
    public void setEffectStyleLst(IDrawingMLImportCTEffectStyleList value) {
        
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>Fill Styles</p>
     */
    public void setFillStyleLst(IDrawingMLImportCTFillStyleList value) {
        
        // Unlike the matrix references in DrawingMLImportCTShapeStyle, these list types all differ
        // from one another, so null suffices as the third argument.
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>Line Styles</p>
     */
    public void setLnStyleLst(IDrawingMLImportCTLineStyleList value) {
        
        // The line style list follows the same merge path as the other three lists.
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>The name of this Style Matrix.</p>
     */
    public void setName(String value) {
        
        // The name string is stored as given; an empty or null name is not rejected here.
        getImplObject().setName(value);
    }

}
