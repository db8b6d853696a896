/*
 * Builds an office style sheet model from its XML element while parsing. start creates the model
 * through the factory and copies the optional name attribute. getNewHandler gives out a handler,
 * parented to this one, for each of five known child element names, and notifyElementEnd takes the
 * object from the handler it is passed and stores it with the matching setter. The five boolean
 * flags are the only state kept between calls, and notifyElementEnd writes into the model that
 * start creates, so start must run first.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeStyleSheet;

import org.xml.sax.Attributes;

public class DrawingMLCTOfficeStyleSheetTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTOfficeStyleSheet> {

	/**
	 * Each flag turns true the first time its child element gets a handler, and after that
	 * getNewHandler returns null for that name.
	 */
	private boolean isReadThemeElements = false;
	private boolean isReadObjectDefaults = false;
	private boolean isReadExtraClrSchemeLst = false;
	private boolean isReadCustClrLst = false;
	private boolean isReadExtLst = false;

	public DrawingMLCTOfficeStyleSheetTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler tagHandler = null;
		
		// each child element is handled only once; repeated occurrences are ignored
		if(name.compareTo("themeElements") == 0) {
			if(!isReadThemeElements) {
				tagHandler = new DrawingMLCTBaseStylesTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadThemeElements = true;
			}
		} else if (name.compareTo("objectDefaults") == 0) {
			if(!isReadObjectDefaults) {
				tagHandler = new DrawingMLCTObjectStyleDefaultsTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadObjectDefaults = true;
			}
		} else if (name.compareTo("extraClrSchemeLst") == 0) {
			if(!isReadExtraClrSchemeLst) {
				tagHandler = new DrawingMLCTColorSchemeListTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadExtraClrSchemeLst = true;
			}
		} else if (name.compareTo("custClrLst") == 0) {
			if(!isReadCustClrLst) {
				tagHandler = new DrawingMLCTCustomColorListTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadCustClrLst = true;
			}
		} else if (name.compareTo("extLst") == 0) {
			if(!isReadExtLst) {
				tagHandler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadExtLst = true;
			}
		}
		
		// Returns null for unknown names and for repeats. For example, a second themeElements
		// after the first one yields null.
		return tagHandler;		
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		// These are separate if statements, but the names differ, so at most one matches. Each
		// cast expects the handler for that name to carry that type's object, or a
		// ClassCastException is thrown.
		if(name.compareTo("themeElements") == 0) {
			this.object.setThemeElements((IDrawingMLImportCTBaseStyles)handler.getObject());
		}
		if(name.compareTo("objectDefaults") == 0) {
			this.object.setObjectDefaults((IDrawingMLImportCTObjectStyleDefaults)handler.getObject());
		}
		if(name.compareTo("extraClrSchemeLst") == 0) {
			this.object.setExtraClrSchemeLst((IDrawingMLImportCTColorSchemeList)handler.getObject());
		}
		if(name.compareTo("custClrLst") == 0) {
			this.object.setCustClrLst((IDrawingMLImportCTCustomColorList)handler.getObject());
		}
		if(name.compareTo("extLst") == 0) {
			this.object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)handler.getObject());
		}
	}

	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		
		// Each call assigns a fresh model, so anything stored by an earlier start is dropped.
		this.object = getFactory().createCTOfficeStyleSheet();
		
		// A missing name attribute leaves setName uncalled.
		if(attributes.getValue("name") != null) {
			this.object.setName(attributes.getValue("name")); 
		}
	}
}
