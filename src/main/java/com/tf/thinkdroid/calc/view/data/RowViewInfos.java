/*
 * Row entry list that starts with 32 slots and grows in steps of 32, reusing old entries by
 * zeroing them.
 */
package com.tf.thinkdroid.calc.view.data;

public class RowViewInfos extends ViewInfos<RowViewInfo> {
	public RowViewInfos() {
		super(32, 32);
	}

	@Override
	protected RowViewInfo[] createArray(int capa) {
		return new RowViewInfo[capa];
	}

	@Override
	protected RowViewInfo getCleanEntry(RowViewInfo info) {
		if (info == null) {
			info = new RowViewInfo();
		} else {
			info.recycle();
		}
		return info;
	}
}
