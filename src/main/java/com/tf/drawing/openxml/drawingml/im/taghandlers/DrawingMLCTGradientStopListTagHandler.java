/*
 * Builds a gradient stop list. start creates an empty list through the factory, each gs child gets
 * its own gradient stop handler, and notifyElementEnd appends every finished stop with addGs. The
 * stops keep the order in which their elements end.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_GradientStopList.
 * @see IDrawingMLImportCTGradientStopList
 */
public class DrawingMLCTGradientStopListTagHandler	extends DrawingMLTagHandler<IDrawingMLImportCTGradientStopList> {

	public DrawingMLCTGradientStopListTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler th = null;
		// gs has no once-only flag, so any number of stops are accepted; every other name gets
		// null.
		if (name.compareTo("gs")==0) {
			DrawingMLCTGradientStopTagHandler tmp = new DrawingMLCTGradientStopTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
		}
		
		return th;
	}
	
	public void notifyElementEnd(String name, DrawingMLTagHandler sub) {
		// Only gs results are added; notifications for any other name are ignored.
		if (name.compareTo("gs")==0) {
			this.object.addGs((IDrawingMLImportCTGradientStop)sub.getObject());
		}
	}
	
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		this.object = this.getFactory().createCTGradientStopList();
	}

}
