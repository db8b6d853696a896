package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Rectangle2D;
import com.tf.drawing.IShape;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

/**
 * DrawingMLImportCTTransform2D class which is an implementation of a
 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D.
 */
public class DrawingMLImportCTTransform2D extends com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTransform2D
{
    public DrawingMLImportCTTransform2D(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker)
    {
        super(objectFactory, objectLinker);
        // Replaces whatever implObject the base constructor set, so the getters below read a
        // DrawingMLCTTransform2D.
        implObject = new DrawingMLCTTransform2D();
    }

    /**
     * Builds a new ShapeContext on every call. Rotation and flips are set only when present.
     * Bounds are always set, even when off and ext are both absent.
     */
    public ShapeContext getResultShapeContext() {
        ShapeContext resultShapeContext = new ShapeContext();
        if (getImplObject().getRot() != null) {
            resultShapeContext.setDrawingMLRotation(getImplObject().getRot().getValueInDegree());
        }
        
        if (getImplObject().getFlipH() != null){
            resultShapeContext.setFlipH(getImplObject().getFlipH());
        }
        
        if (getImplObject().getFlipV() != null){
            resultShapeContext.setFlipV(getImplObject().getFlipV());
        }
        
        FloatRectangularBounds bounds = new FloatRectangularBounds();
        if (getImplObject().getOff() != null) {
            
            if (bounds == null){
                bounds = new FloatRectangularBounds();
            }
            // Offsets and extents are in twips. They are kept as doubles here; only the int
            // getters truncate them.
            bounds.setX(getImplObject().getOff().getX().getValueInTwip());
            bounds.setY(getImplObject().getOff().getY().getValueInTwip());
        }
        
        if (getImplObject().getExt() != null) {
            if (bounds == null){
                bounds = new FloatRectangularBounds();
            }
            bounds.setWidth(getImplObject().getExt().getCx().getValueInTwip());
            bounds.setHeight(getImplObject().getExt().getCy().getValueInTwip());
        }
        
        resultShapeContext.setBounds(bounds);
        
        return resultShapeContext;
    }

    /**
     * Inner (non-static) class, so it needs an instance of the enclosing transform. It keeps
     * fractional bounds in a Rectangle2D instead of the integer fields of RectangularBounds.
     */
    public class FloatRectangularBounds extends RectangularBounds {

        /** Logical bounds. */
        protected Rectangle2D rect = new Rectangle2D.Double();

        /**
         * Constructor.
         */
        public FloatRectangularBounds() {
            super();
        }

        /**
         * Constructor.
         * @param bounds initial bounds.
         */
        public FloatRectangularBounds(Rectangle2D bounds) {
            super();
            setBounds(bounds);
        }

        /**
         * Returns a copy of this object<p>
         *
         * @return a copy of this object.
         */
        public Object clone() {
            // The new object has its own rect, set from this one, so the clone and the original do
            // not share a rectangle.
            return new FloatRectangularBounds(this.rect);
        }

        /**
         * Returns true if this object is equal to that object.
         * @param that
         * @return true true if this object is equal to that object.
         */
        public boolean equals(Object that) {

            // Only the rect is compared. Any other RectangularBounds, even one with equal values,
            // is not equal.
            if (that instanceof FloatRectangularBounds) {
                return ((FloatRectangularBounds) that).rect.equals(this.rect);
            } else {
                return false;
            }

        }

        /**
         * Returns the logical bounds of this object.
         * @return the Rectangle.
         */
        public Rectangle getBounds() {
            return rect.getBounds();
        }

        /**
         * Returns the logical bounds of this object.
         * @return the Rectangle2D.
         */
        public Rectangle2D getBounds2D() {
            // Returns the internal rect itself, so changes made by the caller change these bounds.
            return rect;
        }

        /**
         * Gets height of logical bounds
         * @return height of logical bounds
         */
        public double getFloatHeight() {
            return rect.getHeight();
        }

        /**
         * Gets width of logical bounds
         * @return width of logical bounds
         */
        public double getFloatWidth() {
            return rect.getWidth();
        }

        /**
         * Gets x of logical bounds
         * @return x of logical bounds
         */
        public double getFloatX() {
            return rect.getX();
        }

        /**
         * Gets y of logical bounds
         * @return y of logical bounds
         */
        public double getFloatY() {
            return rect.getY();
        }

        /**
         * Gets height of logical bounds.
         * @return the height of logical bounds.
         */
        public int getHeight() {
            // Casting truncates toward zero, for example a height of 99.7 becomes 99. The int
            // width, x and y getters do the same.
            return (int) rect.getHeight();
        }

        /**
         * Gets width of logical bounds.
         * @return the width of logical bounds.
         */
        public int getWidth() {
            return (int) rect.getWidth();
        }

        /**
         * Gets x of logical bounds.
         * @return the x of logical bounds.
         */
        public int getX() {
            return (int) rect.getX();
        }

        /**
         * Gets y of logical bounds.
         * @return the y of logical bounds.
         */
        public int getY() {
            return (int) rect.getY();
        }

        /**
         * Sets bounds of this object.
         * @param bounds new bounds of this object.
         */
        public void setBounds(Rectangle2D bounds) {
            rect.setRect(bounds);
        }

        /**
         * Sets height of logical bounds
         * @param value height of logical bounds
         */
        public void setHeight(double value) {
            // Each single-value setter keeps the other three components unchanged.
            rect.setRect(rect.getX(), rect.getY(), rect.getWidth(), value);
        }

        /**
         * Sets width of logical bounds
         * @param value width of logical bounds
         */
        public void setWidth(double value) {
            rect.setRect(rect.getX(), rect.getY(), value, rect.getHeight());
        }

        /**
         * Sets x of logical bounds
         * @param value x of logical bounds
         */
        public void setX(double value) {
            rect.setRect(value, rect.getY(), rect.getWidth(), rect.getHeight());
        }

        /**
         * Sets y of logical bounds
         * @param value y of logical bounds
         */
        public void setY(double value) {
            rect.setRect(rect.getX(), value, rect.getWidth(), rect.getHeight());
        }

        /**
         * Returns the logical bounds of this object.
         * @return the Rectangle.
         */
        public Rectangle toRectangle() {
            return rect.getBounds();
        }

        /**
         * Returns the logical bounds of this object.<br>
         * This method doesn't need the parent shape because the bounds is pure logical bounds.<br>
         * It's same with calling toRectangle().<br>
         * @param shape parent shape the result bounds will be.
         * @return the Rectangle.
         */
        public Rectangle toRectangle(IShape shape) {
            return toRectangle();
        }

        /**
         * Returns a string representation of the object.
         * @return a string representation of the object.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("Show logical bounds: ").append(rect);
            return sb.toString();
        }
    }

}
