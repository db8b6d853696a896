/*
 * Column entry list that starts with 8 slots and grows in steps of 8, reusing old entries by
 * zeroing them.
 */
package com.tf.thinkdroid.calc.view.data;

public class ColViewInfos extends ViewInfos<ColViewInfo> {
	public ColViewInfos() {
		super(8, 8);
	}

	@Override
	protected ColViewInfo[] createArray(int capa) {
		return new ColViewInfo[capa];
	}

	@Override
	protected ColViewInfo getCleanEntry(ColViewInfo info) {
		if (info == null) {
			info = new ColViewInfo();
		} else {
			info.recycle();
		}
		return info;
	}
}
