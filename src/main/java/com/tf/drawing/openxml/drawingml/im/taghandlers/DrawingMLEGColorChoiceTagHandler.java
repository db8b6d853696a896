/*
 * Reads a color-choice group. start creates an empty choice object from the factory. getNewHandler
 * maps the first recognised color child (scrgbClr, srgbClr, hslClr, sysClr, schemeClr or prstClr)
 * to a matching color handler whose parent is this one. notifyElementEnd casts that child's parsed
 * object and stores it through the setter of the same name. Once one child has been accepted,
 * isReadObject blocks handlers for every later child, so the group keeps the first color it sees.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGColorChoiceTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGColorChoice> {

	// a choice group holds a single child; later children get no handler
	private boolean isReadObject = false;
	
	public DrawingMLEGColorChoiceTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		// Checked before any name test, so after the first accepted color even a valid color name
		// gets null.
		if(isReadObject)
			return null;
		
		DrawingMLTagHandler handler = null;
		
		// Names are compared exactly and case-sensitively; an unknown name such as "blipFill"
		// leaves handler null and does not set the flag, so a later valid color can still be
		// accepted.
		if(name.compareTo("scrgbClr") == 0){
			DrawingMLCTScRgbColorTagHandler scrgbClr = new DrawingMLCTScRgbColorTagHandler(getFactory());
			scrgbClr.setParent(this);
			handler = scrgbClr;
			isReadObject = true;
		}else if(name.compareTo("srgbClr") == 0){
			DrawingMLCTSRgbColorTagHandler srgbClr = new DrawingMLCTSRgbColorTagHandler(getFactory());
			srgbClr.setParent(this);
			handler = srgbClr;
			isReadObject = true;
		}else if(name.compareTo("hslClr") == 0){
			DrawingMLCTHslColorTagHandler hslClr = new DrawingMLCTHslColorTagHandler(getFactory());
			hslClr.setParent(this);
			handler = hslClr;
			isReadObject = true;
		}else if(name.compareTo("sysClr") == 0){
			DrawingMLCTSystemColorTagHandler sysClr = new DrawingMLCTSystemColorTagHandler(getFactory());
			sysClr.setParent(this);
			handler = sysClr;
			isReadObject = true;
		}else if(name.compareTo("schemeClr") == 0){
			DrawingMLCTSchemeColorTagHandler schemeClr = new DrawingMLCTSchemeColorTagHandler(getFactory());
			schemeClr.setParent(this);
			handler = schemeClr;
			isReadObject = true;
		}else if(name.compareTo("prstClr") == 0){
			DrawingMLCTPresetColorTagHandler prstClr = new DrawingMLCTPresetColorTagHandler(getFactory());
			prstClr.setParent(this);
			handler = prstClr;
			isReadObject = true;
		}
		return handler;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
		// Each name maps to one setter, and the cast must match the handler class built for that
		// name in getNewHandler, otherwise a ClassCastException is thrown.
		if(name.compareTo("scrgbClr") == 0){
			object.setScrgbClr((IDrawingMLImportCTScRgbColor)childHandler.getObject());
		}
		if(name.compareTo("srgbClr") == 0){
			object.setSrgbClr((IDrawingMLImportCTSRgbColor)childHandler.getObject());
		}
		if(name.compareTo("hslClr") == 0){
			object.setHslClr((IDrawingMLImportCTHslColor)childHandler.getObject());
		}
		if(name.compareTo("sysClr") == 0){
			object.setSysClr((IDrawingMLImportCTSystemColor)childHandler.getObject());
		}
		if(name.compareTo("schemeClr") == 0){
			object.setSchemeClr((IDrawingMLImportCTSchemeColor)childHandler.getObject());
		}
		if(name.compareTo("prstClr") == 0){
			object.setPrstClr((IDrawingMLImportCTPresetColor)childHandler.getObject());
		}
		// The end event goes to the base container handler only after the local setter has run.
		super.notifyElementEnd(name, childHandler);
	}

	@Override
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		
		// start must come before any child event because notifyElementEnd writes into the object
		// created here.
		this.object = this.getFactory().createEGColorChoice();
		
	}
}
