/*
 * Assembles a style sheet from a name, base theme elements, object defaults, an extra color scheme
 * list, a custom color list and an extension list, each supplied by its own setter.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTOfficeStyleSheet extends IDrawingMLImportObject {
	public void setName(String name);
	public void setThemeElements(IDrawingMLImportCTBaseStyles themeElements);
	public void setObjectDefaults(IDrawingMLImportCTObjectStyleDefaults objectDefaults);
	public void setExtraClrSchemeLst(IDrawingMLImportCTColorSchemeList extraClrSchemeLst);
	public void setCustClrLst(IDrawingMLImportCTCustomColorList custClrLst);
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
