/*
 * Holds at most one adjust handle generator for a single choice inside an adjust handle list.
 * Either an XY or a polar adjust handle can arrive, and each is passed to the object linker to
 * merge its properties into this choice. The generator is read back with getAdjustHandleGenerator.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;

public class DrawingMLImportCTAdjustHandleListChoice extends DrawingMLImportObject implements
        IDrawingMLImportCTAdjustHandleListChoice {

    /**
     * Stays null until setAdjustHandleGenerator is called; a later call replaces the earlier
     * generator rather than adding a second one.
     */
    private IDrawingMLAdjustHandleGenerator adjustHandleGenerator = null;

    public DrawingMLImportCTAdjustHandleListChoice(IDrawingMLImportObjectFactory implFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(implFactory, objectLinker);
    }

    /**
     * @return the adjustHandleGenerator
     */
    public IDrawingMLAdjustHandleGenerator getAdjustHandleGenerator() {
        return adjustHandleGenerator;
    }

    /**
     * @param adjustHandleGenerator the adjustHandleGenerator to set
     */
    public void setAdjustHandleGenerator(IDrawingMLAdjustHandleGenerator adjustHandleGenerator) {
        this.adjustHandleGenerator = adjustHandleGenerator;
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice#setAhPolar(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle)
     */
    @Override
    public void setAhPolar(IDrawingMLImportCTPolarAdjustHandle polarAdjustHandle) {
        // Merges with a null third argument, just as setAhXY does, so both handle kinds reach the
        // linker by the same path.
        getObjectLinker().mergeProperties(this, polarAdjustHandle, null);
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice#setAhXY(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle)
     */
    @Override
    public void setAhXY(IDrawingMLImportCTXYAdjustHandle xyAdjustHandle) {
        getObjectLinker().mergeProperties(this, xyAdjustHandle, null);
    }

}
