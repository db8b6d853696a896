/*
 * Collects one adjust-handle choice during import. The constructor creates an empty
 * DrawingMLCTAdjustHandleListChoice. The two setters, one for a polar handle and one for an XY
 * handle, both forward their argument to the object linker with this holder as the target. Neither
 * setter writes to the model object directly, so the linker decides what a second call does to the
 * first.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;

public class DrawingMLImportCTAdjustHandleListChoice
    extends DrawingMLImportThemeObject<DrawingMLCTAdjustHandleListChoice>
    implements IDrawingMLImportCTAdjustHandleListChoice {

    /**
     * Constructor
     */
    public DrawingMLImportCTAdjustHandleListChoice(IDrawingMLImportObjectFactory objectFactory,
                                                   IDrawingMLImportObjectLinker objectLinker) {
        // Hands the factory and linker to the base class. Both setters later reach the linker
        // through getObjectLinker.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAdjustHandleListChoice();
    }

    /**
     * Sets the specified <code>ahPolar</code> property of
     * <code>CT_AdjustHandleListChoice</code>.
     * 
     * @param polarAdjustHandle
     *            The value to assign the <code>ahPolar<code> property.
     */
    public void setAhPolar(IDrawingMLImportCTPolarAdjustHandle polarAdjustHandle) {
        // This call and the one in setAhXY differ only in the type of the holder passed. The third
        // argument is null in both, so no property name tells the linker which of the two handles
        // it received.
        this.getObjectLinker().mergeProperties( this, 
                                                polarAdjustHandle, 
                                                null );
    }

    /**
     * Sets the specified <code>CT_XYAdjustHandle</code> property of
     * <code>CT_AdjustHandleListChoice</code>.
     * 
     * @param xyAdjustHandle
     *            The <code>CT_XYAdjustHandle</code> to assign the
     *            <code>ahXY<code> property.
     */
    public void setAhXY(IDrawingMLImportCTXYAdjustHandle xyAdjustHandle) {
        // Same call shape as setAhPolar. The XY handle holder is the source and this holder the
        // target.
        this.getObjectLinker().mergeProperties( this, 
                                                xyAdjustHandle, 
                                                null );
    }

}
