package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

/**
 * The gradient fill's rotatewithshape and flip mode are not supported now.
 * A class that specifies the use of a gradient fill for the extrusion color.
 */
public class DrawingMLImportCTGradientFillProperties extends DrawingMLImportObject
        implements IDrawingMLImportCTGradientFillProperties {

    private FillFormatContext fillFormatContext = null;
    
    /**
     * Every instance of this class describes a gradient fill.
     */
    public DrawingMLImportCTGradientFillProperties(DrawingMLImportPictureObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // The fill type is fixed in the constructor, so the context reports a gradient fill even
        // if no stops or shade properties are ever merged.
        fillFormatContext = objectFactory.createFillFormatContext();
        // gradient fill
        fillFormatContext.setFillType(7);
    }

    /**
     * Returns the object holder that holds fill format information.
     * 
     * @return A FillFormatContext.
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties#getFillFormatContext()
     */
    public FillFormatContext getFillFormatContext() {
        // Returns the same context that the merges below write into.
        return fillFormatContext;
    }
    
    /**
     * Sets choice types for Gradient Fill Line Shade Properties.
     * 
     * @param egShadeProperties egShadeProperties
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties#setEGShadeProperties(IDrawingMLImportEGShadeProperties)
     */
    @Override
    public void setEGShadeProperties(IDrawingMLImportEGShadeProperties egShadeProperties) {
        // Linear or path shade settings are merged through the linker into this object.
        this.getObjectLinker().mergeProperties(this, egShadeProperties, null);
    }
    
    /**
     * Sets whether the gradient is flipped (mirrored).
     * 
     * @param flip flip
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties#setFlip(DrawingMLSTTileFlipMode)
     */
    @Override
    public void setFlip(DrawingMLSTTileFlipMode flip) {
    }

    /**
     * Sets gradient stop list.
     * 
     * @param gsLst gsLst
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties#setGsLst(IDrawingMLImportCTGradientStopList)
     */
    @Override
    public void setGsLst(IDrawingMLImportCTGradientStopList gsLst) {
        // Gradient stops are merged with this object as the target, so they end up attached to the
        // same fill context.
        this.getObjectLinker().mergeProperties(this, gsLst, null);
    }

    /**
     * Sets whether the gradient rotates with the shape. True masns the gradient rotates with shape. Otherwise False.
     * 
     * @param rotWithShape rotWithShape
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties#setRotWithShape(Boolean)
     */
    @Override
    public void setRotWithShape(Boolean rotWithShape) {
    }

    /**
     * Sets the region to tile the gradient fill.
     * 
     * @param tileRect tileRect
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties#setTileRect(IDrawingMLImportCTRelativeRect)
     */
    @Override
    public void setTileRect(IDrawingMLImportCTRelativeRect tileRect) {
        // The tile rectangle is merged like the other children. The flip and rotate-with-shape
        // setters have empty bodies and drop their values.
        this.getObjectLinker().mergeProperties(this, tileRect, null);
    }

}
