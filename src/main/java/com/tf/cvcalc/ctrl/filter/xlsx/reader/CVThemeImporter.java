/*
 * Collects the twelve colour-scheme entries of a theme part while it is parsed, and builds a Theme
 * over the book's palette from them when clrScheme closes. A slot element sets the index into
 * colors, and the srgbClr or sysClr element inside it fills that index. The three tag actions
 * therefore share slot, inScheme and colors, and rely on that nesting of elements.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.awt.Color;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the colour scheme of the theme part (dk1, lt1, dk2, lt2, accent1 to 6, hlink,
 * folHlink, each an srgbClr or a sysClr) and makes it the book's Theme.
 */
public class CVThemeImporter extends XMLPartImporter {

	/**
	 * The order fixes each entry's index both in colors and in the list handed to Theme: accent1
	 * is 4 and folHlink is 11.
	 */
	private static final String[] SLOTS = { "dk1", "lt1", "dk2", "lt2", "accent1", "accent2", "accent3", "accent4", "accent5",
			"accent6", "hlink", "folHlink" };

	private final Color[] colors = new Color[SLOTS.length];

	private int slot = -1;

	private boolean inScheme;

	public CVThemeImporter(XMLPartImporter parent, CachedZipFile zipFile, String path, CVSheet sheet) throws PartNotFoundException {
		super(parent, zipFile, path);
	}

	public String getURI() {
		return "http://schemas.openxmlformats.org/drawingml/2006/main";
	}

	private CVBook getBook() {
		// Walks up the importer chain to the nearest workbook importer; with none, null comes back
		// and no Theme is built.
		for (XMLPartImporter p = parent; p != null; p = p.parent) {
			if (p instanceof CVWorkbookImporter) {
				return ((CVWorkbookImporter) p).book;
			}
		}
		return null;
	}

	private class SchemeAction extends TagAction {
		public void start(String name, Attributes attrs) throws SAXException {
			inScheme = true;
		}

		public void end(String name) throws SAXException {
			inScheme = false;
			CVBook book = getBook();
			List<Color> list = new ArrayList<Color>();
			for (int i = 0; i < colors.length; i++) {
				// Slots the scheme lacked become black, so the list always has twelve entries in
				// SLOTS order.
				list.add(colors[i] != null ? colors[i] : Color.black);
			}
			if (book != null) {
				new Theme(book.getPalette(), list);
			}
		}
	}

	private class SlotAction extends TagAction {
		public void start(String name, Attributes attrs) throws SAXException {
			slot = -1;
			for (int i = 0; i < SLOTS.length; i++) {
				if (SLOTS[i].equals(name)) {
					slot = i;
				}
			}
		}
	}

	private class ColorAction extends TagAction {
		public void start(String name, Attributes attrs) throws SAXException {
			// Only the first colour inside a slot counts; colours outside clrScheme or outside a
			// known slot are ignored.
			if (!inScheme || slot < 0 || colors[slot] != null) {
				return;
			}
			// sysClr carries its resolved colour in lastClr and srgbClr in val; a missing value,
			// or one not six characters long, leaves the slot empty.
			String value = name.equals("sysClr") ? attrs.getValue("lastClr") : attrs.getValue("val");
			if (value != null && value.length() == 6) {
				int rgb = Integer.parseInt(value, 16);
				// For example, val FF8000 gives rgb 0xFF8000, so red is 255, green is 128 and blue
				// is 0.
				colors[slot] = new Color((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
			}
		}
	}

	protected TagAction createTagAction(String tag) {
		return null;
	}

	protected void initTagActions() {
		actions.put("clrScheme", new SchemeAction());
		for (int i = 0; i < SLOTS.length; i++) {
			actions.put(SLOTS[i], new SlotAction());
		}
		actions.put("srgbClr", new ColorAction());
		actions.put("sysClr", new ColorAction());
	}
}
