/*
 * Reads an effect-properties group that holds either an effect list or an effect container. start
 * creates the group object, and getNewHandler gives the first effectLst or effectDag child a
 * matching handler whose parent is this one. notifyElementEnd stores the child's parsed object
 * through the setter of the same name before forwarding the event to the base container handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGEffectPropertiesTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGEffectProperties> {

	// a choice group holds a single child; later children get no handler
	private boolean isReadObject = false;
	
	public DrawingMLEGEffectPropertiesTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		// After one of the two children has been accepted, any later child returns null, including
		// a second effectLst.
		if(isReadObject)
			return null;
		
		DrawingMLTagHandler handler = null;
		
		if(name.compareTo("effectLst") == 0){
			DrawingMLCTEffectListTagHandler effectLst = new DrawingMLCTEffectListTagHandler(getFactory());
			effectLst.setParent(this);
			handler = effectLst;
			isReadObject = true;
		}else if(name.compareTo("effectDag") == 0){
			DrawingMLCTEffectContainerTagHandler effectDag = new DrawingMLCTEffectContainerTagHandler(getFactory());
			effectDag.setParent(this);
			handler = effectDag;
			isReadObject = true;
		}
		return handler;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
		// effectLst is cast to IDrawingMLImportCTEffectList and effectDag to
		// IDrawingMLImportCTEffectContainer, matching the handler classes created in
		// getNewHandler.
		if(name.compareTo("effectLst") == 0){
			object.setEffectLst((IDrawingMLImportCTEffectList)childHandler.getObject());
		}
		if(name.compareTo("effectDag") == 0){
			object.setEffectDag((IDrawingMLImportCTEffectContainer)childHandler.getObject());
		}
		super.notifyElementEnd(name, childHandler);
	}

	@Override
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		
		// Must run before any child event, so that the object written in notifyElementEnd exists.
		this.object = this.getFactory().createEGEffectProperties();
		
	}
}
