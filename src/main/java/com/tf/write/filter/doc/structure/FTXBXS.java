package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * Text box story information (FTXBXS, 22 bytes, the data of plcftxbxTxt and plcfHdrtxbxTxt):
 * cTxbx or iNextReuse (4), cReusable (4), fReusable (2), reserved (4), lid (4: the shape id of the
 * text box) and txidUndo (4).
 */
public class FTXBXS {

	public static final int SIZE = 22;

	private int _cTxbx;
	private int _cReusable;
	private int _fReusable;
	private int _lid;
	private int _txidUndo;

	public void setData(Struct s, int pos) {
		_cTxbx = (int) s.getINT32At(pos);
		_cReusable = (int) s.getINT32At(pos + 4);
		_fReusable = s.getINT16At(pos + 8);
		_lid = (int) s.getINT32At(pos + 14);
		_txidUndo = (int) s.getINT32At(pos + 18);
	}

	public int get_lid() {
		return _lid;
	}

	public boolean isReusable() {
		return _fReusable != 0;
	}
}
