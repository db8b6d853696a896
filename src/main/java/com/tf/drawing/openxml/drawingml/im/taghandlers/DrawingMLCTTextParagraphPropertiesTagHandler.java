/*
 * Builds a paragraph-properties model from one element: start creates the object and copies its
 * optional attributes, getNewHandler routes each child element to a handler, and notifyElementEnd
 * stores each finished child's object through its setter. Three spacing children share one spacing
 * handler type. Bullet color, size, typeface and kind are found through four group handlers that
 * each recognise element names of their own. Tab list, default run properties and extension list
 * each get their own handler. Flags that are never reset let each child or group be taken only
 * once per instance.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletSize;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletTypeface;

import org.xml.sax.Attributes;

public class DrawingMLCTTextParagraphPropertiesTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTTextParagraphProperties> {
	
		/**
		 * A set flag means that child or group has already been handed a handler, so later matches
		 * are refused or fall through.
		 */
		private boolean isReadLnSpc = false;
		private boolean isReadSpcBef = false;
		private boolean isReadSpcAft = false;
		private boolean isRead_EG_TextBulletColor = false;
		private boolean isRead_EG_TextBulletSize = false;
		private boolean isRead_EG_TextBulletTypeface = false;
		private boolean isRead_EG_TextBullet = false;
		private boolean isReadTabLst = false;
		private boolean isReadDefRPr = false;
		private boolean isReadExtLst = false;
	public DrawingMLCTTextParagraphPropertiesTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
	
	}
	/**
	 * Tries, in order, the three spacing names, then the four groups, then tabLst, defRPr and
	 * extLst, and returns the first handler made or null. The flag is part of each spacing test,
	 * so a second lnSpc does not stop in its own branch but falls through to the groups and the
	 * later names.
	 */
	public DrawingMLTagHandler getNewHandler(String localName){
		DrawingMLTagHandler newHandler = null;
	
		if(localName.compareTo("lnSpc") == 0 && !isReadLnSpc){
			DrawingMLCTTextSpacingTagHandler newHandlerRC = new DrawingMLCTTextSpacingTagHandler(getFactory());
			newHandler = newHandlerRC;
			newHandlerRC.setParent(this);
			isReadLnSpc = true;
		}else if(localName.compareTo("spcBef") == 0 && !isReadSpcBef){
			DrawingMLCTTextSpacingTagHandler newHandlerRC = new DrawingMLCTTextSpacingTagHandler(getFactory());
			newHandler = newHandlerRC;
			newHandlerRC.setParent(this);
			isReadSpcBef = true;
		}else if(localName.compareTo("spcAft") == 0 && !isReadSpcAft){
			DrawingMLCTTextSpacingTagHandler newHandlerRC = new DrawingMLCTTextSpacingTagHandler(getFactory());
			newHandler = newHandlerRC;
			newHandlerRC.setParent(this);
			isReadSpcAft = true;
		}else {
			// Each group handler is built only to ask getHandler whether the name belongs to it.
			// If the answer is null, the group handler is dropped and the next group is tried.
			// Once a group's flag is set, that group is skipped entirely.
			if(!isRead_EG_TextBulletColor){
				DrawingMLEGTextBulletColorTagHandler newHandlerBase = new DrawingMLEGTextBulletColorTagHandler(getFactory());
				newHandler = newHandlerBase.getHandler(localName);
				if(newHandler != null){
					newHandlerBase.setParent(this);
					// The group is started with a synthetic tag name and null attributes. These
					// names are the same ones the _EG_ branches of notifyElementEnd test.
					newHandlerBase.start("_EG_TextBulletColor", null);
					isRead_EG_TextBulletColor = true;
					// Returning early stops a name from being claimed by two groups. The order
					// color, size, typeface, bullet decides which group wins when more than one
					// would accept the name.
					return newHandler;
				}
			}
	
			if(!isRead_EG_TextBulletSize){
				DrawingMLEGTextBulletSizeTagHandler newHandlerBase = new DrawingMLEGTextBulletSizeTagHandler(getFactory());
				newHandler = newHandlerBase.getHandler(localName);
				if(newHandler != null){
					newHandlerBase.setParent(this);
					newHandlerBase.start("_EG_TextBulletSize", null);
					isRead_EG_TextBulletSize = true;
					return newHandler;
				}
			}
	
			if(!isRead_EG_TextBulletTypeface){
				DrawingMLEGTextBulletTypefaceTagHandler newHandlerBase = new DrawingMLEGTextBulletTypefaceTagHandler(getFactory());
				newHandler = newHandlerBase.getHandler(localName);
				if(newHandler != null){
					newHandlerBase.setParent(this);
					newHandlerBase.start("_EG_TextBulletTypeface", null);
					isRead_EG_TextBulletTypeface = true;
					return newHandler;
				}
			}
	
			if(!isRead_EG_TextBullet){
				DrawingMLEGTextBulletTagHandler newHandlerBase = new DrawingMLEGTextBulletTagHandler(getFactory());
				newHandler = newHandlerBase.getHandler(localName);
				if(newHandler != null){
					newHandlerBase.setParent(this);
					newHandlerBase.start("_EG_TextBullet", null);
					isRead_EG_TextBullet = true;
					return newHandler;
				}
			}
	
			// Reached only when no group accepted the name. A repeated tabLst, defRPr or extLst
			// finds its flag set and leaves newHandler null.
			if(localName.compareTo("tabLst") == 0) {
				if(!isReadTabLst){
					DrawingMLCTTextTabStopListTagHandler newHandlerRC = new DrawingMLCTTextTabStopListTagHandler(getFactory());
					newHandler = newHandlerRC;
					newHandlerRC.setParent(this);
					isReadTabLst = true;			
				}
			}else if(localName.compareTo("defRPr") == 0){
				if(!isReadDefRPr){
					DrawingMLCTTextCharacterPropertiesTagHandler newHandlerRC = new DrawingMLCTTextCharacterPropertiesTagHandler(getFactory());
					newHandler = newHandlerRC;
					newHandlerRC.setParent(this);
					isReadDefRPr = true;
				}
			}else if(localName.compareTo("extLst") == 0){
				if(!isReadExtLst){
					DrawingMLCTOfficeArtExtensionListTagHandler newHandlerRC = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
					newHandler = newHandlerRC;
					newHandlerRC.setParent(this);
					isReadExtLst = true;			
				}
			}
		}
		return newHandler;
	
	}
	
	/**
	 * Receives either a closed child's name or a synthetic group name, together with the handler
	 * that built it, and casts that handler's object to the setter's type. The names are distinct,
	 * so at most one setter runs per call.
	 */
	public void notifyElementEnd(String localName, DrawingMLTagHandler newHandler){
		if(localName.compareTo("lnSpc") == 0) object.setLnSpc((IDrawingMLImportCTTextSpacing) newHandler.getObject());
		if(localName.compareTo("spcBef") == 0) object.setSpcBef((IDrawingMLImportCTTextSpacing) newHandler.getObject());
		if(localName.compareTo("spcAft") == 0) object.setSpcAft((IDrawingMLImportCTTextSpacing) newHandler.getObject());
		if(localName.compareTo("_EG_TextBulletColor") == 0) object.setEGTextBulletColor((IDrawingMLImportEGTextBulletColor) newHandler.getObject());
		if(localName.compareTo("_EG_TextBulletSize") == 0) object.setEGTextBulletSize((IDrawingMLImportEGTextBulletSize) newHandler.getObject());
		if(localName.compareTo("_EG_TextBulletTypeface") == 0) object.setEGTextBulletTypeface((IDrawingMLImportEGTextBulletTypeface) newHandler.getObject());
		if(localName.compareTo("_EG_TextBullet") == 0) object.setEGTextBullet((IDrawingMLImportEGTextBullet) newHandler.getObject());
		if(localName.compareTo("tabLst") == 0) object.setTabLst((IDrawingMLImportCTTextTabStopList) newHandler.getObject());
		if(localName.compareTo("defRPr") == 0) object.setDefRPr((IDrawingMLImportCTTextCharacterProperties) newHandler.getObject());
		if(localName.compareTo("extLst") == 0) object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) newHandler.getObject());
	}
	
	/**
	 * After super.start creates the base state and the object is made, each attribute is parsed
	 * only when present. Margins, level, indent, alignment, tab size and font alignment go through
	 * their simple-type helpers, and the four flags go through stringToBoolean. This method calls
	 * attributes.getValue directly, so it needs a non-null Attributes.
	 */
	public void start(String tagName, Attributes attributes){
		super.start(tagName, attributes);
		object = getFactory().createCTTextParagraphProperties();
		
		if(attributes.getValue("marL") != null) object.setMarL(DrawingMLSTTextMarginTagHandler.createObjectFromString(attributes.getValue("marL")));
		if(attributes.getValue("marR") != null) object.setMarR(DrawingMLSTTextMarginTagHandler.createObjectFromString(attributes.getValue("marR")));
		if(attributes.getValue("lvl") != null) object.setLvl(DrawingMLSTTextIndentLevelTypeTagHandler.createObjectFromString(attributes.getValue("lvl")));
		if(attributes.getValue("indent") != null) object.setIndent(DrawingMLSTTextIndentTagHandler.createObjectFromString(attributes.getValue("indent")));
		if(attributes.getValue("algn") != null) object.setAlgn(DrawingMLSTTextAlignTypeTagHandler.createObjectFromString(attributes.getValue("algn")));
		if(attributes.getValue("defTabSz") != null) object.setDefTabSz(DrawingMLSTCoordinate32TagHandler.createObjectFromString(attributes.getValue("defTabSz")));

		if(attributes.getValue("rtl") != null) object.setRtl(stringToBoolean(attributes.getValue("rtl")));
		if(attributes.getValue("eaLnBrk") != null) object.setEaLnBrk(stringToBoolean(attributes.getValue("eaLnBrk")));
		if(attributes.getValue("fontAlgn") != null) object.setFontAlgn(DrawingMLSTTextFontAlignTypeTagHandler.createObjectFromString(attributes.getValue("fontAlgn")));
		if(attributes.getValue("latinLnBrk") != null) object.setLatinLnBrk(stringToBoolean(attributes.getValue("latinLnBrk")));
		if(attributes.getValue("hangingPunct") != null) object.setHangingPunct(stringToBoolean(attributes.getValue("hangingPunct")));
}
}
