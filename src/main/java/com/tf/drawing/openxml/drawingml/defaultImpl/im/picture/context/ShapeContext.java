/*
 * Collects optional shape properties read from DrawingML and turns them into an AutoShape. Each
 * field starts as null, meaning "not given". Setters fill the fields, merge fills this context's
 * gaps from another context, and applyProperties copies every non-null field onto a target shape.
 * The blip, line, fill and shadow contexts are asked for their result objects only at that point.
 * getResultShape is the usual end point: it makes a fresh AutoShape and runs applyProperties on
 * it, so all merging has to happen before that call.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.awt.Point;
import com.tf.drawing.AdjustHandle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.Formula;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.ShapePath;
import com.tf.drawing.vml.ArgumentPoint;

/**
 * 
 * <p> This class is context for generating AutoShape.
 * It contains information of Shape.
 *
 */
public class ShapeContext {

    /**
     * Shape type id. It also decides whether coordSpace is applied, and when a blip context is
     * present applyProperties replaces it on the shape with 75.
     */
    private Integer shapeType = null;

    private Double rotation = null;

    /**
     * Rotation in degrees from the DrawingML transform. applyProperties handles it after rotation,
     * so when both are set this one decides the shape's final rotation.
     */
    private Double drawingMLRotation = null; // see CT_Transform2D

    private Boolean flipH = null;

    private Boolean flipV = null;

    private IClientBounds bounds = null;

    private Point[] wrapPolygon = null;

    private BlipFormatContext blipFormatContext = null;

    private LineFormatContext lineFormatContext = null;

    private FillFormatContext fillFormatContext = null;

    private ShadowFormatContext shadowFormatContext = null;

    private ShapePath path = null;

    private CoordinateSpace coordSpace = null;

    private Formula[] formulas = null;

    private AdjustHandle[] adjustHandles = null;

    /**
     * Written to the shape by position: element i goes to adjust slot i, starting at 0.
     */
    private int[] adjustValues = null;

    // connection info
    private ArgumentPoint[] connectLocations = null;
    /**
     * Unlike most fields, merge takes these angles and the locations above from the other context
     * whenever it has them.
     */
    private int[] connectAngles = null;
    
    /**
     * applys all properties to shape.
     * @param shape target shape
     * @return applied shape
     */
    public AutoShape applyProperties(AutoShape shape) {
        // A property is copied only when it is set, so a null field leaves the shape's current
        // value untouched.
        if (shapeType != null)
            shape.setShapeType(shapeType);
        if (flipH != null)
            shape.setFlipH(flipH);
        if (flipV != null)
            shape.setFlipV(flipV);
        if (rotation != null)
            shape.setRotation(rotation);
        if (drawingMLRotation != null) {
            double rot = drawingMLRotation;
            // The flip state is read back from the shape after the flip fields above were applied.
            // The angle is negated when exactly one axis is flipped; flipping both leaves it
            // unchanged.
            if (shape.isFlipH() ^ shape.isFlipV()) {
                rot *= -1;
            }
            // Adding 3600 before the modulo keeps the result non-negative for inputs down to
            // -3600, because Java's % keeps the sign of the dividend. Example: 30 degrees with
            // only flipH set gives -30, then 3570, then 330.
            rot += 3600;
            rot %= 360;
            shape.setRotation((int)Math.round(rot));
        }
        if (bounds != null)
            shape.setBounds(bounds);
        if (wrapPolygon != null)
            shape.setWrapPolygonVertices(wrapPolygon);

        // This step comes after the shapeType step, so a blip turns the shape into type 75
        // whatever shapeType holds.
        if (blipFormatContext != null) {
            // picture frame
            shape.setShapeType(75);
            shape.setBlipFormat(blipFormatContext.getResultBlipFormat());
        }

        if (lineFormatContext != null) {
            shape.setLineFormat(lineFormatContext.getResultLineFormat());
        }

        if (fillFormatContext != null) {
            shape.setFillFormat(fillFormatContext.getResultFillFormat());
        }

        if (shadowFormatContext != null) {
            shape.setShadowFormat(shadowFormatContext.getResultShadowFormat());
        }
        
        if (path != null) {
            shape.setPath(path);
        } 
        // The coordinate space is applied only when no shape type was set or the type is 0; any
        // other type keeps the shape's own coordinate space.
        if (coordSpace != null && (shapeType == null || shapeType.intValue() == 0)) {
            shape.setCoordinateSpace(coordSpace);
        }
        
        if (formulas != null) {
            shape.setFormulas(formulas);
        }
        
        if (adjustHandles != null) {
            shape.setAdjustHandles(adjustHandles);
        }
        
        if (adjustValues != null) {
            for (int i = 0, outof = adjustValues.length; i < outof; i++) {
                shape.setAdjustValue(i, adjustValues[i]);
            }
        }
        
        // the connect type is always set to the same value, regardless of the shape type
        shape.setConnectType((short) 1);
        
        if (connectLocations != null) {
            shape.setConnectLocation(connectLocations);
        }
        
        if (connectAngles != null) {
            shape.setConnectAngles(connectAngles);
        }
        
        return shape;
    }

    public int[] getAdjustValues() {
        return adjustValues;
    }

    public BlipFormatContext getBlipFormatContext() {
        return blipFormatContext;
    }

    public IClientBounds getBounds() {
        return bounds;
    }

    public CoordinateSpace getCoordSpace() {
        return coordSpace;
    }

    public Double getDrawingMLRotation() {
        return drawingMLRotation;
    }

    public FillFormatContext getFillFormatContext() {
        return fillFormatContext;
    }

    public LineFormatContext getLineFormatContext() {
        return lineFormatContext;
    }

    /**
     * Default values are preserved on the new shape before any property is applied; the shape is
     * then filled and returned by applyProperties.
     */
    public AutoShape getResultShape() {
        AutoShape shape = new AutoShape();
        shape.setDefaultValuePreserved(true);

        return applyProperties(shape);
    }

    public ShadowFormatContext getShadowFormatContext() {
        return shadowFormatContext;
    }

    /**
     * The Integer field is unboxed here, so this throws NullPointerException until a shape type
     * has been set or merged in.
     */
    public int getShapeType() {
        return shapeType;
    }

    /**
     * merges the other ShapeContext into this context.
     */
    public void merge(ShapeContext shCtxt) {
        // For these fields this context keeps its own value and takes the other's only when its
        // own is null, so the first context merged into wins. Values are shared by reference,
        // because the setters only store what they are given.
        if (rotation == null && shCtxt.rotation != null)
            setRotation(shCtxt.rotation);
        if (drawingMLRotation == null && shCtxt.drawingMLRotation != null)
            setDrawingMLRotation(shCtxt.drawingMLRotation);
        if (flipH == null && shCtxt.flipH != null)
            setFlipH(shCtxt.flipH);
        if (flipV == null && shCtxt.flipV != null)
            setFlipV(shCtxt.flipV);
        if (bounds == null && shCtxt.bounds != null)
            setBounds(shCtxt.bounds);
        if (this.coordSpace == null && shCtxt.coordSpace != null)
            setCoordSpace(shCtxt.coordSpace);

        if (wrapPolygon == null && shCtxt.wrapPolygon != null)
            setWrapPolygon(shCtxt.wrapPolygon);

        if (blipFormatContext == null && shCtxt.blipFormatContext != null)
            setBlipFormatContext(shCtxt.blipFormatContext);

        if (lineFormatContext == null && shCtxt.lineFormatContext != null)
            setLineFormatContext(shCtxt.lineFormatContext);

        if (fillFormatContext == null && shCtxt.fillFormatContext != null)
            setFillFormatContext(shCtxt.fillFormatContext);

        if (shadowFormatContext == null && shCtxt.shadowFormatContext != null)
            setShadowFormatContext(shCtxt.shadowFormatContext);

        if (path == null && shCtxt.path != null) {
            setShapePath(shCtxt.path);
        }
        if (coordSpace == null && shCtxt.coordSpace != null)
            setCoordSpace(shCtxt.coordSpace);
        if (formulas == null && shCtxt.formulas != null)
            setFormulas(shCtxt.formulas);
        if (adjustHandles == null && shCtxt.adjustHandles != null)
            setAdjustHandles(shCtxt.adjustHandles);
        if (adjustValues == null && shCtxt.adjustValues != null)
            setAdjustValues(shCtxt.adjustValues);
        
        // These three fields are the exception: a non-null value in the other context overwrites
        // this one's, so the last merged context wins.
        if (shCtxt.shapeType != null)
            setShapeType(shCtxt.shapeType);
        if (shCtxt.connectLocations != null)
            setConnectLocation(shCtxt.connectLocations);
        if (shCtxt.connectAngles != null)
            setConnectAngles(shCtxt.connectAngles);
    }

    public void setAdjustHandles(AdjustHandle[] adjustHandles) {
        this.adjustHandles = adjustHandles;
    }

    public void setAdjustValues(int[] adjustValues) {
        this.adjustValues = adjustValues;
    }

    public void setBlipFormatContext(BlipFormatContext blipFormatContext) {
        this.blipFormatContext = blipFormatContext;
    }

    public void setBounds(IClientBounds bounds) {
        this.bounds = bounds;
    }

    public void setConnectAngles(int[] connectAngles) {
        this.connectAngles = connectAngles;
    }

    public void setConnectLocation(ArgumentPoint[] connectLocation) {
        this.connectLocations = connectLocation;
    }

    public void setCoordSpace(CoordinateSpace coordspace) {
        this.coordSpace = coordspace;
    }

    public void setDrawingMLRotation(double drawingMLRotation) {
        this.drawingMLRotation = drawingMLRotation;
    }

    public void setFillFormatContext(FillFormatContext fillFormatContext) {
        this.fillFormatContext = fillFormatContext;
    }

    public void setFlipH(boolean flipH) {
        this.flipH = flipH;
    }

    public void setFlipV(boolean flipV) {
        this.flipV = flipV;
    }

    public void setFormulas(Formula[] f) {
        this.formulas = f;
    }

    public void setLineFormatContext(LineFormatContext lineFormatContext) {
        this.lineFormatContext = lineFormatContext;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public void setShadowFormatContext(ShadowFormatContext shadowFormatContext) {
        this.shadowFormatContext = shadowFormatContext;
    }

    public void setShapePath(ShapePath shapePath) {
        this.path = shapePath;
    }

    public void setShapeType(int id) {
        this.shapeType = id;
    }

    public void setWrapPolygon(Point[] wrapPolygon) {
        this.wrapPolygon = wrapPolygon;
    }
}
