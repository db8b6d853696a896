/*
 * Receives the mapping from color slots (two backgrounds, two texts, six accents and two hyperlink
 * colors) to color scheme indices, plus an extension list, during import. Every setter discards
 * its argument and none calls the linker, so a mapping fed to this object records nothing.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;

public class DrawingMLImportCTColorMapping extends DrawingMLImportObject implements
                                                                        IDrawingMLImportCTColorMapping {

	public DrawingMLImportCTColorMapping(IDrawingMLImportObjectFactory blankObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(blankObjectFactory, objectLinker);
	}

	/**
	 * Each slot setter takes a scheme index and drops it, so the order in which the twelve slots
	 * are set makes no difference here.
	 */
	@Override
	public void setBg1(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setTx1(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setBg2(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setTx2(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setAccent1(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setAccent2(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setAccent3(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setAccent4(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setAccent5(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setAccent6(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setHlink(DrawingMLSTColorSchemeIndex value) {}

	@Override
	public void setFolHlink(DrawingMLSTColorSchemeIndex value) {}

	/**
	 * The extension list is dropped as well, as in the same setter on the color scheme type.
	 */
	@Override
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {}
}
