/*
 * Builds a font scheme model. start creates it through the factory and copies the optional name
 * attribute. majorFont and minorFont each get a font collection handler and extLst gets an
 * extension list handler, each at most once per handler instance. notifyElementEnd stores each
 * finished child's result through the setter that matches its element name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_FontScheme.
 * @see IDrawingMLImportCTFontScheme
 */
public class DrawingMLCTFontSchemeTagHandler	extends DrawingMLTagHandler<IDrawingMLImportCTFontScheme> {

	/**
	 * A flag is set when the first handler for its child name is created, so a repeated majorFont,
	 * minorFont or extLst gets null.
	 */
	private boolean isReadMajorFont	= false;
	private boolean isReadMinorFont	= false;
	private boolean isReadExtLst	= false;
	
	public DrawingMLCTFontSchemeTagHandler(IDrawingMLImportObjectFactory f) {
		super(f);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler th = null;
		// majorFont and minorFont use the same handler class. Which slot receives the result is
		// decided only by the element name passed to notifyElementEnd.
		if (name.compareTo("majorFont")==0 && !this.isReadMajorFont) {
			DrawingMLCTFontCollectionTagHandler tmp = new DrawingMLCTFontCollectionTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
			this.isReadMajorFont = true;
		} else if (name.compareTo("minorFont")==0 && !this.isReadMinorFont) {
			DrawingMLCTFontCollectionTagHandler tmp = new DrawingMLCTFontCollectionTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
			this.isReadMinorFont = true;
		} else if (name.compareTo("extLst")==0 && !this.isReadExtLst) {
			DrawingMLCTOfficeArtExtensionListTagHandler tmp = new DrawingMLCTOfficeArtExtensionListTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
			this.isReadExtLst = true;
		}
		return th;
	}
	
	public void notifyElementEnd(String name, DrawingMLTagHandler sub) {
		if (name.compareTo("majorFont")==0) {
			this.object.setMajorFont((IDrawingMLImportCTFontCollection)sub.getObject());
		}
		if (name.compareTo("minorFont")==0) {
			this.object.setMinorFont((IDrawingMLImportCTFontCollection)sub.getObject());
		}
		if (name.compareTo("extLst")==0) {
			this.object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)sub.getObject());
		}
	}
	
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		this.object = this.getFactory().createCTFontScheme();
		// The name is stored as the raw attribute string, with no type conversion.
		if (attrs.getValue("name") != null) {
			this.object.setName(attrs.getValue("name"));
		}
	}

}
