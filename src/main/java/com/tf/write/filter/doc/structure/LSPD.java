package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * Line spacing descriptor (operand of sprmPDyaLine, 4 bytes): dyaLine (16 bits) and
 * fMultLinespace (16 bits). With fMultLinespace set, dyaLine is in 240ths of a line; else in twips
 * (negative for an exact height, positive for at least).
 */
public class LSPD implements Cloneable {

	private int _dyaLine = 240;
	private int _fMultLinespace = 1;

	public void setData(Struct s, int pos) {
		_dyaLine = s.getINT16At(pos);
		_fMultLinespace = s.getINT16At(pos + 2);
	}

	public int get_dyaLine() {
		return _dyaLine;
	}

	public boolean isMultiLinespace() {
		return _fMultLinespace != 0;
	}

	public Object clone() {
		LSPD lspd = new LSPD();
		lspd._dyaLine = _dyaLine;
		lspd._fMultLinespace = _fMultLinespace;
		return lspd;
	}
}
