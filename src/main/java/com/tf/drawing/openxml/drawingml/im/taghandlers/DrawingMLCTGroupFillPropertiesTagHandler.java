/*
 * Handles the empty group-fill element. start only creates the model object through the factory,
 * reading no attributes.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupFillProperties;

import org.xml.sax.Attributes;

/**
 * <a:group>
 * </a:group>
 * <a:grpFill/>
 *      all of the group fill properties tag handler
 * <complexType name="CT_GroupFillProperties">
 * </complexType>
 */
public class DrawingMLCTGroupFillPropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTGroupFillProperties> {

	public DrawingMLCTGroupFillPropertiesTagHandler(IDrawingMLImportObjectFactory iutils) {
		super(iutils);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		// No child names are recognised, so every child gets null.
		return null;
	}


	@Override
	public void start(String name, Attributes attributes) {
		// super.start runs before the model object is created.
		super.start(name, attributes);
		// element
		this.object = getFactory().createCTGroupFillProperties();
	}
}
