/*
 * Creates the theme-level import wrappers, a base-styles override and an office style sheet. Each
 * is built with this factory and the linker handed to the constructor, so the children they create
 * and the merges they request go through the same pair.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.theme;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.DrawingMLImportElementHolderObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.model.DrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.model.DrawingMLImportCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeStyleSheet;

/**
 * <p>
 * Theme Model을 지칭하는 VO Class를 생성하는 Factory 클래스이다.
 * </p>
 */
public class DrawingMLImportThemeObjectFactory extends DrawingMLImportElementHolderObjectFactory {

	/**
	 * 생성 시 DrawingMLImportObjectLinker를 할당해야한다.
	 */
	public DrawingMLImportThemeObjectFactory(IDrawingMLImportObjectLinker ioLinker) {
		super(ioLinker);
	}

	/**
	 * IDrawingMLImportCTBaseStylesOverride를 생성하여 반환한다.
	 */
	@Override
	public IDrawingMLImportCTBaseStylesOverride createCTBaseStylesOverride() {
		// The new wrapper receives this factory and the shared linker, and its setters later call
		// that linker to attach color, font and format schemes.
		return new DrawingMLImportCTBaseStylesOverride(this, getObjectLinker());
	}

	/**
	 * IDrawingMLImportCTOfficeStyleSheet를 생성하여 반환한다.
	 */
	@Override
	public IDrawingMLImportCTOfficeStyleSheet createCTOfficeStyleSheet() {
		return new DrawingMLImportCTOfficeStyleSheet(this, getObjectLinker());
	}
}
