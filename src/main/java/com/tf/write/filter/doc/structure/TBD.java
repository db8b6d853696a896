package com.tf.write.filter.doc.structure;

/**
 * A tab descriptor (TBD, one byte of sprmPChgTabs/sprmPChgTabsPapx): bits 0-2 give the alignment
 * (jc: 0 left, 1 center, 2 right, 3 decimal, 4 bar, 6 list) and bits 3-5 the leader (tlc: 0 none,
 * 1 dots, 2 hyphens, 3 underline, 4 heavy, 5 middle dot).
 */
public class TBD implements Cloneable {

	private byte _jc;
	private byte _tlc;

	public void set_jc(byte jc) {
		_jc = jc;
	}

	public void set_tlc(byte tlc) {
		_tlc = tlc;
	}

	public int get_jc() {
		return _jc;
	}

	public int get_tlc() {
		return _tlc;
	}

	/**
	 * The tab kind as W_tab codes 0 to 5 (left, center, right, decimal, bar, list); the list tab
	 * (jc 6) takes code 5, since W_tab keeps 6 for a cleared stop.
	 */
	public int get_TBD_jc() {
		return (_jc == 6) ? 5 : (_jc > 5 ? 0 : _jc);
	}

	/** The leader as W_tab leader codes 0 to 5. */
	public int get_TBD_tlc() {
		return (_tlc > 5) ? 0 : _tlc;
	}

	public Object clone() {
		TBD tbd = new TBD();
		tbd._jc = _jc;
		tbd._tlc = _tlc;
		return tbd;
	}
}
