package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTBaseStyles extends DrawingMLImportObject implements IDrawingMLImportCTBaseStyles {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTBaseStyles(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		// The base class gets the factory and linker, and no fields are declared here.
		// setClrScheme, setFontScheme, setFmtScheme and setExtLst each ignore their argument
		// unread. Any of them may therefore receive null or be called in any order or more than
		// once. Neither scheme nor the extension list stays on this object, so a reader of it
		// finds none of them.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles
	 * #setClrScheme
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme
	 * )
	 */
	public void setClrScheme(IDrawingMLImportCTColorScheme v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles
	 * #setExtLst
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList
	 * )
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles
	 * #setFmtScheme
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix
	 * )
	 */
	public void setFmtScheme(IDrawingMLImportCTStyleMatrix v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles
	 * #setFontScheme
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme)
	 */
	public void setFontScheme(IDrawingMLImportCTFontScheme v) {
		// DO NOTHING
	}
}
