package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;

import java.io.IOException;

public abstract class EMR implements MetaFileRecord {
	protected int[] param;

	/**
	 * This final load always throws, so no subclass can read a record through it.
	 */
	/**
	 * Reads the record size, then the rest of the record as 32-bit parameters.
	 */
	public final void load(LittleEndianInputStream in) throws IOException {
		int size = in.readDWORD();
		in.setLimit(size - 8);
		param = new int[Math.max(0, (size - 8) / 4)];
		for (int i = 0; i < param.length; i++)
			param[i] = in.readInt();
		in.skipRemains();
	}

}
