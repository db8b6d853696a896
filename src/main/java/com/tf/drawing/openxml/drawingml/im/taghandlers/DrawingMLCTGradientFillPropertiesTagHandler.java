/*
 * Builds gradient fill properties from attributes and children. start creates the model object and
 * reads flip and rotWithShape. getNewHandler accepts one gsLst, one shade-properties child through
 * an intermediate group handler, and one tileRect. notifyElementEnd stores each result, with the
 * shade group arriving under the synthetic name "_EG_ShadeProperties".
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_GradientFillProperties.
 * @see IDrawingMLImportCTGradientFillProperties
 */
public class DrawingMLCTGradientFillPropertiesTagHandler	extends DrawingMLTagHandler<IDrawingMLImportCTGradientFillProperties> {

	/**
	 * Each flag limits its part to one occurrence, so a second gsLst, shade child or tileRect gets
	 * null.
	 */
	private boolean isReadGsLst = false;
	private boolean isRead_EG_ShadeProperties = false;
	private boolean isReadTileRect = false;

	public DrawingMLCTGradientFillPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler th = null;
		// gsLst is checked first. Any other name, including a repeated gsLst, falls through to the
		// shade-properties and tileRect checks.
		if (name.compareTo("gsLst")==0 && !this.isReadGsLst) {
			DrawingMLCTGradientStopListTagHandler tmp = new DrawingMLCTGradientStopListTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
			this.isReadGsLst = true;
		} else {
			// The shade group handler decides whether name is one of its elements. On a match it
			// is linked, started under "_EG_ShadeProperties" and the child handler is returned at
			// once, which skips the tileRect check.
			if (!this.isRead_EG_ShadeProperties) {
				DrawingMLEGShadePropertiesTagHandler eg = new DrawingMLEGShadePropertiesTagHandler(this.getFactory());
				th = eg.getHandler(name);
				if (th != null) {
					eg.setParent(this);
					eg.start("_EG_ShadeProperties", null);
					this.isRead_EG_ShadeProperties = true;
					return th;
				}
			}
			// th can still hold null from the shade check here, so this branch either replaces it
			// with a tileRect handler or leaves the result null.
			if (name.compareTo("tileRect")==0 && !this.isReadTileRect) {
				DrawingMLCTRelativeRectTagHandler tmp = new DrawingMLCTRelativeRectTagHandler(this.getFactory());
				th = tmp;
				tmp.setParent(this);
				this.isReadTileRect = true;
			} else {
				th = null;
			}
		}
		return th;
	}
	
	public void notifyElementEnd(String name, DrawingMLTagHandler sub) {
		if (name.compareTo("gsLst")==0) {
			this.object.setGsLst((IDrawingMLImportCTGradientStopList)sub.getObject());
		}
		if (name.compareTo("_EG_ShadeProperties")==0) {
			this.object.setEGShadeProperties((IDrawingMLImportEGShadeProperties)sub.getObject());
		}
		if (name.compareTo("tileRect")==0) {
			this.object.setTileRect((IDrawingMLImportCTRelativeRect)sub.getObject());
		}
	}
	
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		this.object = this.getFactory().createCTGradientFillProperties();
		if (attrs.getValue("flip") != null) {
			this.object.setFlip(DrawingMLSTTileFlipModeTagHandler.createObjectFromString(attrs.getValue("flip")));
		}
		if (attrs.getValue("rotWithShape") != null) {
			// rotWithShape goes through the inherited stringToBoolean conversion before it is
			// stored.
			this.object.setRotWithShape(stringToBoolean(attrs.getValue("rotWithShape")));
		}
	}

}
