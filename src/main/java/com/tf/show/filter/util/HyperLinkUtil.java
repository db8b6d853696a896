package com.tf.show.filter.util;

import java.net.URI;
import java.net.URISyntaxException;

import com.seltatec.io.DocumentSession;
import com.tf.drawing.IClientData;
import com.tf.drawing.IShape;
import com.tf.drawing.filter.MContainer;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.anim.CTHyperlink;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.doc.external.ExternalHyperlinkObject;
import com.tf.show.doc.external.ExternalObject;
import com.tf.show.filter.binary.record.InteractiveInfoAtom;
import com.tf.show.filter.binary.record.TxInteractiveInfoAtom;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.ShowStyleConstants;

/**
 * Turns the interactive info of binary presentations into hyperlinks of the document's external
 * objects and back. A link to a slide of the presentation is kept as the URI
 * "presentation://slide?id=*" followed by the slide number, until the reader has the slides and
 * puts the slide id in its place.
 */
public final class HyperLinkUtil implements PPTConstant {

	/** the interactive actions */
	private static final int ACTION_JUMP = 3;
	private static final int ACTION_HYPERLINK = 4;

	/** the jumps of ACTION_JUMP, by number */
	private static final String[] JUMPS = { null, "nextslide", "previousslide", "firstslide", "lastslide",
			"lastslideviewed", "endshow" };

	private static final String JUMP_PREFIX = "ppaction://hlinkshowjump?jump=";

	private HyperLinkUtil() {
	}

	/**
	 * Returns the id of the external object that the interactive info links to, making one for a
	 * jump, or null when the info is not a link.
	 */
	public static Integer convertInteractiveInfoAtom(ShowDoc doc, InteractiveInfoAtom atom, IShape shape)
			throws URISyntaxException {
		if (atom._action == ACTION_JUMP && atom._jump > 0 && atom._jump < JUMPS.length) {
			CTHyperlink link = new CTHyperlink("hlinkClick");
			link.setAction(JUMP_PREFIX + JUMPS[atom._jump]);
			return doc.addExternalObject(new ExternalHyperlinkObject(link));
		}
		if (atom._action != ACTION_HYPERLINK)
			return null;
		ExternalObject object = doc.getExternalObject(Integer.valueOf(atom._exHyperlinkID));
		if (!(object instanceof ExternalHyperlinkObject))
			return null;
		CTHyperlink link = ((ExternalHyperlinkObject) object).getHyperlink();
		if (link.getCustomObject() instanceof String[]) {
			String[] strings = (String[]) link.getCustomObject();
			String target = strings.length > 1 ? strings[1] : null;
			String location = strings.length > 2 ? strings[2] : null;
			if (target != null && target.length() > 0) {
				link.setCustomObject(new URI(target.replace('\\', '/').replace(" ", "%20")));
			} else if (location != null && location.length() > 0) {
				// a slide of this presentation: "id,number,title"
				String[] parts = location.split(",");
				String number = parts.length > 1 ? parts[1].trim() : parts[0].trim();
				link.setCustomObject(new URI("presentation://slide?id=*" + number));
			}
		}
		return Integer.valueOf(atom._exHyperlinkID);
	}

	/**
	 * Adds the interactive info of a shape's hyperlink to its client data container.
	 */
	public static void createInteractiveInfo(ShowDoc doc, IShape shape, MContainer clientData, DocumentSession session) {
		IClientData data = shape.getClientData();
		if (!(data instanceof ShowClientData))
			return;
		Integer index = ((ShowClientData) data).getHyperlinkIndex();
		if (index == null)
			return;
		MContainer info = createInteractiveInfoContainer(doc, index.intValue(), session);
		if (info != null)
			clientData.addChildren(info);
	}

	/**
	 * Adds the interactive info of the linked runs of a text to the container of its text
	 * records, each followed by the range of the run.
	 */
	public static void createTextHyperLink(IShape shape, DefaultStyledDocument doc, MContainer container,
			DocumentSession session) {
		ShowDoc showDoc = null;
		if (shape != null && shape.getContainer() != null
				&& shape.getContainer().getDrawingGroupContainer() instanceof ShowDoc)
			showDoc = (ShowDoc) shape.getContainer().getDrawingGroupContainer();
		createTextHyperLink(showDoc, doc, container, session);
	}

	public static void createTextHyperLink(ShowDoc showDoc, DefaultStyledDocument doc, MContainer container,
			DocumentSession session) {
		if (doc == null)
			return;
		Element root = doc.getDefaultRootElement();
		for (int p = 0; p < root.getElementCount(); p++) {
			Element para = root.getElement(p);
			for (int r = 0; r < para.getElementCount(); r++) {
				Element run = para.getElement(r);
				int index = ShowStyleConstants.getHyperlinkIndex(run.getAttributes());
				if (index == -1)
					continue;
				MContainer info = createInteractiveInfoContainer(showDoc, index, session);
				if (info == null)
					continue;
				container.addChildren(info);
				TxInteractiveInfoAtom range = (TxInteractiveInfoAtom) FilterUtilities.createRecord(4063, session);
				range.begin = run.getStartOffset();
				range.end = run.getEndOffset();
				container.addChildren(range);
			}
		}
	}

	/**
	 * Makes an InteractiveInfo container for an external hyperlink object: a jump for the jump
	 * actions, a hyperlink otherwise.
	 */
	private static MContainer createInteractiveInfoContainer(ShowDoc doc, int index, DocumentSession session) {
		int action = ACTION_HYPERLINK;
		int jump = 0;
		if (doc != null) {
			ExternalObject object = doc.getExternalObject(Integer.valueOf(index));
			if (object instanceof ExternalHyperlinkObject) {
				String a = ((ExternalHyperlinkObject) object).getHyperlink().getAction();
				if (a != null && a.startsWith(JUMP_PREFIX)) {
					String name = a.substring(JUMP_PREFIX.length());
					for (int i = 1; i < JUMPS.length; i++) {
						if (JUMPS[i].equals(name)) {
							action = ACTION_JUMP;
							jump = i;
						}
					}
				}
			}
		}
		MContainer info = (MContainer) FilterUtilities.createRecord(4082, session);
		InteractiveInfoAtom atom = (InteractiveInfoAtom) FilterUtilities.createRecord(4083, session);
		atom.setAttribute(0, action == ACTION_HYPERLINK ? index : 0, action, 0, jump, 0,
				action == ACTION_HYPERLINK ? 8 : 0xFF, 0, 0, 0);
		info.addChildren(atom);
		info.setLength(8 + atom.getLength());
		return info;
	}
}
