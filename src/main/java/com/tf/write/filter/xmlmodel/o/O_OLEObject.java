/*
 * Describes an embedded or linked OLE object and writes it as an o:OLEObject element. The object's
 * fields become attributes when they are non-null, and the field codes, when present, become a
 * nested o:WordFieldCodes child. The shape id connects the element to the shape that displays the
 * object.
 */
package com.tf.write.filter.xmlmodel.o;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IObjectElt;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class O_OLEObject implements IObjectElt {


	/**
	 * The type starts as "Embed", so Type="Embed" is written unless setType replaces it;
	 * setType(null) drops the attribute.
	 */
	private String type			= "Embed";
	private String progId;
	private String shapeId;
	private String drawAspect;
	private String objectId;

	private String wordFieldCodes;

	public void setType(String type) {
		this.type = type;
	}
	
	
	public String get_shapeid() {
		return shapeId;
	}

	/* (non-Javadoc)
	 * @see com.tf.write.filter.xmlmodel.IObjectElt#set_shapeid(java.lang.String)
	 */
	public void set_shapeid(String shapeId) {
		this.shapeId = shapeId;

	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	/**
	 * All attributes are written before the nested o:WordFieldCodes element, while the o:OLEObject
	 * start tag is still open; moving an attribute write below the child would place it after
	 * element content.
	 */
	public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {

		serializer.writeStartElement("o:OLEObject");

		if (type != null) {
			serializer.writeAttribute("Type", type);
		}
		
		if (progId != null) {
			serializer.writeAttribute("ProgId", progId);
		}
		
		if (shapeId != null) {
			serializer.writeAttribute("ShapeID", shapeId);
		}

		if (drawAspect != null) {
			serializer.writeAttribute("DrawAspect", drawAspect);
		}

		if (objectId != null) {
			serializer.writeAttribute("ObjectID", objectId);
		}

		if (wordFieldCodes != null) {
			serializer.writeStartElement("o:WordFieldCodes");
			serializer.writeCharacters(wordFieldCodes);
			serializer.writeEndElement();
		}

		serializer.writeEndElement();

	}

}
