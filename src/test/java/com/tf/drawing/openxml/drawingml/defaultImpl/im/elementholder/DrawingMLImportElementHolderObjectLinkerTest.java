/*
 * Builds DrawingML non-visual drawing properties through a factory wired to the object linker,
 * then attaches click and hover hyperlinks to them.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import org.junit.Test;

import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingProps;

/**
 * Children of imported DrawingML elements are linked to their parents by name.
 */
public class DrawingMLImportElementHolderObjectLinkerTest {

	@Test
	public void drawingPropertiesTakeClickAndHoverHyperlinks() {
		DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
				new DrawingMLImportElementHolderObjectLinker());
		IDrawingMLImportCTNonVisualDrawingProps props = factory.createCTNonVisualDrawingProps();

		// There are no assertions, so the test passes as long as neither setter throws.
		props.setHlinkClick(factory.createCTHyperlink());
		props.setHlinkHover(factory.createCTHyperlink());
	}
}
