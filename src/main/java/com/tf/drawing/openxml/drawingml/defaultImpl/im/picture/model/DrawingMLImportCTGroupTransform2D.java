/*
 * Turns a parsed DrawingML group transform into a ShapeContext for picture import.
 * getResultShapeContext reads each optional part from the wrapped implementation object: rotation,
 * the two flips, the offset and extent, and the child offset and extent. A context property is set
 * only when its part is present. Offset and extent go into a FloatRectangularBounds that keeps
 * fractional twip values. Child offset and extent are rounded into a CoordinateSpace.
 * FloatRectangularBounds is an inner class, so it can only be created through an instance of this
 * importer.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Rectangle2D;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.IShape;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * The superclass is written with its full package path because it has the same simple name as this
 * class; getImplObject, used below, is inherited from it.
 */
public class DrawingMLImportCTGroupTransform2D extends com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGroupTransform2D{
    public DrawingMLImportCTGroupTransform2D(
            IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }
    
    /**
     * @return the ShapeContext
     */
    public ShapeContext getResultShapeContext() {
        // Each call builds a fresh context from the current implementation object, so no state
        // carries over between calls.
        ShapeContext shapeContext = new ShapeContext();
        DrawingMLCTGroupTransform2D obj = getImplObject();
        
        // Rotation is passed on in degrees; when the attribute is absent, setDrawingMLRotation is
        // not called at all.
        DrawingMLSTAngle rot = obj.getRot();
        if (rot != null) {
            shapeContext.setDrawingMLRotation(rot.getValueInDegree());
        }
        
        // The flips are nullable Booleans: null means the attribute was absent and leaves the
        // context untouched, while an explicit false is still set.
        Boolean flipH = obj.getFlipH();
        if (flipH != null) {
            shapeContext.setFlipH(flipH.booleanValue());
        }
        Boolean flipV = obj.getFlipV();
        if (flipV != null) {
            shapeContext.setFlipV(flipV.booleanValue());
        }
        
        // The bounds are created lazily, so the context gets bounds only if off or ext exists;
        // with only ext present, x and y keep the zero values of the new Rectangle2D.Double.
        FloatRectangularBounds pos = null;
        DrawingMLCTPoint2D off = obj.getOff();
        if (off != null) {
            DrawingMLSTCoordinate x = off.getX();
            DrawingMLSTCoordinate y = off.getY();
            pos = (pos == null)? new FloatRectangularBounds() : pos;
            // Offsets are stored as unrounded twip values, so a fractional result such as 12.5 is
            // kept here, unlike the child coordinate space below.
            pos.setX(x.getValueInTwip());
            pos.setY(y.getValueInTwip());
        }
   
        DrawingMLCTPositiveSize2D ext = obj.getExt();
        if (ext != null) {
            DrawingMLSTPositiveCoordinate cx = ext.getCx();
            DrawingMLSTPositiveCoordinate cy = ext.getCy();
            // Reuses the rectangle from the offset branch when there is one, so position and size
            // end up in a single bounds object.
            pos = (pos == null)? new FloatRectangularBounds() : pos;
            pos.setWidth(cx.getValueInTwip());
            pos.setHeight(cy.getValueInTwip());
        }
        
        if (pos != null) {
            shapeContext.setBounds(pos);
        }
        
        // The child offset and extent are built the same lazy way into one CoordinateSpace, so a
        // group with neither part gets no coordinate space.
        CoordinateSpace coordSpace = null;
        DrawingMLCTPoint2D chOff = obj.getChOff();
        if (chOff != null) {
            DrawingMLSTCoordinate x = chOff.getX();
            DrawingMLSTCoordinate y = chOff.getY();
            coordSpace = (coordSpace == null)? new CoordinateSpace() : coordSpace;
            // Math.round rounds half up: 12.5 twips becomes 13, and -12.5 becomes -12.
            coordSpace.setLeft(Math.round(x.getValueInTwip()));
            coordSpace.setTop(Math.round(y.getValueInTwip()));
        }
        
        DrawingMLCTPositiveSize2D chExt = obj.getChExt();
        if (chExt != null) {
            DrawingMLSTPositiveCoordinate cx = chExt.getCx();
            DrawingMLSTPositiveCoordinate cy = chExt.getCy();
            coordSpace = (coordSpace == null)? new CoordinateSpace() : coordSpace;
            coordSpace.setWidth(Math.round(cx.getValueInTwip()));
            coordSpace.setHeight(Math.round(cy.getValueInTwip()));
        }
        
        if (coordSpace != null) {
            shapeContext.setCoordSpace(coordSpace);
        }
        
        return shapeContext;
    }
    
    /**
     * @see RectangularBounds
     */
    public class FloatRectangularBounds extends RectangularBounds {

        /**
         * Every setter rebuilds this rectangle in place and copies over the components it does not
         * change, so the field keeps the same object for the life of the bounds.
         */
        protected Rectangle2D rect = new Rectangle2D.Double();

        /**
         * Creates an empty FloatRectangularBounds object.
         */
        public FloatRectangularBounds() {
            // use default Rectangle2D
        }

        /**
         * Creates a new FloatRectangularBounds by copying the bounds of the
         * specific <code>Rectangle2D</code>.
         * 
         * @param orig
         *            - The <code>Rectangle2D</code> from which to copy
         * 
         */
        public FloatRectangularBounds(Rectangle2D orig) {
            // Goes through setBounds, so this instance keeps its own rect and never stores orig
            // itself.
            setBounds(orig);
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#clone()
         */
        public Object clone() {
            // Builds the copy from the current rect through the copying constructor, so the clone
            // gets its own rect object.
            return new FloatRectangularBounds(rect);
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(Object obj) {
            // Equality depends only on the rect; an object of any other class, including a plain
            // RectangularBounds, is never equal.
            return obj instanceof FloatRectangularBounds ? ((FloatRectangularBounds)obj).rect
                    .equals(this.rect)
                    : false;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.tf.drawing.RectangularBounds#getBounds()
         */
        public Rectangle getBounds() {
            return rect.getBounds();
        }

        public Rectangle2D getBounds2D() {
            // Returns the live rect, not a copy, so changing the result changes these bounds.
            return this.rect;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.tf.drawing.RectangularBounds#getHeight()
         */
        public int getHeight() {
            // The int getters cast with (int), which truncates toward zero: a height of 3.9 gives
            // 3, and -3.9 gives -3.
            return (int)rect.getHeight();
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.tf.drawing.RectangularBounds#getWidth()
         */
        public int getWidth() {
            return (int)rect.getWidth();
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.tf.drawing.RectangularBounds#getX()
         */
        public int getX() {
            return (int)rect.getX();
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.tf.drawing.RectangularBounds#getY()
         */
        public int getY() {
            return (int)rect.getY();
        }

        /**
         * Sets the location and size of its bounds to those of the specified
         * {@code Rectangle2D}.
         * 
         * @param r -
         *            The new {@code Rectangle2D}
         * 
         * @see Rectangle2D#setRect(Rectangle2D)
         */
        public void setBounds(Rectangle2D r) {
            this.rect.setRect(r);
        }

        public void setHeight(double d) {
            // Each single-component setter keeps the other three values, so setX, setY, setWidth
            // and setHeight can be called in any order.
            this.rect.setRect(rect.getX(), rect.getY(), rect.getWidth(), d);
        }

        public void setWidth(double w) {
            this.rect.setRect(rect.getX(), rect.getY(), w, rect.getHeight());
        }

        public void setX(double x) {
            this.rect.setRect(x, rect.getY(), rect.getWidth(), rect.getHeight());
        }

        public void setY(double y) {
            this.rect.setRect(rect.getX(), y, rect.getWidth(), rect.getHeight());
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.tf.drawing.RectangularBounds#toRectangle()
         */
        public Rectangle toRectangle() {
            return rect.getBounds();
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.tf.drawing.RectangularBounds#toRectangle(com.tf.drawing.IShape)
         */
        public Rectangle toRectangle(IShape shape) {
            // The shape argument is ignored; the result matches toRectangle().
            return toRectangle();
        }

        public String toString() {
            return "Show logical bounds: " + this.rect;
        }
    }
}
