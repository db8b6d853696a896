/*
 * Builds one gradient stop. start creates the model object and converts the optional pos
 * attribute. The first colour child is routed through a colour-choice group handler, and
 * notifyElementEnd stores the group's result under the synthetic name "_EG_ColorChoice".
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_GradientStop.
 * @see IDrawingMLImportCTGradientStop
 */
public class DrawingMLCTGradientStopTagHandler	extends DrawingMLTagHandler<IDrawingMLImportCTGradientStop> {

	private boolean isRead_EG_ColorChoice = false;
	
	public DrawingMLCTGradientStopTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {
		// Only one colour is taken per stop. After the first match the flag is set and every later
		// child gets null.
		if (!this.isRead_EG_ColorChoice) {
			DrawingMLEGColorChoiceTagHandler eg = new DrawingMLEGColorChoiceTagHandler(this.getFactory());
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
		this.object = this.getFactory().createCTGradientStop();
		// pos is converted by the positive fixed-percentage type's helper, and only when the
		// attribute is present.
		if (attrs.getValue("pos") != null) {
			this.object.setPos(DrawingMLSTPositiveFixedPercentageTagHandler.createObjectFromString(attrs.getValue("pos")));
		}
	}

}
