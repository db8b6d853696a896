/*
 * Holds one system colour element as a plain data object: a system colour value, an optional hex
 * colour kept as lastClr, and an ordered list of colour transforms. Setters and getters only store
 * and hand back references, and nothing here checks or combines the values.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSystemColorVal;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTSystemColor extends
		DrawingMLObject {

	/**
	 * Transforms keep insertion order, and duplicates are kept because addEGColorTransform just
	 * appends. The iterator comes straight from the ArrayList, so its remove() changes this
	 * object, and adding during iteration makes it throw ConcurrentModificationException.
	 */
	private ArrayList<DrawingMLEGColorTransform> _EG_ColorTransforms = new ArrayList<DrawingMLEGColorTransform>();

	/**
	 * Both attributes start null and stay null until a setter runs, so readers must treat null as
	 * absent.
	 */
	private DrawingMLSTSystemColorVal val = null;
	private DrawingMLSTHexBinary3 lastClr = null;

	public void addEGColorTransform(DrawingMLEGColorTransform _EG_ColorTransforms) {
		this._EG_ColorTransforms.add(_EG_ColorTransforms);
	}

	public Iterator<DrawingMLEGColorTransform> getEGColorTransforms() {
		return this._EG_ColorTransforms.iterator();
	}

	public DrawingMLSTHexBinary3 getLastClr() {
		return lastClr;
	}

	public DrawingMLSTSystemColorVal getVal() {
		return val;
	}

	public void setLastClr(DrawingMLSTHexBinary3 lastClr) {
		this.lastClr = lastClr;
	}

	public void setVal(DrawingMLSTSystemColorVal val) {
		this.val = val;
	}
}
