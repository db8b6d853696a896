package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_RESTOREDC: restores a saved state (negative: relative to the current one).
 */
public final class RestoreDC implements MetaFileRecord {
	private int saved;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		saved = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.restoreDC(saved);
	}
}
