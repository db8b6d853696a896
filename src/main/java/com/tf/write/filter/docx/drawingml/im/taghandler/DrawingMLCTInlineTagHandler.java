/*
 * Builds a DrawingMLImportCTInline model from an inline drawing element and brackets it with VML
 * shape callbacks. start creates the model, reads the four wrap distances and then calls
 * vmlCallback.startShape. getNewHandler gives out one child handler per known child name, and
 * notifyElementEnd stores each finished child's object in the model by that name. end calls
 * vmlCallback.endShape with the same model's result shape before the base end. Because the model
 * is created in start, both notifyElementEnd and end need start to have run first on this
 * instance.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGraphicalObjectTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTNonVisualDrawingPropsTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTNonVisualGraphicFramePropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPositiveSize2DTagHandler;
import com.tf.drawing.openxml.vml.im.VMLCallback;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTEffectExtent;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTInline;

import org.xml.sax.Attributes;

/**
 * Drawing Object Import Taghandler içerisine Image Object import için tanımlanan sınıf
 */
public class DrawingMLCTInlineTagHandler extends DrawingMLTagHandler<DrawingMLImportCTInline>{

	/**
	 * Each flag is set at the moment its child handler is handed out, not when the child element
	 * ends, and start does not clear any of them.
	 */
	private boolean isReadExtent							= false; // Extent Element Okundu mu ?
	private boolean isReadEffectExtent						= false; // EffectExtent Element Okundu mu ?
	private boolean isReadDocPr								= false; // docPr Element Okundu mu ?
	private boolean isReadCNvGraphicFramePr					= false; // cNvGraphicFramePr Element Okundu mu ?
	private boolean isReadAgraphic							= false; // agraphic Element Okundu mu ?
	
	/**
	 * Receives startShape at the end of start and endShape at the start of end, both with the
	 * result shape of the model built in start.
	 */
	private VMLCallback vmlCallback							= null;

	/**
	 * The factory goes to the base class and is handed on through getFactory to the child handlers
	 * this class creates; the callback is kept for start and end.
	 */
	public DrawingMLCTInlineTagHandler(VMLCallback vmlCallback ,IDrawingMLImportObjectFactory factory){
		super(factory);
		this.vmlCallback = vmlCallback;
	}
	
	@Override
	public void end(String qName) {
		// The result shape is reported before super.end runs, so the callback sees the shape while
		// this handler still holds its model, closing the startShape call made in start.
		vmlCallback.endShape(getObject().getResultShape());
		super.end(qName);
	}
	
	/**
	 * Hands out handlers only for the first extent, effectExtent, docPr, cNvGraphicFramePr and
	 * graphic; any other name, or a repeat, returns null.
	 */
	@Override
	public DrawingMLTagHandler getNewHandler(String qName) {
		
		// Inline Object altındaki ilk element oluyor
		if( qName.compareTo("extent") == 0 && !isReadExtent){	
			// Every child handler gets this handler as its parent; the matching result arrives
			// later in notifyElementEnd under the same element name.
			DrawingMLCTPositiveSize2DTagHandler th = new DrawingMLCTPositiveSize2DTagHandler(getFactory());
			th.setParent(this);
			isReadExtent = true;
			return th;
		}
		
		else if( qName.compareTo("effectExtent") == 0 && !isReadEffectExtent){
			DrawingMLCTEffectExtentTagHandler th = new DrawingMLCTEffectExtentTagHandler(getFactory());
			th.setParent(this);
			isReadEffectExtent = true;
			return th;
		}
		
		else if( qName.compareTo("docPr") == 0 && !isReadDocPr){
			DrawingMLCTNonVisualDrawingPropsTagHandler th = new DrawingMLCTNonVisualDrawingPropsTagHandler(getFactory());
			th.setParent(this);
			isReadDocPr = true;
			return th;
		}
		
		else if( qName.compareTo("cNvGraphicFramePr") == 0 && !isReadCNvGraphicFramePr){
			DrawingMLCTNonVisualGraphicFramePropertiesTagHandler th = new DrawingMLCTNonVisualGraphicFramePropertiesTagHandler(getFactory());
			th.setParent(this);
			isReadCNvGraphicFramePr = true;
			return th;
		}
		
		else if( qName.compareTo("graphic") == 0 && !isReadAgraphic){
			DrawingMLCTGraphicalObjectTagHandler th = new DrawingMLCTGraphicalObjectTagHandler(getFactory(), null);
			th.setParent(this);
			isReadAgraphic = true;
			return th;
		}
		
		// Reached for any name not in the list above, and for a second occurrence of a listed
		// name, since its flag stays set.
		return null;
	}
	
	@Override
	public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler){
		// The checks are separate ifs, so each name is compared against every case; a name that
		// matches none leaves the model unchanged. Unlike the position handlers, this method does
		// not call super.notifyElementEnd. Each cast relies on childHandler being the handler type
		// that getNewHandler created for that name.
		if( qName.compareTo("extent") == 0){		
			object.setExtent((IDrawingMLImportCTPositiveSize2D)childHandler.getObject());
		}
		if( qName.compareTo("effectExtent") == 0){		
			object.setEffectExtent((DrawingMLImportCTEffectExtent)childHandler.getObject());
		}
		if( qName.compareTo("docPr") == 0){		
			object.setDocPr((DrawingMLImportCTNonVisualDrawingProps)childHandler.getObject());
		}
		if( qName.compareTo("cNvGraphicFramePr") == 0){		
			object.setCNvGraphicFramePr((DrawingMLImportCTNonVisualGraphicFrameProperties)childHandler.getObject());
		}
		if( qName.compareTo("graphic") == 0){
			object.setGraphic((IDrawingMLImportCTGraphicalObject)childHandler.getObject());
		}
	}
	@Override
	public void start(String qName, Attributes atts){
		super.start(qName, atts);
		// The model is created after super.start and replaces any earlier one. Each distance is
		// converted only when its attribute is present, so a missing attribute leaves that field
		// as the model sets it by default.
		this.object = new DrawingMLImportCTInline();
		
		if(atts.getValue("distT") != null){
			object.setDistT(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distT")));
		}
		
		if(atts.getValue("distB") != null){
			object.setDistB(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distB")));
		}
		
		if(atts.getValue("distL") != null){
			object.setDistL(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distL")));
		}
		
		if(atts.getValue("distR") != null){
			object.setDistR(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distR")));
		}
		// This runs last, after all four distances are set. The model has no child content at this
		// point; that content arrives later through notifyElementEnd.
		vmlCallback.startShape(object.getResultShape(), 0);
	}
}
