/*
 * Builds a vertical position model in the same way as the horizontal one, but with vertical
 * alignment and relativeFrom types. start creates the model, getNewHandler allows a single align
 * or posOffset child, and notifyElementEnd stores that value before passing the call on to the
 * base class.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTPosV;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTAlignV;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTPositionOffset;

import org.xml.sax.Attributes;

/**
 * Drawing Object Position Vertical Import taghandler 
 */
public class DrawingMLCTPosVTagHandler extends DrawingMLTagHandler<DrawingMLImportCTPosV>{

	/**
	 * Shared by both child names: once align or posOffset has been given a handler, a later
	 * sibling of either name gets null. Unrecognised names return before the flag is set.
	 */
	private boolean isReadObject							= false; // Position Tanımlaması Açıklamıyor.. Takip etmek için bu değişken kullanılıyor..

	public DrawingMLCTPosVTagHandler(IDrawingMLImportObjectFactory factory){
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String qName) {
		if(!isReadObject){	
			DrawingMLSimpleTypeTagHandler th;
			if( qName.compareTo("align") == 0){		
				// The vertical alignment handler is used here, so the value cast in
				// notifyElementEnd is a DrawingMLSTAlignV and not the horizontal type.
				th = new DrawingMLSTAlignVTagHandler();
			}else if( qName.compareTo("posOffset") == 0){
				th = new DrawingMLSTPositionOffsetTagHandler();
			}else{
				return null;
			}
			th.setParent(this);
			isReadObject = true;
			
			return th;
		}
		return null;
	}
	
	@Override
	public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler){
		if( qName.compareTo("align") == 0){		
			object.setAlign((DrawingMLSTAlignV)childHandler.getObject());
		}
		if( qName.compareTo("posOffset") == 0){		
			object.setPosOffset((DrawingMLSTPositionOffset)childHandler.getObject());
		}
		// The base class is called after the align or posOffset value has been stored, as in the
		// horizontal handler.
		super.notifyElementEnd(qName, childHandler);
	}
	@Override
	public void start(String qName, Attributes atts){
		super.start(qName, atts);
		this.object = new DrawingMLImportCTPosV();
		
		if(atts.getValue("relativeFrom") != null){
			// This uses the vertical relativeFrom converter and runs only when the attribute
			// exists.
			object.setRelativeFrom(DrawingMLSTRelFromVTagHandler.createObjectFromString(atts.getValue("relativeFrom")));
		}
	}
}
