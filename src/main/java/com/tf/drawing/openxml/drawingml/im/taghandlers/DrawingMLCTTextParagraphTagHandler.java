/*
 * Builds a text paragraph model: start creates it, getNewHandler gives handlers to an optional
 * paragraph-properties child, any number of text runs and an optional end-of-paragraph
 * run-properties child, and notifyElementEnd stores each result. Runs are appended through
 * addEGTextRun, one call per reported run. The two properties children are accepted once each.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextRun;

import org.xml.sax.Attributes;

/**
 * handles the &lt;CT_TextParagraph&gt; tag
 *
 */
public class DrawingMLCTTextParagraphTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextParagraph>{
	/**
	 * One-shot flags cover only the two single children. Runs have no flag, so every run element
	 * can get a handler.
	 */
	private boolean isReadPPr = false;
	private boolean isReadEndParaRPr = false;	
	public DrawingMLCTTextParagraphTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
	
	}
	public DrawingMLTagHandler getNewHandler(String localName){
		DrawingMLTagHandler newHandler = null;
	
		if(localName.compareTo("pPr") == 0 && !isReadPPr){
			DrawingMLCTTextParagraphPropertiesTagHandler newHandlerRC = new DrawingMLCTTextParagraphPropertiesTagHandler(getFactory());
			newHandler = newHandlerRC;
			newHandlerRC.setParent(this);
			isReadPPr = true;
		}else {
			// For any other name, a new run-group handler is asked whether the name is a run
			// element. A second pPr also lands here, because its flag test is part of the first
			// condition.
			DrawingMLEGTextRunTagHandler newHandlerBase = new DrawingMLEGTextRunTagHandler(getFactory());
			newHandler = newHandlerBase.getHandler(localName);
			if(newHandler != null){
				newHandlerBase.setParent(this);
				// The group is started under the synthetic name _EG_TextRun, the same name
				// notifyElementEnd tests before appending a run.
				newHandlerBase.start("_EG_TextRun", null);
	
			}else if(localName.compareTo("endParaRPr") == 0) {
				if(!isReadEndParaRPr){
					DrawingMLCTTextCharacterPropertiesTagHandler newHandlerBasePr = new DrawingMLCTTextCharacterPropertiesTagHandler(getFactory());
					newHandler = newHandlerBasePr;
					newHandlerBasePr.setParent(this);
					isReadEndParaRPr = true;				
				}		
			
			}
		}	
		return newHandler;	
	}
	public void notifyElementEnd(String localName, DrawingMLTagHandler newHandler){
		if(localName.compareTo("pPr") == 0) object.setPPr((IDrawingMLImportCTTextParagraphProperties) newHandler.getObject());
		if(localName.compareTo("_EG_TextRun") == 0) object.addEGTextRun((IDrawingMLImportEGTextRun) newHandler.getObject());
		if(localName.compareTo("endParaRPr") == 0) object.setEndParaRPr((IDrawingMLImportCTTextCharacterProperties) newHandler.getObject());
	}
	
	public void start(String tagName, Attributes attributes){
		super.start(tagName, attributes);
		object = getFactory().createCTTextParagraph();
	}
}
