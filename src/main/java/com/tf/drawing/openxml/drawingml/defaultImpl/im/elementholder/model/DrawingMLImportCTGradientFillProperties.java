/*
 * Builds the model for a gradient fill while it is imported. The constructor creates a
 * DrawingMLCTGradientFillProperties, and setFlip and setRotWithShape are attributes written
 * straight onto it. The shade properties, the stop list and the tile rectangle are child holders
 * passed to the object linker with this holder as parent. The attribute setters and the child
 * setters do not depend on each other's call order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

public class DrawingMLImportCTGradientFillProperties
    extends DrawingMLImportThemeObject<DrawingMLCTGradientFillProperties>
    implements IDrawingMLImportCTGradientFillProperties
{
    public DrawingMLImportCTGradientFillProperties(IDrawingMLImportObjectFactory factory,
        IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        implObject = new DrawingMLCTGradientFillProperties();
    }

    @Override
    public void setEGShadeProperties(IDrawingMLImportEGShadeProperties properties) {
        // The shade properties, stop list and tile rectangle each have a distinct parameter type,
        // so all three go to the linker with a null key and none needs a name to separate it from
        // the others.
        getObjectLinker().mergeProperties(this, properties, null);
    }

    @Override
    public void setFlip(DrawingMLSTTileFlipMode flip) {
        getImplObject().setFlip(flip);
    }

    @Override
    public void setGsLst(IDrawingMLImportCTGradientStopList gsLst) {
        getObjectLinker().mergeProperties(this, gsLst, null);
    }

    @Override
    public void setRotWithShape(Boolean rotWithShape) {
        // rotWithShape is a boxed Boolean, so a null value is passed on as is rather than turned
        // into false.
        getImplObject().setRotWithShape(rotWithShape);
    }

    @Override
    public void setTileRect(IDrawingMLImportCTRelativeRect tileRect) {
        // The tile rectangle, like the stop list, is linked as a child holder instead of being
        // copied onto the model here.
        getObjectLinker().mergeProperties(this, tileRect, null);
    }

}
