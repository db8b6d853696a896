/*
 * Reads a glow effect element. start creates the model object and converts the optional rad
 * attribute. The first colour child is routed through a colour-choice group handler, whose result
 * notifyElementEnd stores under the synthetic name "_EG_ColorChoice".
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_GlowEffect.
 * @see IDrawingMLImportCTGlowEffect
 */
public class DrawingMLCTGlowEffectTagHandler	extends DrawingMLTagHandler<IDrawingMLImportCTGlowEffect> {

	/**
	 * Becomes true once a colour child has been accepted, after which getNewHandler returns null
	 * for every name.
	 */
	private boolean isRead_EG_ColorChoice	= false;

	public DrawingMLCTGlowEffectTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {
		if (!this.isRead_EG_ColorChoice) {
			DrawingMLEGColorChoiceTagHandler eg = new DrawingMLEGColorChoiceTagHandler(this.getFactory());
			// A fresh group handler is built for every call. It is linked and started only when it
			// returns a handler for name; otherwise it is discarded and null is returned.
			DrawingMLTagHandler th = eg.getHandler(name);
			if (th != null) {
				eg.setParent(this);
				eg.start("_EG_ColorChoice", null);
				this.isRead_EG_ColorChoice = true;
				return th;
			}
		}
		
		return null;
	}
	
	public void notifyElementEnd(String name, DrawingMLTagHandler sub) {
		if (name.compareTo("_EG_ColorChoice")==0) {
			this.object.setEGColorChoice((IDrawingMLImportEGColorChoice)sub.getObject());
		}
	}
	
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		this.object = this.getFactory().createCTGlowEffect();
		// The radius string is converted by the positive-coordinate type's helper only when the
		// attribute is present.
		if (attrs.getValue("rad") != null) {
			this.object.setRad(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(attrs.getValue("rad")));
		}
	}

}
