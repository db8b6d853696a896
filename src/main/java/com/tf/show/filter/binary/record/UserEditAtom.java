package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * UserEditAtom specifies user edits to existing persistent objects as well as information about the
   information about the user’s current state of editing.
 *
 */
public class UserEditAtom extends MAtom {

	public long OffsetLastEdit;

	public long OffsetPersistDirectory;

	public long DocumentRef;

	public int LastSlideID;

	public int LastViewType;

	public long MaxPersistWritten;

	public long Version;

	public UserEditAtom(MHeader header) {
		super(header);
		// Length is always set to 28 here, replacing whatever the header passed in carried.
		final long RECORD_LENGTH = 28;
		setLength(RECORD_LENGTH);
	}

}
