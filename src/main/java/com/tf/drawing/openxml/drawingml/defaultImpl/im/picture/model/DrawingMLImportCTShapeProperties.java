/*
 * Collects the shape-property elements of a picture's DrawingML shape into one ShapeContext made
 * by the factory. Fill, line, effect, geometry and transform children are each handed to the
 * object linker's mergeProperties with this object as the target, while bwMode, extLst, scene3d
 * and sp3d are ignored. Adjust-value guides become integer adjust values, converted against the
 * context's shape type and bounds. If the context already holds adjust values when the guides
 * arrive, they are kept and converted only in setXfrm, after the transform has been merged, and
 * only if the context still has none by then.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.RectangularBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.AdjustValueConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLArgument;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLFormula;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlackWhiteMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DrawingMLImportCTShapeProperties extends DrawingMLImportObject implements IDrawingMLImportCTShapeProperties
{
    /**
     * Result of the import; assigned once in the constructor and then filled by the linker merges
     * and by fillAdjustValues.
     */
    private ShapeContext shapeContext = null;
    /**
     * Guides held back by setAdjustValues when the context already had adjust values; it stays
     * null otherwise, and then the retry in setXfrm does nothing.
     */
    private Collection<DrawingMLGuide> adjustValues = null;
    
    public DrawingMLImportCTShapeProperties(DrawingMLImportPictureObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker)
    {
        super(objectFactory, objectLinker);
        // Each instance gets its own context from the factory, so getShapeContext can be read
        // before any property has been set.
        shapeContext = objectFactory.createShapeContext();
    }
    
    public ShapeContext getShapeContext()
    {
        return shapeContext;
    }
    
    /**
     * The null check chooses between converting now and deferring. With no adjust values in the
     * context yet, the guides are converted at once against whatever bounds the context has;
     * otherwise they are stored for setXfrm.
     */
    public void setAdjustValues(Collection<DrawingMLGuide> adjustValues)
    {
        if(shapeContext.getAdjustValues() == null){
            fillAdjustValues(adjustValues);
        } else {
            // keep them for later
            this.adjustValues = adjustValues;
        }
    }
    
    /**
     * Only guides whose formula type is VAL and whose first argument is a plain value are used;
     * other guides are skipped. A null collection leaves the context unchanged.
     */
    private void fillAdjustValues(Collection<DrawingMLGuide> adjustValues)
    {
        if(adjustValues != null){
            // convert adjust value in direct value
            RectangularBounds bounds = (RectangularBounds) shapeContext.getBounds();
            // Without bounds a default RectangularBounds is used, so the converter still gets a
            // width and a height.
            if(bounds == null){
                bounds = new RectangularBounds();
            }
            
            // The map is keyed by guide name, so a repeated name keeps the last value because
            // HashMap.put replaces it. For example, a guide named adj with formula val 50000 adds
            // the entry adj -> 50000, cast to int.
            Map<String, Integer> drawingmlAdjustValues = new HashMap<String, Integer>();
            Iterator<DrawingMLGuide> it = adjustValues.iterator();

            while (it.hasNext()) {
                DrawingMLGuide guide = it.next();
                if(guide.getFormula().getType() == DrawingMLFormula.Type.VAL){
                    Iterator<DrawingMLArgument> arguments = guide.getFormula().getArguments();
                    // Only the first argument of a VAL formula is read; any further arguments are
                    // ignored.
                    DrawingMLArgument argument = arguments.next();
                    
                    if(argument instanceof DrawingMLArgument.DrawingMLValueArgument){
                        DrawingMLArgument.DrawingMLValueArgument valueArgument = (DrawingMLArgument.DrawingMLValueArgument) argument;
                        drawingmlAdjustValues.put(guide.getName(), (int) valueArgument.getValue());
                    }
                }
            }
            
            // The shape type and the bounds' integer width and height are passed along, so the
            // result depends on the bounds present in the context at this moment.
            Integer[] vmlAdjustValues = AdjustValueConverter.toVMLValues(drawingmlAdjustValues, shapeContext.getShapeType(), bounds.getWidth(), bounds.getHeight());
            // A null result stores no adjust values in the context.
            if(vmlAdjustValues != null){
                int[] resultAdjValues = new int[vmlAdjustValues.length];
                // Unboxes each converted Integer into the primitive array that the context takes.
                for(int i = 0; i < vmlAdjustValues.length; i++)
                {
                    resultAdjValues[i] = vmlAdjustValues[i];
                }
                
                shapeContext.setAdjustValues(resultAdjValues);
            }
        }
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties#setBwMode(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlackWhiteMode)
     */
    public void setBwMode(DrawingMLSTBlackWhiteMode s)
    {
        // Not supported
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties#setEGEffectProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties)
     */
    public void setEGEffectProperties(IDrawingMLImportEGEffectProperties s)
    {
        // Effect, fill, geometry, line and transform children are all merged without a key; the
        // linker works out from the argument's type how they reach this object's context.
        getObjectLinker().mergeProperties(DrawingMLImportCTShapeProperties.this, s, null);
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties#setEGFillProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties)
     */
    public void setEGFillProperties(IDrawingMLImportEGFillProperties s)
    {
        getObjectLinker().mergeProperties(DrawingMLImportCTShapeProperties.this, s, null);
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties#setEGGeometry(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry)
     */
    public void setEGGeometry(IDrawingMLImportEGGeometry s)
    {
        getObjectLinker().mergeProperties(DrawingMLImportCTShapeProperties.this, s, null);
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties#setExtLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList)
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList s)
    {
        // Not supported
        
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties#setLn(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties)
     */
    public void setLn(IDrawingMLImportCTLineProperties s)
    {
        getObjectLinker().mergeProperties(DrawingMLImportCTShapeProperties.this, s, null);
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties#setScene3d(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D)
     */
    public void setScene3d(IDrawingMLImportCTScene3D s)
    {
        // Not supported
        
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties#setSp3d(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D)
     */
    public void setSp3d(IDrawingMLImportCTShape3D s)
    {
        // Not supported
        
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties#setXfrm(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D)
     */
    public void setXfrm(IDrawingMLImportCTTransform2D s)
    {
        // The transform is merged first, so the adjust-value conversion below sees whatever this
        // merge put into the context.
        getObjectLinker().mergeProperties(DrawingMLImportCTShapeProperties.this, s, null);
        
        // Converts the guides deferred by setAdjustValues, but only while the context still has no
        // adjust values; if nothing was deferred, the field is null and nothing happens.
        if(shapeContext.getAdjustValues() == null){
            fillAdjustValues(adjustValues);
        }
    }
}
