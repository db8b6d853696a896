package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetColorVal;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents DrawingMLCTPresetColor of the DrawingML
 */
public class DrawingMLCTPresetColor extends DrawingMLObject {

	/**
	 * constructor of CT_PresetColor
	 */
	public DrawingMLCTPresetColor() {
	}

	/**
	 * Transforms are kept in the order they are added. The list is never null but may be empty.
	 */
	private ArrayList<DrawingMLEGColorTransform> _EG_ColorTransforms = new ArrayList<DrawingMLEGColorTransform>();
	/**
	 * Null until setVal runs, and getVal returns null until then.
	 */
	private DrawingMLSTPresetColorVal val = null;
	
	/**
	* Adds a EG_ColorTransform.
	* @param EG_ColorTransform The EG_ColorTransform to add
	*/
	public void addEGColorTransform(DrawingMLEGColorTransform EG_ColorTransform) {
	    this._EG_ColorTransforms.add(EG_ColorTransform);
	}
	
	/**
	 * Returns the iterator of the _EG_ColorTransforms.
	 * @return the iterator of the EG_ColorTransforms
	 */
	public Iterator<DrawingMLEGColorTransform> getEGColorTransforms() {
	    // Iterator over the live list. Adding a transform during iteration makes the next step
	    // throw ConcurrentModificationException.
	    return this._EG_ColorTransforms.iterator();
	}


	/**
	 * Returns the val.
	 * @return DrawingMLSTPresetColorVal
	 */
	public DrawingMLSTPresetColorVal getVal() {
	    return val;
	}


	/**
	 * Sets the val.
	 * @param val The val to set
	 */
	public void setVal(DrawingMLSTPresetColorVal val) {
	    this.val = val;
	}

}
