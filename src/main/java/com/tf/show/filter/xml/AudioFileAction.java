/*
 * When an audio element starts, turns the picture being read into an audio media shape, names it
 * from the element, and links it to the relationship target that the element refers to in the
 * current part.
 */
package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.show.doc.drawing.ShowMediaShape;

/**
 * A medium the picture plays: the picture becomes a media shape with the kind and link of the
 * medium.
 */
class AudioFileAction extends PptxTagAction {

	AudioFileAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		ShowMediaShape shape = MediaShapes.toMediaShape(handler);
		if (shape == null)
			return;
		shape.setMediaType(ShowMediaShape.MEDIA_AUDIO);
		shape.setMediaName(attrs.getValue("name"));
		// A linked file takes precedence; the embedded relationship id is used only when there is
		// no link attribute.
		String rId = attrs.getValue(RELATIONSHIPS, "link");
		if (rId == null)
			rId = attrs.getValue(RELATIONSHIPS, "embed");
		CT_Relationships rels = handler.getPptxHandler().getCurrentStreamRelationships();
		// Without relationships or an id, no link is set.
		CT_Relationship rel = rels != null && rId != null ? rels.getByID(rId) : null;
		if (rel != null)
			shape.setMediaLink(rel.getTarget().toString());
	}
}
