/*
 * Keeps a document's endnotes as a list in the inherited store: addEndNote creates the list when
 * getEndNotes(false) finds none and then appends, and numbering settings come from
 * FntEdnProperties.
 */
package com.tf.write.model.properties;

import com.tf.write.constant.INoteValue;
import com.tf.write.model.struct.Note;

import java.util.ArrayList;

public class EdnDocProperties extends FntEdnProperties implements INoteValue {
	public static final Key ENDNOTE = new Key("endnote", new ArrayList());
	
	public void addEndNote(Note endNote) {
		if (getEndNotes(false) == null) {
			this.put(ENDNOTE, new ArrayList());
		}
		this.getEndNotes(false).add(endNote);
	}
	
	public ArrayList<Note> getEndNotes(boolean parent) {
		return (ArrayList<Note>) this.get(ENDNOTE, parent);
	}
}
