/*
 * Reads a font reference element. start creates the model object and parses the optional idx
 * attribute. The first child that is a colour element is routed through an intermediate
 * colour-choice group handler. notifyElementEnd later stores that group's result under the
 * synthetic name "_EG_ColorChoice".
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_FontReference.
 * @see IDrawingMLImportCTFontReference
 */
public class DrawingMLCTFontReferenceTagHandler	extends DrawingMLTagHandler<IDrawingMLImportCTFontReference> {
	
	private boolean isRead_EG_ColorChoice = false;
	
	public DrawingMLCTFontReferenceTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {

		// Only the first colour child is accepted; once the flag is set, every later child gets
		// null.
		if (!this.isRead_EG_ColorChoice) {
			DrawingMLEGColorChoiceTagHandler eg = new DrawingMLEGColorChoiceTagHandler(this.getFactory());
			// The group handler decides whether name is a colour element and returns the handler
			// for it, or null. Only on a match is the group linked to this handler and started
			// under "_EG_ColorChoice" with no attributes. The handler returned is the colour
			// child's, not the group's.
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
		this.object = this.getFactory().createCTFontReference();
		// When idx is absent it stays unset; when present the string is converted by the
		// collection-index type's helper.
		if (attrs.getValue("idx") != null) {
			this.object.setIdx(DrawingMLSTFontCollectionIndexTagHandler.createObjectFromString(attrs.getValue("idx")));
		}
	}

}
