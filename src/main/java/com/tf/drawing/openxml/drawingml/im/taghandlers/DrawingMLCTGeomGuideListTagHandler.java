/*
 * Builds a list of geometry guides. start creates an empty list through the factory, getNewHandler
 * gives every gd child its own guide handler, and notifyElementEnd appends each finished guide
 * with addGd. Guides are therefore added in the order their elements end.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_GeomGuideList.
 * @see IDrawingMLImportCTGeomGuideList
 */
public class DrawingMLCTGeomGuideListTagHandler		extends DrawingMLTagHandler<IDrawingMLImportCTGeomGuideList> {
	
	public DrawingMLCTGeomGuideListTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	/**
	 * Adds nothing to the inherited end behaviour.
	 */
	public void end(String name) {
		super.end(name);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler th = null;
		// There is no once-only flag here, so any number of gd elements are accepted; other names
		// get null.
		if (name.compareTo("gd")==0) {
			DrawingMLCTGeomGuideTagHandler tmp = new DrawingMLCTGeomGuideTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
		}
		return th;
	}
	
	public void notifyElementEnd(String name, DrawingMLTagHandler sub) {
		if (name.compareTo("gd")==0) {
			this.object.addGd((IDrawingMLImportCTGeomGuide)sub.getObject());
		}
	}
	
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		this.object = this.getFactory().createCTGeomGuideList();
	}

}
