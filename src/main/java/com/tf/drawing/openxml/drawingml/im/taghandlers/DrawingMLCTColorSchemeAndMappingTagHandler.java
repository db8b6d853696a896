/*
 * Builds a model that pairs one color scheme with one color mapping. start creates the pair
 * object, getNewHandler gives a DrawingMLCTColorSchemeTagHandler for the first clrScheme child and
 * a DrawingMLCTColorMappingTagHandler for the first clrMap child, each with this handler as
 * parent, and notifyElementEnd stores the finished child object in the slot named by the tag.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeAndMapping;

import org.xml.sax.Attributes;

/**
 * CT_ColorSchemeAndMapping 
 * 
 */

public class DrawingMLCTColorSchemeAndMappingTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTColorSchemeAndMapping> {

    /**
     * One flag per slot, set when its handler is handed out and never reset, so a repeated
     * clrScheme or clrMap gets null and cannot replace the first.
     */
    private boolean isReadClrScheme = false;
    private boolean isReadClrMap = false;
    
	/**
	 * @param factory : factory to create object
	 */
	public DrawingMLCTColorSchemeAndMappingTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String tagname) {
	    DrawingMLTagHandler cth = null;
        // Tag names other than clrScheme and clrMap fall through both branches and the method
        // returns null.
        if (tagname.compareTo("clrScheme") == 0) {
            if (!isReadClrScheme) {
                cth = new DrawingMLCTColorSchemeTagHandler(getFactory());
                ((DrawingMLCTColorSchemeTagHandler) cth).setParent(this);
                isReadClrScheme = true;
            }
        } else if (tagname.compareTo("clrMap") == 0) {
            if (!isReadClrMap) {
                cth = new DrawingMLCTColorMappingTagHandler(getFactory());
                ((DrawingMLCTColorMappingTagHandler) cth).setParent(this);
                isReadClrMap = true;
            }
        }
        return cth;
	}
	
	@Override
	public void notifyElementEnd(String tagname, DrawingMLTagHandler cth_) {
        if (tagname.compareTo("clrScheme") == 0) {
            object.setClrScheme((IDrawingMLImportCTColorScheme)cth_.getObject());     
        }     
        // A separate if rather than else-if is harmless here because the two names differ, so at
        // most one branch runs for a given tag.
        if (tagname.compareTo("clrMap") == 0) {
            object.setClrMap((IDrawingMLImportCTColorMapping)cth_.getObject());
        }
    }

	@Override
	public void start(String tagname, Attributes atts) {
		super.start(tagname, atts);
		 // The pair object is created before any child can report back through notifyElementEnd.
		 object = getFactory().createCTColorSchemeAndMapping();
	}
}
