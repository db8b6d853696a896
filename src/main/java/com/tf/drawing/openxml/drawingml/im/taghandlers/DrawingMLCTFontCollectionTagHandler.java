/*
 * Builds a font collection model from one element and its children. start asks the factory for an
 * empty collection, getNewHandler hands out a child handler for each recognised child name, and
 * notifyElementEnd stores each finished child's object into the collection. The latin, ea and cs
 * fonts and the extension list are each accepted at most once per handler instance, tracked by the
 * boolean flags, while font children are accepted without limit and appended. A repeated or
 * unrecognised name gets null instead of a handler. start has to run before any notifyElementEnd,
 * because the collection object is created there.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_FontCollection.
 * @see IDrawingMLImportCTFontCollection
 */
public class DrawingMLCTFontCollectionTagHandler	extends DrawingMLTagHandler<IDrawingMLImportCTFontCollection> {

	/**
	 * Each flag turns true when the first handler for that child name is created, so a second
	 * latin element, for example, makes getNewHandler return null.
	 */
	private boolean isReadLatin	= false;
	private boolean isReadEa	= false;
	private boolean isReadCs	= false;
	private boolean isReadExtLst= false;
	
	public DrawingMLCTFontCollectionTagHandler(IDrawingMLImportObjectFactory f) {
		super(f);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler th = null;
		// compareTo()==0 is an exact, case-sensitive match on the element name.
		if (name.compareTo("latin")==0 && !this.isReadLatin) {
			DrawingMLCTTextFontTagHandler tmp = new DrawingMLCTTextFontTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
			this.isReadLatin = true;
		} else if (name.compareTo("ea")==0 && !this.isReadEa) {
			DrawingMLCTTextFontTagHandler tmp = new DrawingMLCTTextFontTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
			this.isReadEa = true;
		} else if (name.compareTo("cs")==0 && !this.isReadCs) {
			DrawingMLCTTextFontTagHandler tmp = new DrawingMLCTTextFontTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
			this.isReadCs = true;
		} else if (name.compareTo("font")==0) {
			DrawingMLCTSupplementalFontTagHandler tmp = new DrawingMLCTSupplementalFontTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
		} else if (name.compareTo("extLst")==0 && !this.isReadExtLst) {
			DrawingMLCTOfficeArtExtensionListTagHandler tmp = new DrawingMLCTOfficeArtExtensionListTagHandler(this.getFactory());
			th = tmp;
			tmp.setParent(this);
			this.isReadExtLst = true;
		}
		return th;
	}
	
	/**
	 * Each finished child is dispatched by its element name, and sub.getObject() is cast to the
	 * model type that the matching child handler built.
	 */
	public void notifyElementEnd(String name, DrawingMLTagHandler sub) {
		if (name.compareTo("latin")==0) {
			this.object.setLatin((IDrawingMLImportCTTextFont)sub.getObject());
		}
		if (name.compareTo("ea")==0) {
			this.object.setEa((IDrawingMLImportCTTextFont)sub.getObject());
		}
		if (name.compareTo("cs")==0) {
			this.object.setCs((IDrawingMLImportCTTextFont)sub.getObject());
		}
		if (name.compareTo("font")==0) {
			this.object.addFont((IDrawingMLImportCTSupplementalFont)sub.getObject());
		}
		if (name.compareTo("extLst")==0) {
			this.object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)sub.getObject());
		}
	}
	
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		// The collection is created after super.start, so the object exists before any child
		// result is stored into it.
		this.object = this.getFactory().createCTFontCollection();
	}

}
