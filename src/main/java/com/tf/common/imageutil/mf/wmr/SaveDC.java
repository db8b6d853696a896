/*
 * Replays a save-state record: load reads nothing from the stream, and play asks the device
 * context to save its current state.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_SAVEDC: saves the state of the device context.
 */
public final class SaveDC implements MetaFileRecord {

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {

	}

	@Override
	public final void play(final JDC dc) {
		dc.saveDC();
	}
}
