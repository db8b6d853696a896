/*
 * Collects extension entries during DrawingML import. The constructor creates an empty
 * DrawingMLEGOfficeArtExtensionList model. addExt forwards each parsed extension to the object
 * linker with this holder and a null third argument.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGOfficeArtExtensionList;

/**
 * eg -a_EG_OfficeArtExtensionList (ELEMENT_HOLDER)<br>
 *   - ext (Extension)
 *   
 */
public class DrawingMLImportEGOfficeArtExtensionList extends DrawingMLImportThemeObject<DrawingMLEGOfficeArtExtensionList> 
                                           implements IDrawingMLImportEGOfficeArtExtensionList{

	public DrawingMLImportEGOfficeArtExtensionList(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// The model exists from construction on, so even the first addExt merges into an
		// initialized holder.
		implObject = new DrawingMLEGOfficeArtExtensionList();
	}
	
	/**
	 * ext (Extension)<br> 
	 */
	@Override
	public void addExt(IDrawingMLImportCTOfficeArtExtension ext) {
		// Unlike the set-style methods in sibling holders, this may be called once per extension.
		// Each call is one more merge into the same holder.
		getObjectLinker().mergeProperties(this, ext, null);
	}

}
