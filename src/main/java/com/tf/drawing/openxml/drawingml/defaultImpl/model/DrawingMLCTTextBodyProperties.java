/*
 * Collects the properties of a text body: warp shape, autofit choice, 3D scene and text, an
 * extension list, and many optional attributes such as insets, rotation, wrapping, anchoring and
 * column layout. Each field has its own setter that only stores the reference given. Getters exist
 * for the anchor, the four insets, the warp shape, the autofit group and wrapping. A parser fills
 * the object field by field, and a reader then checks each getter for null, because no defaults
 * are supplied here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAnchoringType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextColumnCount;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextHorzOverflowType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVertOverflowType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVerticalType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextWrappingType;

public class DrawingMLCTTextBodyProperties extends DrawingMLObject {

	/**
	 * Child elements start null; each setter replaces the previous value outright, so setting a
	 * second autofit or warp drops the first without merging.
	 */
	private DrawingMLCTPresetTextShape prstTxWarp = null;
	private DrawingMLEGTextAutofit _EG_TextAutofit = null;
	private DrawingMLCTScene3D scene3d = null;
	private DrawingMLEGText3D _EG_Text3D = null;
	private DrawingMLCTOfficeArtExtensionList extLst = null;

	/**
	 * Attributes start null so that an attribute never given can be told apart from one given with
	 * a value; callers must apply any default themselves.
	 */
	private DrawingMLSTAngle rot = null;
	/**
	 * The Boolean wrappers have three states: null when unset, TRUE or FALSE when given. Unboxing
	 * one that is null, as in if (getAnchorCtr()), throws NullPointerException.
	 */
	private Boolean spcFirstLastPara = null;
	private DrawingMLSTTextVertOverflowType vertOverflow = null;
	private DrawingMLSTTextHorzOverflowType horzOverflow = null;
	private DrawingMLSTTextVerticalType vert = null;
	private DrawingMLSTTextWrappingType wrap = null;
	/**
	 * The four insets are set and read separately, so one side can be set while the rest stay
	 * null; a reader should not assume all four come together.
	 */
	private DrawingMLSTCoordinate32 lIns = null;
	private DrawingMLSTCoordinate32 tIns = null;
	private DrawingMLSTCoordinate32 rIns = null;
	private DrawingMLSTCoordinate32 bIns = null;
	private DrawingMLSTTextColumnCount numCol = null;
	private DrawingMLSTPositiveCoordinate32 spcCol = null;
	private Boolean rtlCol = null;
	private Boolean fromWordArt = null;
	private DrawingMLSTTextAnchoringType anchor = null;
	private Boolean anchorCtr = null;
	private Boolean forceAA = null;
	private Boolean upright = null;
	private Boolean compatLnSpc = null;

	/**
	 * Getters return the stored reference itself, so changes made through a returned simple-type
	 * object show up in this object too.
	 */
	public DrawingMLSTTextAnchoringType getAnchor() {
		return anchor;
	}

	public Boolean getAnchorCtr() {
		return anchorCtr;
	}

	public DrawingMLSTCoordinate32 getBIns() {
		return bIns;
	}

	/**
	 * Returns whichever autofit object was last passed to setEGTextAutofit, or null if none was.
	 */
	public DrawingMLEGTextAutofit getEGTextAutofit() {
		return this._EG_TextAutofit;
	}

	public DrawingMLSTCoordinate32 getLIns() {
		return lIns;
	}

	public DrawingMLCTPresetTextShape getPrstTxWarp() {
		return prstTxWarp;
	}

	public DrawingMLSTCoordinate32 getRIns() {
		return rIns;
	}

	public DrawingMLSTCoordinate32 getTIns() {
		return tIns;
	}

	public DrawingMLSTTextWrappingType getWrap() {
		return wrap;
	}

	public void setAnchor(DrawingMLSTTextAnchoringType anchor) {
		this.anchor = anchor;
	}

	public void setAnchorCtr(Boolean anchorCtr) {
		this.anchorCtr = anchorCtr;
	}

	public void setBIns(DrawingMLSTCoordinate32 bIns) {
		this.bIns = bIns;
	}

	public void setCompatLnSpc(Boolean compatLnSpc) {
		this.compatLnSpc = compatLnSpc;
	}

	public void setEGText3D(DrawingMLEGText3D _EG_Text3D) {
		this._EG_Text3D = _EG_Text3D;
	}

	public void setEGTextAutofit(DrawingMLEGTextAutofit _EG_TextAutofit) {
		this._EG_TextAutofit = _EG_TextAutofit;
	}

	public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
		this.extLst = extLst;
	}

	public void setForceAA(Boolean forceAA) {
		this.forceAA = forceAA;
	}

	public void setFromWordArt(Boolean fromWordArt) {
		this.fromWordArt = fromWordArt;
	}

	public void setHorzOverflow(DrawingMLSTTextHorzOverflowType horzOverflow) {
		this.horzOverflow = horzOverflow;
	}

	public void setLIns(DrawingMLSTCoordinate32 lIns) {
		this.lIns = lIns;
	}

	public void setNumCol(DrawingMLSTTextColumnCount numCol) {
		this.numCol = numCol;
	}

	public void setPrstTxWarp(DrawingMLCTPresetTextShape prstTxWarp) {
		this.prstTxWarp = prstTxWarp;
	}

	public void setRIns(DrawingMLSTCoordinate32 rIns) {
		this.rIns = rIns;
	}

	public void setRot(DrawingMLSTAngle rot) {
		this.rot = rot;
	}

	public void setRtlCol(Boolean rtlCol) {
		this.rtlCol = rtlCol;
	}

	public void setScene3d(DrawingMLCTScene3D scene3d) {
		this.scene3d = scene3d;
	}

	public void setSpcCol(DrawingMLSTPositiveCoordinate32 spcCol) {
		this.spcCol = spcCol;
	}

	public void setSpcFirstLastPara(Boolean spcFirstLastPara) {
		this.spcFirstLastPara = spcFirstLastPara;
	}

	public void setTIns(DrawingMLSTCoordinate32 tIns) {
		this.tIns = tIns;
	}

	public void setUpright(Boolean upright) {
		this.upright = upright;
	}

	public void setVert(DrawingMLSTTextVerticalType vert) {
		this.vert = vert;
	}

	public void setVertOverflow(DrawingMLSTTextVertOverflowType vertOverflow) {
		this.vertOverflow = vertOverflow;
	}

	public void setWrap(DrawingMLSTTextWrappingType wrap) {
		this.wrap = wrap;
	}
}
