package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;

import java.io.IOException;

public abstract class EMR implements MetaFileRecord {
	protected int[] param;

	/**
	 * This final load always throws, so no subclass can read a record through it.
	 */
	public final void load(LittleEndianInputStream in) throws IOException {
		throw new InternalError("Badly shrinked");
	}

}
