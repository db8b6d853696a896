/*
 * Builds a color from separate red, green and blue percentage components. Each setter creates the
 * RatioColor on first use and then sets one channel. Only getMSOColorContext writes a color to the
 * context: it applies gamma correction to the RatioColor and stores the result. Color transforms
 * go to the object linker with no key, and the linker merges them into this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.MSOColor;
import com.tf.drawing.color.operations.GammaCorrection;
import com.tf.drawing.color.operations.RatioColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLImportCTScRgbColor extends DrawingMLImportObject implements IDrawingMLImportCTScRgbColor {
	private MSOColorContext msoColorContext = null;
	/**
	 * Stays null until a component setter runs; while it is null, the context's input color is not
	 * touched.
	 */
	private RatioColor color = null;
	public DrawingMLImportCTScRgbColor(DrawingMLImportPictureObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);		
		msoColorContext = importObjectFactory.createMSOColorContext();
	}
	public MSOColorContext getMSOColorContext() {
		// The color is recomputed on every call, so components set after an earlier read still
		// take effect. A channel that was never set keeps the value a new RatioColor starts with.
		if( this.color != null ) {
			RatioColor companiedColor = GammaCorrection.applyGamma(color);
			msoColorContext.setInputColor( new MSOColor(companiedColor.toColorObject()) );
		}
		return msoColorContext;
	}
	@Override
	public void setR(DrawingMLSTPercentage percentage) {
		// The lazy creation lets the three setters run in any order and share one RatioColor.
		if( this.color == null ){
			this.color = new RatioColor();
		}
		color.setRed(percentage.getFloatValue());	
	}
	@Override
	public void setG(DrawingMLSTPercentage percentage) {
		if( this.color == null ){
			this.color = new RatioColor();
		}
		color.setGreen(percentage.getFloatValue());		
	}
	@Override
	public void setB(DrawingMLSTPercentage percentage) {
		if( this.color == null ){
			this.color = new RatioColor();
		}
		color.setBlue(percentage.getFloatValue());	
	}
	@Override
	public void addEGColorTransform(IDrawingMLImportEGColorTransform colorTransform) {
		getObjectLinker().mergeProperties(this, colorTransform, null);
	}
}
