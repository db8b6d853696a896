/*
 * Keeps a document's footnotes as a list in the inherited store: addFootNote creates the list when
 * getFootNotes(false) finds none and then appends, and numbering settings come from
 * FntEdnProperties.
 */
package com.tf.write.model.properties;

import com.tf.write.constant.INoteValue;
import com.tf.write.model.struct.Note;

import java.util.ArrayList;

public class FtnDocProperties extends FntEdnProperties implements INoteValue {
	public static final Key FOOTNOTE = new Key("footnote", new ArrayList());
	
	public void addFootNote(Note footnote) {
		if (getFootNotes(false) == null) {
			this.put(FOOTNOTE, new ArrayList());
		}
		this.getFootNotes(false).add(footnote);
	}
	
	public ArrayList<Note> getFootNotes(boolean parent) {
		return (ArrayList<Note>) this.get(FOOTNOTE, parent);
	}
}
