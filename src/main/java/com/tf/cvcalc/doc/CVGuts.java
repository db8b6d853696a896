package com.tf.cvcalc.doc;

/**
 * 사이즈와 크기의 한계값들을 관리하며 디스플레이시 필요한 설정들을 가진다.
 * 
 */
public class CVGuts {

	/**
	 * Plain holder for the column and row outline levels and sizes. Setters store values as given,
	 * with no range check and no link between the four fields.
	 */
	private short maxColOutlineLevel;
	private short maxRowOutlineLevel;
	private short sizeColGuts;
	private short sizeRowGuts;

	/**
	 * returns the maxColOutlineLevel
	 * 
	 * @return maxColOutlineLevel
	 */
	public final short getMaxColOutlineLevel() {
		return this.maxColOutlineLevel;
	}

	/**
	 * returns the maxRowOutlineLevel
	 * 
	 * @return maxRowOutlineLevel
	 */
	public final short getMaxRowOutlineLevel() {
		return this.maxRowOutlineLevel;
	}

	/**
	 * returns the sizeColGuts
	 * 
	 * @return sizeColGuts
	 */
	public final short getSizeColGuts() {
		return this.sizeColGuts;
	}

	/**
	 * returns the sizeRowGuts
	 * 
	 * @return sizeRowGuts
	 */
	public final short getSizeRowGuts() {
		return this.sizeRowGuts;
	}

	/**
	 * sets maxColOutlineLevel
	 */
	public final void setMaxColOutlineLevel(short maxColOutlineLevel) {
		this.maxColOutlineLevel = maxColOutlineLevel;
	}

	/**
	 * sets maxRowOutlineLevel
	 */
	public final void setMaxRowOutlineLevel(short maxRowOutlineLevel) {
		this.maxRowOutlineLevel = maxRowOutlineLevel;
	}

	/**
	 * sets sizeColGuts
	 */
	public final void setSizeColGuts(short sizeColGuts) {
		this.sizeColGuts = sizeColGuts;
	}

	/**
	 * sets sizeRowGuts
	 */
	public final void setSizeRowGuts(short sizeRowGuts) {
		this.sizeRowGuts = sizeRowGuts;
	}
}
