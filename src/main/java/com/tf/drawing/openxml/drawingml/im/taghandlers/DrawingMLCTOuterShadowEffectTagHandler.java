/*
 * Builds an outer shadow effect model from its element. start creates the model and converts each
 * attribute that is present with the parser for its value type. getNewHandler hands child matching
 * to a color choice group handler, and notifyElementEnd stores the group's object as the effect's
 * color choice. Only the first matched color child is accepted.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

public class DrawingMLCTOuterShadowEffectTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTOuterShadowEffect> {

	/**
	 * Set only when the group handler matches a child name. It stays false for unmatched names, so
	 * a later color child can still be accepted.
	 */
	private boolean isRead_EG_ColorChoice = false;

	public DrawingMLCTOuterShadowEffectTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		if(!this.isRead_EG_ColorChoice) {
			// the color choice group handler picks the concrete child handler for this element
			DrawingMLEGColorChoiceTagHandler handler = new DrawingMLEGColorChoiceTagHandler(getFactory());
			DrawingMLTagHandler childHandler = handler.getHandler(name);
			if(childHandler != null) {
				handler.setParent(this);
				// The group is started with the name "_EG_ColorChoice" and null attributes.
				// notifyElementEnd tests for that same name, not for the concrete color element's
				// tag.
				handler.start("_EG_ColorChoice", null);
				isRead_EG_ColorChoice = true;
				return childHandler;
			} else {
				return null;
			}
		}
		return null;
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		if(name.compareTo("_EG_ColorChoice") == 0) {
			this.object.setEGColorChoice((IDrawingMLImportEGColorChoice)handler.getObject());
		}
	}

	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		
		this.object = getFactory().createCTOuterShadowEffect();
		
		// An absent attribute leaves its setter uncalled. dir goes through the positive fixed
		// angle parser, but kx and ky use the plain fixed angle parser.
		if(attributes.getValue("blurRad") != null) {
			this.object.setBlurRad(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(attributes.getValue("blurRad"))); 
		}
		if(attributes.getValue("dist") != null) {
			this.object.setDist(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(attributes.getValue("dist"))); 
		}
		if(attributes.getValue("dir") != null) {
			this.object.setDir(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString(attributes.getValue("dir"))); 
		}
		if(attributes.getValue("sx") != null) {
			this.object.setSx(DrawingMLSTPercentageTagHandler.createObjectFromString(attributes.getValue("sx"))); 
		}
		if(attributes.getValue("sy") != null) {
			this.object.setSy(DrawingMLSTPercentageTagHandler.createObjectFromString(attributes.getValue("sy"))); 
		}
		if(attributes.getValue("kx") != null) {
			this.object.setKx(DrawingMLSTFixedAngleTagHandler.createObjectFromString(attributes.getValue("kx"))); 
		}
		if(attributes.getValue("ky") != null) {
			this.object.setKy(DrawingMLSTFixedAngleTagHandler.createObjectFromString(attributes.getValue("ky"))); 
		}
		if(attributes.getValue("algn") != null) {
			this.object.setAlgn(DrawingMLSTRectAlignmentTagHandler.createObjectFromString(attributes.getValue("algn"))); 
		}
		if(attributes.getValue("rotWithShape") != null) {
			// stringToBoolean is inherited from the base tag handler.
			this.object.setRotWithShape(stringToBoolean(attributes.getValue("rotWithShape"))); 
		}
	}
}
