/*
 * Builds a default shape definition from up to five children: spPr, bodyPr, lstStyle, style and
 * extLst. start creates the model object, and getNewHandler creates the matching child handler
 * with this handler as its parent. notifyElementEnd hands each child's finished object to the
 * setter for its tag. Each child tag is accepted only once per handler. start has to come before
 * any child ends, because the setters write into the object it creates.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;

import org.xml.sax.Attributes;

public class DrawingMLCTDefaultShapeDefinitionTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTDefaultShapeDefinition> {

	/*ELEMENT*/
	private boolean isReadSpPr = false;
	/**
	 * Together with isReadSpPr, each of these flags flips to true when the first handler for its
	 * tag is given out, so a second spPr, bodyPr, lstStyle, style or extLst receives null.
	 */
	private boolean isReadBodyPr = false;
	private boolean isReadLstStyle = false;
	private boolean isReadStyle = false;
	private boolean isReadExtLst = false;

	public DrawingMLCTDefaultShapeDefinitionTagHandler(IDrawingMLImportObjectFactory drawingMLFactory) {
		super(drawingMLFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tag) {
		DrawingMLTagHandler handler = null;
		
		// Tags are compared exactly and case-sensitively. An unknown tag, or a known tag whose
		// flag is already set, drops through every branch and returns null, so the caller gets no
		// handler for it.
		if(tag.compareTo("spPr") == 0 && isReadSpPr == false){
			DrawingMLCTShapePropertiesTagHandler childHandler = new DrawingMLCTShapePropertiesTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadSpPr = true;
		} else if(tag.compareTo("bodyPr") == 0 && isReadBodyPr == false){
			DrawingMLCTTextBodyPropertiesTagHandler childHandler = new DrawingMLCTTextBodyPropertiesTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadBodyPr = true;
		}else if(tag.compareTo("lstStyle") == 0 && isReadLstStyle == false){
			DrawingMLCTTextListStyleTagHandler childHandler = new DrawingMLCTTextListStyleTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadLstStyle = true;
		}else if(tag.compareTo("style") == 0 && isReadStyle == false){
			DrawingMLCTShapeStyleTagHandler childHandler = new DrawingMLCTShapeStyleTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadStyle = true;
		}else if(tag.compareTo("extLst") == 0 && isReadExtLst == false){
			DrawingMLCTOfficeArtExtensionListTagHandler childHandler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadExtLst = true;
		} 
		
		return handler;
	}

	@Override
	public void notifyElementEnd(String tag, DrawingMLTagHandler childHandler) {
		// The five checks are separate ifs over distinct tags, so each ended child reaches exactly
		// one setter. Each cast holds because getNewHandler paired that tag with the handler type
		// whose object is cast here.
		if(tag.compareTo("spPr") == 0){
			object.setSpPr((IDrawingMLImportCTShapeProperties) childHandler.getObject());
		}
		
		if(tag.compareTo("bodyPr") == 0){
			object.setBodyPr((IDrawingMLImportCTTextBodyProperties) childHandler.getObject());
		}
		
		if(tag.compareTo("lstStyle") == 0){
			object.setLstStyle((IDrawingMLImportCTTextListStyle) childHandler.getObject());
		}
		
		if(tag.compareTo("style") == 0){
			object.setStyle((IDrawingMLImportCTShapeStyle) childHandler.getObject());
		}
		
		if(tag.compareTo("extLst") == 0){
			object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) childHandler.getObject());
		}
		
	}

	@Override
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		object = getFactory().createCTDefaultShapeDefinition();
	}

}
