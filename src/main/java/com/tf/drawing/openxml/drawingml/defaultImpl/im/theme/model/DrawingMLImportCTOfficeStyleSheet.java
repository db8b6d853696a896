/*
 * Wraps a fresh office style sheet model, the root of an imported theme, and fills it as child
 * elements are parsed. The name is written straight to the model. Every child-element setter
 * instead passes this wrapper and the child to the object linker, which places the child's model
 * in the matching field. getTheme then wraps the filled model for callers.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportThemeObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeStyleSheet;

public class DrawingMLImportCTOfficeStyleSheet extends DrawingMLImportThemeObject<DrawingMLCTOfficeStyleSheet> implements IDrawingMLImportCTOfficeStyleSheet{

	public DrawingMLImportCTOfficeStyleSheet(IDrawingMLImportObjectFactory ioFactory, IDrawingMLImportObjectLinker ioLinker){
		super(ioFactory, ioLinker);
		
		// Each wrapper gets its own model instance, which the linker fills through getImplObject
		// when the setters below run.
		this.implObject = new DrawingMLCTOfficeStyleSheet();
	}

	public IDrawingMLTheme getTheme() {
		// A new DrawingMLTheme is built around the model on each call, and no wrapper is cached
		// here.
		return new DrawingMLTheme(getImplObject());
	}

	@Override
	public void setCustClrLst(IDrawingMLImportCTCustomColorList drawingMLImportCTCustomColorList){
		getObjectLinker().mergeProperties(this, drawingMLImportCTCustomColorList, null);
	}
	
	@Override
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList drawingMLImportCTOfficeArtExtensionList){
		getObjectLinker().mergeProperties(this, drawingMLImportCTOfficeArtExtensionList, null);
	}

	@Override
	public void setExtraClrSchemeLst(IDrawingMLImportCTColorSchemeList drawingMLImportCTColorSchemeList){
		getObjectLinker().mergeProperties(this, drawingMLImportCTColorSchemeList, null);
	}

	@Override
	public void setName(String name){
		// The name is the only value set without the linker, because it is a plain string rather
		// than a child element with its own model.
		getImplObject().setName(name);
	}

	@Override
	public void setObjectDefaults(IDrawingMLImportCTObjectStyleDefaults drawingMLImportCTObjectStyleDefaults){
		getObjectLinker().mergeProperties(this, drawingMLImportCTObjectStyleDefaults, null);
	}

	@Override
	public void setThemeElements(IDrawingMLImportCTBaseStyles drawingMLImportCTBaseStyles){
		getObjectLinker().mergeProperties(this, drawingMLImportCTBaseStyles, null);
	}
}
