/*
 * Builds one custom show: start keeps the name and id and empties the handler's shared list of
 * slide relationship ids, and end resolves the ids gathered there by then, in list order, into
 * slide ids and adds the show to the document.
 */
package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.show.doc.CustomShow;

/**
 * A custom show: its name and the slides listed in it, by their relationships.
 */
class CustShowAction extends PptxTagAction {

	CustShowAction(PresentationMLHandler handler) {
		super(handler);
	}

	private String showName;
	private String showId;

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		showName = attrs.getValue("name");
		showId = attrs.getValue("id");
		handler.getCurrentCustomShowSlideRIDs().clear();
	}

	@Override
	public void end(String name) throws SAXException {
		// A missing name becomes the empty string.
		CustomShow show = new CustomShow(showName != null ? showName : "");
		for (String rId : handler.getCurrentCustomShowSlideRIDs()) {
			String slideId = handler.getCurrentRelationSlideId(rId);
			// Ids that resolve to no slide are skipped.
			if (slideId != null)
				show.addSlideID(Integer.parseInt(slideId));
		}
		if (showId != null)
			handler.getShowDocument().addCustomShow(Integer.parseInt(showId.trim()), show);
		else
			handler.getShowDocument().addCustomShow(show);
		handler.getCurrentCustomShowSlideRIDs().clear();
	}
}
