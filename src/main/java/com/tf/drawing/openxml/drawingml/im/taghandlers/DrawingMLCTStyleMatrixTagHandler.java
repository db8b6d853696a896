/*
 * Builds a style-matrix model object from four list children: fill styles, line styles, effect
 * styles and background fill styles. getNewHandler picks a dedicated list handler by exact child
 * name and lets each list be read only once through its own flag. notifyElementEnd then casts the
 * finished handler's object and stores it with the matching setter. start creates the object and
 * copies the optional name attribute as a plain string.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

import org.xml.sax.Attributes;

public class DrawingMLCTStyleMatrixTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTStyleMatrix> {

	/**
	 * There is one flag per list; a second element with the same name gets null from
	 * getNewHandler, so only the first occurrence is kept.
	 */
	private boolean isReadFillStyleLst = false;
	private boolean isReadLnStyleLst = false;
	private boolean isReadEffectStyleLst = false;
	private boolean isReadBgFillStyleLst = false;

	public DrawingMLCTStyleMatrixTagHandler(
			IDrawingMLImportObjectFactory OMFactory) {
		super(OMFactory);
	}

	@Override
	public DrawingMLTagHandler<?> getNewHandler(String name) {
		DrawingMLTagHandler<?> result = null;

		// Order among the four lists is not checked. For example, lnStyleLst arriving before
		// fillStyleLst still gets a handler, since each branch tests only the name and its own
		// flag.
		if (name.compareTo("fillStyleLst") == 0 && !isReadFillStyleLst) {
			DrawingMLCTFillStyleListTagHandler handler = new DrawingMLCTFillStyleListTagHandler(
					getFactory());
			result = handler;
			handler.setParent(this);
			isReadFillStyleLst = true;
		} else if (name.compareTo("lnStyleLst") == 0 && !isReadLnStyleLst) {
			DrawingMLCTLineStyleListTagHandler handler = new DrawingMLCTLineStyleListTagHandler(
					getFactory());
			result = handler;
			handler.setParent(this);
			isReadLnStyleLst = true;
		} else if (name.compareTo("effectStyleLst") == 0
				&& !isReadEffectStyleLst) {
			DrawingMLCTEffectStyleListTagHandler handler = new DrawingMLCTEffectStyleListTagHandler(
					getFactory());
			result = handler;
			handler.setParent(this);
			isReadEffectStyleLst = true;
		} else if (name.compareTo("bgFillStyleLst") == 0
				&& !isReadBgFillStyleLst) {
			DrawingMLCTBackgroundFillStyleListTagHandler handler = new DrawingMLCTBackgroundFillStyleListTagHandler(
					getFactory());
			result = handler;
			handler.setParent(this);
			isReadBgFillStyleLst = true;
		}

		return result;
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
		// The four checks are independent ifs, but the names are distinct, so at most one fires;
		// an unknown name sets nothing.
		if (name.compareTo("fillStyleLst") == 0)
			object
					.setFillStyleLst((IDrawingMLImportCTFillStyleList) tagHandler
							.getObject());
		if (name.compareTo("lnStyleLst") == 0)
			object.setLnStyleLst((IDrawingMLImportCTLineStyleList) tagHandler
					.getObject());
		if (name.compareTo("effectStyleLst") == 0)
			object
					.setEffectStyleLst((IDrawingMLImportCTEffectStyleList) tagHandler
							.getObject());
		if (name.compareTo("bgFillStyleLst") == 0)
			object
					.setBgFillStyleLst((IDrawingMLImportCTBackgroundFillStyleList) tagHandler
							.getObject());
	}

	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);

		object = getFactory().createCTStyleMatrix();

		// The name is stored unchanged, with no parsing, unlike the typed attributes elsewhere.
		if (attrs.getValue("name") != null)
			object.setName(attrs.getValue("name"));
	}

}
