package com.tf.show.filter.xml;

import java.net.URI;

import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.drawing.IClientData;
import com.tf.drawing.IShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHyperlink;
import com.tf.show.ShowLogger;
import com.tf.show.doc.anim.CTHyperlink;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.doc.external.ExternalHyperlinkObject;
import com.tf.show.text.MutableAttributeSet;
import com.tf.show.text.ShowStyleConstants;

/**
 * Turns the hyperlinks of PresentationML texts and shapes into external hyperlink objects of the
 * document. The link's target is kept as a URI: the web or file address of an external
 * relationship, or "presentation://slide?id=" and the slide id for a jump to a slide.
 */
final class HyperlinkElementReader {

	private HyperlinkElementReader() {
	}

	/**
	 * Links the text of the attributes to the hyperlink.
	 */
	static void readHyperlinkOnText(PresentationMLHandler handler, MutableAttributeSet attrs,
			DrawingMLCTHyperlink link, boolean hover) {
		if (hover)
			return;
		Integer index = addHyperlink(handler, link, "hlinkClick");
		if (index != null)
			ShowStyleConstants.setHyperlinkIndex(attrs, index.intValue());
	}

	/**
	 * Links the current shape to the hyperlink of its click; hover links are not kept.
	 */
	static void readHyperlinkOnShape(PresentationMLHandler handler, DrawingMLCTHyperlink link, boolean hover) {
		IShape shape = handler.getCurrentShape();
		if (hover || shape == null)
			return;
		Integer index = addHyperlink(handler, link, "hlinkClick");
		if (index == null)
			return;
		IClientData data = shape.getClientData();
		if (!(data instanceof ShowClientData)) {
			data = new ShowClientData();
			shape.setClientData(data);
		}
		((ShowClientData) data).setHyperlinkIndex(index);
	}

	/**
	 * The model keeps no shape type of its own for linked shapes, so a shape keeps its type
	 * whatever the action of its link.
	 */
	static void adjustHyperlinkedShapeType(PresentationMLHandler handler, String action) {
	}

	private static Integer addHyperlink(PresentationMLHandler handler, DrawingMLCTHyperlink link, String name) {
		CTHyperlink hyperlink = new CTHyperlink(name);
		hyperlink.setAction(link.getAction());
		hyperlink.setTooltip(link.getTooltip());
		hyperlink.setTargetFrame(link.getTgtFrame());
		hyperlink.setHistory(link.getHistory());
		hyperlink.setHighlightClick(link.getHighlightClick());
		hyperlink.setEndSound(link.getEndSnd());
		String rId = link.getRid() != null ? link.getRid().getValue() : null;
		try {
			if (rId != null && rId.length() > 0) {
				String slideId = handler.getCurrentRelationSlideId(rId);
				if (slideId != null) {
					hyperlink.setCustomObject(new URI("presentation://slide?id=" + slideId));
				} else {
					CT_Relationships rels = handler.getPptxHandler().getCurrentStreamRelationships();
					CT_Relationship rel = rels != null ? rels.getByID(rId) : null;
					if (rel != null)
						hyperlink.setCustomObject(rel.getTarget());
				}
			}
		} catch (Exception e) {
			ShowLogger.warning(e);
		}
		if (hyperlink.getCustomObject() == null && hyperlink.getAction() == null)
			return null;
		return handler.getShowDocument().addExternalObject(new ExternalHyperlinkObject(hyperlink));
	}
}
