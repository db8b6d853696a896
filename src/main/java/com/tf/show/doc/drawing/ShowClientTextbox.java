package com.tf.show.doc.drawing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tf.drawing.IClientTextbox;
import com.tf.drawing.filter.MAtom;
import com.tf.show.text.DefaultStyledDocument;

/**
 * The text of a presentation shape.
 */
public class ShowClientTextbox implements IClientTextbox {

	private DefaultStyledDocument doc;
	private List<MAtom> mcAtoms;

	public ShowClientTextbox(DefaultStyledDocument doc) {
		this.doc = doc;
	}

	public DefaultStyledDocument getDoc() {
		return doc;
	}

	public void setDoc(DefaultStyledDocument doc) {
		this.doc = doc;
	}

	/**
	 * Keeps an atom that marks a field of the text (header, footer, date, slide number).
	 */
	public void setMCAtom(MAtom atom) {
		if (mcAtoms == null)
			mcAtoms = new ArrayList<MAtom>();
		mcAtoms.add(atom);
	}

	/**
	 * Returns the field atoms of the text, or null when there are none.
	 */
	public Iterator<MAtom> getMCAtoms() {
		return mcAtoms != null ? mcAtoms.iterator() : null;
	}

	/**
	 * Returns the text type of the text, -1 without text.
	 */
	public int getTextType() {
		return doc != null ? doc.getTextType() : -1;
	}

	/**
	 * Returns a textbox with a copy of the text.
	 */
	@Override
	public Object clone() {
		ShowClientTextbox copy = new ShowClientTextbox(doc != null ? doc.cloneDocument() : null);
		if (mcAtoms != null)
			copy.mcAtoms = new ArrayList<MAtom>(mcAtoms);
		return copy;
	}

	@Override
	public String toString() {
		return "ShowClientTextbox[" + doc + "]";
	}
}
