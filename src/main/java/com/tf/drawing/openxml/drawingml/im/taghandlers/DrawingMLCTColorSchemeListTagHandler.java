/*
 * Collects every extraClrScheme child into a list model. Unlike the single-valued handlers there
 * is no read flag: each extraClrScheme gets a fresh DrawingMLCTColorSchemeAndMappingTagHandler
 * parented to this one, and notifyElementEnd appends its finished object, so entries keep document
 * order. Any other tag gets null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeList;

import org.xml.sax.Attributes;

/**
 * CT_ColorSchemeList 
 * 
 */

public class DrawingMLCTColorSchemeListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTColorSchemeList> {

	/**
	 * @param factory : factory to create object
	 */
	public DrawingMLCTColorSchemeListTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String tagname) {
	    DrawingMLTagHandler cth = null;
        // No once-only check, so two extraClrScheme elements yield two handlers and two list
        // entries.
        if (tagname.compareTo("extraClrScheme") == 0) {
            cth = new DrawingMLCTColorSchemeAndMappingTagHandler(getFactory());
            ((DrawingMLCTColorSchemeAndMappingTagHandler) cth).setParent(this);
        } 
        return cth;
	}
	
	@Override
	public void notifyElementEnd(String tagname, DrawingMLTagHandler cth_) {
        if (tagname.compareTo("extraClrScheme") == 0) {
            // addExtraClrScheme appends rather than replaces, which is why repeats are kept.
            object.addExtraClrScheme((IDrawingMLImportCTColorSchemeAndMapping)cth_.getObject());     
        }     
    }

	@Override
	public void start(String tagname, Attributes atts) {
		super.start(tagname, atts);
		 object = getFactory().createCTColorSchemeList();
	}
}
