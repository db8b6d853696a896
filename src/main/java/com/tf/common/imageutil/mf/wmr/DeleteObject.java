/*
 * Reads one object-table index and, when played, asks the device context to free that slot.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_DELETEOBJECT: frees a slot of the object table.
 */
public final class DeleteObject implements MetaFileRecord {
	private int index;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// The index is kept as read, without the 0xFFFF mask that other records here apply to
		// their WORDs.
		index = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.deleteObject(index);
	}
}
