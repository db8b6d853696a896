package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_CREATEPATTERNBRUSH: an old-style pattern brush, which holds a slot of the object table.
 */
public final class CreatePatternBrush implements MetaFileRecord {

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {

	}

	@Override
	public final void play(final JDC dc) {
		dc.createPatternBrush();
	}
}
