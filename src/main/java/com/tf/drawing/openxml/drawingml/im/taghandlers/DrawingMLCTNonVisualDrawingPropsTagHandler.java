package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

/**
 * The nonvisual drawing properties section describes properties that are to be applied to the referenced
 * picture object or drawing element. These properties do not pertain directly to any visual aspect of the 
 * picture
 */
public class DrawingMLCTNonVisualDrawingPropsTagHandler
								extends DrawingMLTagHandler<IDrawingMLImportCTNonVisualDrawingProps> {

	/**
	 * hlinkClick - Click Hyperlink
	 */
	private boolean isReadHlinkClick = false;
	/**
	 * hlinkHover - Hover Hyperlink
	 */
	private boolean isReadHlinkHover = false;
	/**
	 * extLst
	 */
	private boolean isReadExtLst = false;

	/**
	 * Instantiates a new DrawingMLCTNonVisualDrawingProps tag handler.
	 * @param objectFactory the object factory
	 */
	public DrawingMLCTNonVisualDrawingPropsTagHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}

	/**
	 * The argument holds the child's local element name. Each of hlinkClick, hlinkHover and extLst
	 * gets a handler only once; a second occurrence or an unknown child returns null.
	 */
	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {

		DrawingMLTagHandler handler = null;

		if (tagName.compareTo("hlinkClick") == 0 && !isReadHlinkClick) { // hlinkClick
			handler = new DrawingMLCTHyperlinkTagHandler(getFactory());
			handler.setParent(this);

			isReadHlinkClick = true;
		} else if (tagName.compareTo("hlinkHover") == 0 && !isReadHlinkHover) { // hlinkHover
			handler = new DrawingMLCTHyperlinkTagHandler(getFactory());
			handler.setParent(this);

			isReadHlinkHover = true;
		} else if (tagName.compareTo("extLst") == 0 && !isReadExtLst) { // extLst
			handler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			handler.setParent(this);

			isReadExtLst = true;
		}

		return handler;
	}

	/**
	 * Matches by element name only. The casts assume the handler types created in getNewHandler,
	 * so the names in both methods must agree.
	 */
	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler childHandler) {

		// hlinkClick
		if (tagName.compareTo("hlinkClick") == 0) {
			object.setHlinkClick((IDrawingMLImportCTHyperlink)childHandler.getObject());
		}

		// hlinkHover
		if (tagName.compareTo("hlinkHover") == 0) {
			object.setHlinkHover((IDrawingMLImportCTHyperlink)childHandler.getObject());
		}

		// extLst
		if (tagName.compareTo("extLst") == 0) {
			object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)childHandler.getObject());
		}
	}

	/**
	 * attrs must be non-null, since every attribute is read through it. An absent attribute leaves
	 * its setter uncalled, so the model keeps whatever the factory gave it.
	 */
	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);

		// create object
		object = getFactory().createCTNonVisualDrawingProps();

		// set value
		if (attrs.getValue("id") != null) { // DrawingElementId
			object.setId(DrawingMLSTDrawingElementIdTagHandler.createObjectFromString(attrs.getValue("id")));
		}
		if (attrs.getValue("name") != null) { // String(=AnyType)
			object.setName(attrs.getValue("name"));
		}
		if (attrs.getValue("descr") != null) { // String(=AnyType)
			object.setDescr(attrs.getValue("descr"));
		}
		if (attrs.getValue("hidden") != null) { // Boolean
			object.setHidden(stringToBoolean(attrs.getValue("hidden")));
		}

	}

}
