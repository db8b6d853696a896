package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.AutoShape;

/**
 * This class represents DrawingMLCTPicture of the DrawingML
 */
public class DrawingMLCTPicture extends DrawingMLObject {
	/**
	 * constructor of CT_Picture
	 */
	public DrawingMLCTPicture() {
	    // Creates the shape up front so that setSpPr can write the rotation straight away.
	    shape = new AutoShape();
	}
	
	private DrawingMLCTPictureNonVisual nvPicPr = null;
	private DrawingMLCTBlipFillProperties blipFill = null;
	private DrawingMLCTShapeProperties spPr = null;
	
	private AutoShape shape = null;
	
	/**
	 * Returns the shape, creating it if needed.
	 * @return AutoShape
	 */
	public AutoShape getShape() {
	    // A new AutoShape is made only when shape is null. Otherwise the same instance is returned
	    // on every call.
	    if(shape == null) {
	        shape = new AutoShape();
	    }
	    return shape;
	}

	/**
     * Sets the blipFill.
     * @param blipFill The blipFill to set
     */
    public void setBlipFill(DrawingMLCTBlipFillProperties blipFill) {
        this.blipFill = blipFill;
    }

    /**
     * Sets the nvPicPr.
     * @param nvPicPr The nvPicPr to set
     */
    public void setNvPicPr(DrawingMLCTPictureNonVisual nvPicPr) {
        this.nvPicPr = nvPicPr;
    }

	/**
     * Copies the rotation of the given shape properties to this picture's shape.
     * @param spPr The shape properties to take the rotation from
     */
    public void setSpPr(DrawingMLCTShapeProperties spPr) {
        // Only the rotation is taken over, and the argument is not kept. Both spPr and
        // spPr.getShape() must be non-null, or this throws NullPointerException.
        getShape().setRotation(spPr.getShape().getRotation());
    }
}
