/*
 * Holds one revision mark: a flag, an index and a DTTM timestamp. It can be read from a Struct in
 * two byte orders and compared or copied. In equality, a missing index or timestamp on either side
 * counts as a match. clone copies the flag and index values but shares the same DTTM object, and
 * fNoIncreaseId goes back to true in the copy.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

public class RMark {
	private Integer ibst;
	private DTTM dttm;
	private Integer fRMark;
	private boolean fNoIncreaseId = true;

	/**
	 * Returns true when either timestamp is null; otherwise it relies on DTTM.equals.
	 */
	private boolean equalDttm(RMark rMark){
		boolean retValue = true;
		if(this.getDttm() != null && rMark.getDttm() != null){
			retValue = this.getDttm().equals(rMark.getDttm());
		}
		return retValue;
	}

	private boolean equalIbst(RMark rMark){
		boolean retValue = true;
		if(this.getIbst() != null && rMark.getIbst() != null){
			retValue = this.getIbst().intValue() == rMark.getIbst().intValue();
		}
		return retValue;
	}

	@Override
	public RMark clone() {
		RMark newRMark = new RMark();
		if(this.getFRMark() != null){
			newRMark.setFRMark(this.getFRMark().intValue());
		}
		if(this.getIbst() != null){
			newRMark.setIbst(this.getIbst().intValue());
		}
		if(this.getDttm() != null){
			newRMark.setDttm(this.getDttm());
		}
		return newRMark;
	}

	/**
	 * This overloads equals(Object) rather than overriding it, so it is chosen only when the
	 * argument's static type is RMark.
	 */
	public boolean equals(RMark rMark){
	    return this.equalIbst(rMark) && this.equalDttm(rMark);
	}


	public DTTM getDttm() {
		return this.dttm;
	}

	public Integer getFRMark() {
		return this.fRMark;
	}

	public Integer getIbst() {
		return this.ibst;
	}

	public boolean isFNoIncreaseId() {
		return fNoIncreaseId;
	}

	/**
	 * The order is a 1-byte flag, a 2-byte ibst, then the DTTM at index + 3.
	 */
	public void setData(Struct _data, int index) {
		fRMark = _data.getINT8At(index); index++;
		ibst = _data.getINT16At(index); index += 2;
		dttm = new DTTM();
		dttm.setData(_data, index);
	}

	/**
	 * The DTTM comes first here, taking 4 bytes, with ibst at index + 4; the flag is always set to
	 * 1.
	 */
	public void setData_style(Struct _data, int index) {
		fRMark = 1;
		dttm = new DTTM();
		dttm.setData(_data, index); index += 4;
		ibst = _data.getINT16At(index);
	}

	public void setDttm(DTTM dttm) {
		this.dttm = dttm;
	}

	/**
	 * Reuses the existing DTTM object, so a clone that shares it sees the same change.
	 */
	public void setDttm(Struct _data, int index) {
		if(dttm == null){
			dttm = new DTTM();
		}
		dttm.setData(_data, index);
	}

	public void setFNoIncreaseId(boolean fNoIncreaseId) {
		this.fNoIncreaseId = fNoIncreaseId;
	}

	public void setFRMark(int fRMark) {
		this.fRMark = fRMark;
	}

	public void setIbst(int ibst) {
		this.ibst = ibst;
	}
	/**
	 * Appends only the non-null fields after the given prefix; this is separate from
	 * Object.toString().
	 */
	public String toString(String space) {
		StringBuffer buffer = new StringBuffer();

		buffer.append(space);

		if(this.getFRMark() != null){
			buffer.append("\n fRMark : " + this.getFRMark());
		}
		if(this.getIbst() != null){
			buffer.append("\n ibst : " + this.getIbst());
		}
		if(this.getDttm() != null){
			buffer.append("\n dttm: " + this.getDttm().getDate().toString());
		}
		return buffer.toString();
	}
}
