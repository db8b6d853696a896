package com.tf.drawing.filter;

/**
 * One entry of an OPT property table: a 14-bit property id, the blip-id and complex flags, and a
 * 32-bit value. For a complex property the value is the byte length of its complex data.
 */
public class Fopte implements Cloneable {

	public int PID;
	public boolean fBid;
	public boolean fComplex;
	public long op;

	public Fopte() {
	}

	public Fopte(int pid, boolean fBid, boolean fComplex, long op) {
		this.PID = pid;
		this.fBid = fBid;
		this.fComplex = fComplex;
		this.op = op;
	}

	/**
	 * Reads the 16-bit id word (id in the low 14 bits, fBid bit 14, fComplex bit 15).
	 */
	public void setFlaggedPID(int flagged) {
		PID = flagged & 0x3FFF;
		fBid = (flagged & 0x4000) != 0;
		fComplex = (flagged & 0x8000) != 0;
	}

	public int getFlaggedPID() {
		return (PID & 0x3FFF) | (fBid ? 0x4000 : 0) | (fComplex ? 0x8000 : 0);
	}

	@Override
	public Object clone() {
		return new Fopte(PID, fBid, fComplex, op);
	}
}
