/*
 * Wraps a fresh base-styles override model during import and fills it as child elements arrive.
 * Each scheme setter hands this wrapper and the child to the object linker, which stores the
 * child's model in the matching field. The theme linker does this for color, font and format
 * schemes. getThemeOverride can then be called to expose the filled model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLThemeOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLThemeOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportThemeObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

public class DrawingMLImportCTBaseStylesOverride extends DrawingMLImportThemeObject<DrawingMLCTBaseStylesOverride> implements IDrawingMLImportCTBaseStylesOverride{

	/**
	 * 인자로 받은 ioFactory와 ioLinker로 객체를 생성하고 DrawingMLCTBaseStylesOverride를 할당한다.
	 * @param ioFactory IO에서 사용될 DrawingML OO를 생성하는 factory
	 */
	public DrawingMLImportCTBaseStylesOverride(IDrawingMLImportObjectFactory ioFactory, IDrawingMLImportObjectLinker ioLinker){
		super(ioFactory, ioLinker);
		
		// The model is created after the superclass constructor runs, so it is in place before any
		// setter can pass this wrapper to the linker.
		this.implObject = new DrawingMLCTBaseStylesOverride();
	}

	public IDrawingMLThemeOverride getThemeOverride() {
		// Builds a new DrawingMLThemeOverride around the current model on each call rather than
		// caching one.
		return new DrawingMLThemeOverride(getImplObject());
	}

	@Override
	public void setClrScheme(IDrawingMLImportCTColorScheme drawingMLImportCTColorScheme) {
		getObjectLinker().mergeProperties(this, drawingMLImportCTColorScheme, null);
	}

	@Override
	public void setFmtScheme(IDrawingMLImportCTStyleMatrix drawingMLImportCTStyleMatrix) {
		getObjectLinker().mergeProperties(this, drawingMLImportCTStyleMatrix, null);
	}

	@Override
	public void setFontScheme(IDrawingMLImportCTFontScheme drawingMLImportCTFontScheme) {
		getObjectLinker().mergeProperties(this, drawingMLImportCTFontScheme, null);
	}
}
