package com.tf.show.doc.external;

import com.tf.show.doc.anim.CTHyperlink;

/**
 * A hyperlink. A link read from a binary file carries its strings (friendly name, target,
 * location, ...) as the custom object of the link element.
 */
public class ExternalHyperlinkObject extends ExternalObject {

	private final CTHyperlink hyperlink;

	public ExternalHyperlinkObject(CTHyperlink hyperlink) {
		this.hyperlink = hyperlink;
	}

	public CTHyperlink getHyperlink() {
		return hyperlink;
	}

	/**
	 * Returns the tooltip of the link, or else its friendly name.
	 */
	public String getTooltip() {
		String tooltip = hyperlink.getTooltip();
		if (tooltip == null && hyperlink.getCustomObject() instanceof String[]) {
			String[] strings = (String[]) hyperlink.getCustomObject();
			tooltip = strings.length > 0 ? strings[0] : null;
		}
		return tooltip;
	}
}
