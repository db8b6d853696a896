/*
 * Collects extension entries through addExt, which keeps nothing, so adding one, many or duplicate
 * entries has the same effect as adding none.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGOfficeArtExtensionList;

/**
 * this class is an implement of IDrawingMLImportEGOfficeArtExtensionList.
 * 
 */
public class DrawingMLImportEGOfficeArtExtensionList extends DrawingMLImportObject implements IDrawingMLImportEGOfficeArtExtensionList {

	/**
	 * Passes factory and linker to the parent, which holds them for any later use.
	 */
	public DrawingMLImportEGOfficeArtExtensionList(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}
	
	/**
	 * No list is kept, so there is no order or count of added entries to read back.
	 */
	@Override
	public void addExt(IDrawingMLImportCTOfficeArtExtension ext) {
	}
}
