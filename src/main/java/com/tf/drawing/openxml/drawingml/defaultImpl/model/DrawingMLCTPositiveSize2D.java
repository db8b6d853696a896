package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * This class represents DrawingMLCTPositiveSize2D of the DrawingML
 */
public class DrawingMLCTPositiveSize2D extends DrawingMLObject {

	/**
	 * constructor of CT_PositiveSize2D
	 */
	public DrawingMLCTPositiveSize2D() {
	}

	/**
	 * cx and cy start null and are set separately, so a size may have only one extent. Each getter
	 * returns null for an extent never set.
	 */
	private DrawingMLSTPositiveCoordinate cx = null;
	private DrawingMLSTPositiveCoordinate cy = null;

    /**
     * Returns the cx.
     * @return DrawingMLSTPositiveCoordinate
     */
    public DrawingMLSTPositiveCoordinate getCx() {
        return cx;
    }


    /**
     * Returns the cy.
     * @return DrawingMLSTPositiveCoordinate
     */
    public DrawingMLSTPositiveCoordinate getCy() {
        return cy;
    }


    /**
     * Sets the cx.
     * @param cx The cx to set
     */
    public void setCx(DrawingMLSTPositiveCoordinate cx) {
        this.cx = cx;
    }


    /**
     * Sets the cy.
     * @param cy The cy to set
     */
    public void setCy(DrawingMLSTPositiveCoordinate cy) {
        this.cy = cy;
    }

}
