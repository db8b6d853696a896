package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.ICellFormatedObj;

/**
 * This represents CVAbstractRowColInfo.
 * 
 */
public class CVAbstractRowColInfo implements IRowColInfo {

	/**
	 * height of a row, width of a column.
	 */
	protected short size;

	/** excel cell format index. */
	protected short cellFormatIndex;

	/**
	 * Row or Col option bits.<br></br>
	 * 
	 * <pre>
	 * outline level - 0x000f
	 * collapsed - 0x0010
	 * hidden - 0x0020
	 * </pre>
	 */
	protected short option;

	/**
	 * Creates a row/col copy of another row/col.
	 *
	 * @param orig the row/col to copy.
	 */
	public CVAbstractRowColInfo(CVAbstractRowColInfo orig) {
		size = orig.size;
		cellFormatIndex = orig.cellFormatIndex;
		option = orig.option;
	}

	/**
	 * Create the RowColInfo with the cell format index and the size of the row/col.
	 *
	 * @param size height of a row, width of a column.
	 * @param cellFormatIndex cell format index.
	 */
	public CVAbstractRowColInfo(short size, short cellFormatIndex) {
		this.size = size;
		this.cellFormatIndex = cellFormatIndex;
		// A new row or column starts at outline level 0, visible and not collapsed.
		this.option = 0;
	}

	/**
	 * @see com.tf.cvcalc.base.util.ICellFormatedObj#clear(short)
	 */
	public ICellFormatedObj clear(short idxBlankBlock) {
		// Only the format is reset; the option bits survive. The result is null only when
		// option is 0.
		setCellFormatIndex(idxBlankBlock);

		return isDefault(idxBlankBlock) ? null : this;
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		return new CVAbstractRowColInfo(this);
	}

	// /////////////////////////////////////////////////
	// implements of interface IRowColInfo
	// /////////////////////////////////////////////////

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tf.cvcalc.doc.IRowColInfo#getCellFormatIndex()
	 */
	public final short getCellFormatIndex() {
		return cellFormatIndex;
	}

	/**
	 * @see com.tf.cvcalc.doc.IRowColInfo#getOption()
	 */
	public final short getOption() {
		return option;
	}

	/**
	 * gets the outline level
	 *
	 * @return the outline level
	 */
	public final byte getOutlineLevel() {
		return (byte) (option & 0xf);
	}

	/**
	 * @see com.tf.cvcalc.doc.IRowColInfo#getSize()
	 */
	public final short getSize() {
		// A hidden row or column reports size 0 but keeps its stored size, so clearing the hidden
		// bit brings the old size back.
		return ((option & 0x20) == 0x20) ? 0 : getSizeIgnoreHidden();
	}

	/** @return The <code>size</code> attribute regardless of the state of the hidden attribute. */
	public final short getSizeIgnoreHidden() {
		return size;
	}

	/**
	 * gets the collapsed option.
	 *
	 * @return collapsed
	 */
	public final boolean isCollapsed() {
		return ((option & 0x10) == 0x10);
	}

	/**
	 * Checks if the RowColInfo is in a default state, that is the cell format index equals the given blank index and no option
	 * (outline level, hidden, collapsed) is set.
	 *
	 * @param idxBlankBlock the index of the default blank block (global use).
	 * @return <code>true</code> if the <code>RowColInfo</code> is in its default state.
	 */
	public boolean isDefault(short idxBlankBlock) {
		return (getCellFormatIndex() == idxBlankBlock && option == 0);
	}

	/**
	 * @see com.tf.cvcalc.doc.IRowColInfo#isHidden()
	 */
	public final boolean isHidden() {
		// A stored size of 0 also counts as hidden, even with bit 0x20 clear.
		return ((option & 0x20) == 0x20) || (size == 0);
	}

	public void setCellFormatIndex(short cellFormatIndex) {
		this.cellFormatIndex = cellFormatIndex;
	}

	/**
	 * sets the collapsed attribute to <code>b</code>.
	 *
	 * @param b value for collapsed attribute to be set to.
	 */
	public final void setCollapsed(boolean b) {
		if (b) {
			option |= 0x10;
		} else {
			// 0xffef clears only bit 4. The compound assignment narrows the int result back to
			// short.
			option &= 0xffef;
		}
	}

	/**
	 * @see com.tf.cvcalc.doc.IRowColInfo#setHidden(boolean)
	 */
	public final void setHidden(boolean b) {
		if (b) {
			option |= 0x20;
		} else {
			// 0xffdf clears only bit 5, the hidden bit.
			option &= 0xffdf;
		}
	}

	/**
	 * Sets the option field. There are no checkers in place.
	 *
	 * @param option new value for the option field.
	 */
	public final void setOption(short option) {
		this.option = option;
	}

	/**
	 * sets the outline level
	 *
	 * @param b val
	 */
	public final void setOutlineLevel(byte b) {
		// b must be 0..15 because it is ORed in unmasked. For example, 0x12 would also set the
		// collapsed bit, and a negative byte sign-extends over all the high bits.
		option = (short) ((option & 0xfff0) | b);
	}

	/**
	 * @see com.tf.cvcalc.doc.IRowColInfo#setSize(short)
	 */
	public final void setSize(short size) {
		this.size = size;
	}
}
