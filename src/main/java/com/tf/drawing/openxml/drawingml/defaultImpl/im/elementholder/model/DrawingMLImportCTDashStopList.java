/*
 * Import holder for a dash-stop list: it creates an empty list model and, for each dash stop
 * passed in, hands this holder and the child holder to the shared object linker instead of writing
 * to the model itself.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTDashStopList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList;

public class DrawingMLImportCTDashStopList extends DrawingMLImportThemeObject<DrawingMLCTDashStopList> implements
		IDrawingMLImportCTDashStopList {

	public DrawingMLImportCTDashStopList(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTDashStopList();
	}

	@Override
	public void addDs(IDrawingMLImportCTDashStop ds) {
		// This is called once per dash stop, and what the pair becomes in the list model is left
		// to the linker's mergeProperties.
		this.getObjectLinker().mergeProperties(this, ds, null);
	}

}
