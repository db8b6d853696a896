/*
 * Attaches parsed child elements to theme wrappers by storing the child's underlying model object
 * in the matching field of the parent's model. The parent wrapper's setters call each overload
 * with the parent itself and the child. The overload checks both runtime classes and picks the
 * field by the child's class. A later call for the same child class replaces the earlier value,
 * and a parent or child of any other class is left untouched with no error.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.theme;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.DrawingMLImportElementHolderObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.model.DrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.model.DrawingMLImportCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeStyleSheet;

public class DrawingMLImportThemeObjectLinker extends DrawingMLImportElementHolderObjectLinker{

	/**
	 * Dispatch for a base-styles override: a color scheme goes to clrScheme, a font scheme to
	 * fontScheme and a style matrix to fmtScheme. The wrappers in this package pass null as
	 * className, so the choice rests only on the instanceof checks.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTBaseStylesOverride targetObject, IDrawingMLImportObject subObject, String className){
		// The cast needs the concrete wrapper, so a target of any other implementation class falls
		// through and nothing is stored.
		if(targetObject instanceof DrawingMLImportCTBaseStylesOverride){
			DrawingMLImportCTBaseStylesOverride drawingMLImportCTBaseStylesOverride = (DrawingMLImportCTBaseStylesOverride)targetObject;
			
			// ### Linking
			if(subObject instanceof DrawingMLImportCTColorScheme){
				DrawingMLImportCTColorScheme drawingMLImportCTColorScheme = (DrawingMLImportCTColorScheme)subObject;
				// Stores the reference returned by the child's getImplObject in the override
				// model; the child wrapper itself is not kept.
				drawingMLImportCTBaseStylesOverride.getImplObject().setClrScheme(drawingMLImportCTColorScheme.getImplObject());
			}else if(subObject instanceof DrawingMLImportCTFontScheme){
				DrawingMLImportCTFontScheme drawingMLImportCTFontScheme = (DrawingMLImportCTFontScheme)subObject;
				drawingMLImportCTBaseStylesOverride.getImplObject().setFontScheme(drawingMLImportCTFontScheme.getImplObject());
			}else if(subObject instanceof DrawingMLImportCTStyleMatrix){
				DrawingMLImportCTStyleMatrix drawingMLImportCTStyleMatrix = (DrawingMLImportCTStyleMatrix)subObject;
				drawingMLImportCTBaseStylesOverride.getImplObject().setFmtScheme(drawingMLImportCTStyleMatrix.getImplObject());
			}
		}
	}

	/**
	 * Dispatch for an office style sheet, the theme root: base styles become themeElements, object
	 * style defaults become objectDefaults, a color scheme list becomes extraClrSchemeLst, a
	 * custom color list becomes custClrLst and an extension list becomes extLst.
	 */
	@Override
	public void mergeProperties(IDrawingMLImportCTOfficeStyleSheet targetObject, IDrawingMLImportObject subObject, String className){
		if(targetObject instanceof DrawingMLImportCTOfficeStyleSheet){
			DrawingMLImportCTOfficeStyleSheet drawingMLImportCTOfficeStyleSheet = (DrawingMLImportCTOfficeStyleSheet)targetObject;
			
			// ### Linking
			if(subObject instanceof DrawingMLImportCTBaseStyles){
				DrawingMLImportCTBaseStyles drawingMLImportCTBaseStyles = (DrawingMLImportCTBaseStyles)subObject;
				drawingMLImportCTOfficeStyleSheet.getImplObject().setThemeElements(drawingMLImportCTBaseStyles.getImplObject());
			}else if(subObject instanceof DrawingMLImportCTObjectStyleDefaults){
				DrawingMLImportCTObjectStyleDefaults drawingMLImportCTObjectStyleDefaults = (DrawingMLImportCTObjectStyleDefaults)subObject;
				drawingMLImportCTOfficeStyleSheet.getImplObject().setObjectDefaults(drawingMLImportCTObjectStyleDefaults.getImplObject());
			}else if(subObject instanceof DrawingMLImportCTColorSchemeList){
				DrawingMLImportCTColorSchemeList drawingMLImportCTColorSchemeList = (DrawingMLImportCTColorSchemeList)subObject;
				drawingMLImportCTOfficeStyleSheet.getImplObject().setExtraClrSchemeLst(drawingMLImportCTColorSchemeList.getImplObject());
			}else if(subObject instanceof DrawingMLImportCTCustomColorList){
				DrawingMLImportCTCustomColorList drawingMLImportCTCustomColorList = (DrawingMLImportCTCustomColorList)subObject;
				drawingMLImportCTOfficeStyleSheet.getImplObject().setCustClrLst(drawingMLImportCTCustomColorList.getImplObject());
			}else if(subObject instanceof DrawingMLImportCTOfficeArtExtensionList){
				DrawingMLImportCTOfficeArtExtensionList drawingMLImportCTOfficeArtExtensionList = (DrawingMLImportCTOfficeArtExtensionList)subObject;
				drawingMLImportCTOfficeStyleSheet.getImplObject().setExtLst(drawingMLImportCTOfficeArtExtensionList.getImplObject());
			}
		}
	}
}
