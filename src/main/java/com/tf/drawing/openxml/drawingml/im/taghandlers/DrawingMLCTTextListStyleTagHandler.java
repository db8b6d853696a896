/*
 * Builds a text list style model while the parser walks its element: start creates the model from
 * the factory, getNewHandler gives each child element a new child handler, and notifyElementEnd
 * passes the finished child's object to the matching setter. The children are a default
 * paragraph-properties element, nine per-level paragraph-properties elements and an extension
 * list. All ten properties children share one paragraph-properties handler type. One-shot flags
 * let only the first occurrence of each child receive a handler, so a repeated child gets null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTTextListStyleTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextListStyle>{
	/**
	 * One flag per child element. Each flips to true when that child's first handler is made and
	 * is never reset, not even by start, so one instance accepts at most one of each child.
	 */
	private boolean isReadDefPPr = false;
	private boolean isReadlvl1pPr = false;
	private boolean isReadlvl2pPr = false;
	private boolean isReadlvl3pPr = false;
	private boolean isReadlvl4pPr = false;
	private boolean isReadlvl5pPr = false;
	private boolean isReadlvl6pPr = false;
	private boolean isReadlvl7pPr = false;
	private boolean isReadlvl8pPr = false;
	private boolean isReadlvl9pPr = false;
	private boolean isReadExtLst = false;
	public DrawingMLCTTextListStyleTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
	
	}
	/**
	 * Returns a fresh child handler already linked to this one as its parent, or null when the
	 * name is unknown or its flag is already set. Names are matched exactly and case-sensitively
	 * through compareTo. For example, a second lvl3pPr finds isReadlvl3pPr true and yields null,
	 * and LVL3PPR matches no branch at all.
	 */
	public DrawingMLTagHandler getNewHandler(String localName){
		DrawingMLTagHandler newHandler = null;
	
		if(localName.compareTo("defPPr") == 0){
			if(!isReadDefPPr){
				// The child is built with this handler's factory, so its model objects come from
				// the same source as this one's.
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadDefPPr = true;
			}
		}else if(localName.compareTo("lvl1pPr") == 0){
			if(!isReadlvl1pPr){
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadlvl1pPr= true;
			}
		}else if(localName.compareTo("lvl2pPr") == 0){
			if(!isReadlvl2pPr){
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadlvl2pPr= true;
			}
		}else if(localName.compareTo("lvl3pPr") == 0){
			if(!isReadlvl3pPr){
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadlvl3pPr= true;
			}
		}else if(localName.compareTo("lvl4pPr") == 0){
			if(!isReadlvl4pPr){
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadlvl4pPr= true;
			}
		}else if(localName.compareTo("lvl5pPr") == 0){
			if(!isReadlvl5pPr){
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadlvl5pPr= true;
			}
		}else if(localName.compareTo("lvl6pPr") == 0){
			if(!isReadlvl6pPr){
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadlvl6pPr= true;
			}
		}else if(localName.compareTo("lvl7pPr") == 0){
			if(!isReadlvl7pPr){
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadlvl7pPr= true;
			}
		}else if(localName.compareTo("lvl8pPr") == 0){
			if(!isReadlvl8pPr){
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadlvl8pPr= true;
			}
		}else if(localName.compareTo("lvl9pPr") == 0){
			if(!isReadlvl9pPr){
				DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadlvl9pPr= true;
			}
		}else 	if(localName.compareTo("extLst") == 0){
			if(!isReadExtLst){
				DrawingMLCTOfficeArtExtensionListTagHandler newHandlerRC = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
				newHandler = newHandlerRC;
				newHandlerRC.setParent(this);
				isReadExtLst = true;			
			}
		}
		return newHandler;
	}
	
	/**
	 * Called when a child element closes, with the handler that getNewHandler returned for it. The
	 * name picks the setter, and the child's object is cast to the type that setter expects. The
	 * tests are separate ifs rather than an else chain, but the names are distinct, so at most one
	 * setter runs. The object field must already hold the model made in start.
	 */
	public void notifyElementEnd(String localName, DrawingMLTagHandler newHandler){
		if(localName.compareTo("defPPr") == 0) object.setDefPPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("lvl1pPr") == 0) object.setLvl1pPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("lvl2pPr") == 0) object.setLvl2pPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("lvl3pPr") == 0) object.setLvl3pPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("lvl4pPr") == 0) object.setLvl4pPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("lvl5pPr") == 0) object.setLvl5pPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("lvl6pPr") == 0) object.setLvl6pPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("lvl7pPr") == 0) object.setLvl7pPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("lvl8pPr") == 0) object.setLvl8pPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("lvl9pPr") == 0) object.setLvl9pPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("extLst") == 0) object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) newHandler.getObject());
	}
	
	/**
	 * super.start runs first. Then a new list-style object replaces any earlier one. No attributes
	 * are read here, because everything this handler stores arrives through child elements.
	 */
	public void start(String tagName, Attributes attributes){
		super.start(tagName, attributes);
		object = getFactory().createCTTextListStyle();
	}
}
