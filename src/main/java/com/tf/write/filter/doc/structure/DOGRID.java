package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * Drawing grid settings read from five consecutive 16-bit words (10 bytes). The last word packs
 * two display counts and two flags.
 */
public class DOGRID {
	/**
	 * An integer that specifies the horizontal portion of the drawing grid spacing.
	 */
	private short	_xaGrid;

	/**
	 * An integer that specifies the vertical portion of the drawing grid spacing.
	 */
	private short	_yaGrid;

	/**
	 * An integer that specifies the horizontal portion of the drawing grid spacing.
	 */
	private short	_dxaGrid;

	/**
	 * An integer that specifies the vertical portion of the drawing grid spacing.
	 */
	private short	_dyaGrid;

	/**
	 * An unsigned integer that specifies how frequently lines are displayed in the vertical direction on the
	 * drawing grid. [0 <= dyGridDisplay <= 30]
	 */
	private short	_dyGridDisplay;

	/**
	 * A Boolean that specifies whether the drawing grid is inactive.
	 */
	private short	_fTurnItOff;

	/**
	 * An unsigned integer that specifies how frequently lines are displayed in the horizontal direction on the
	 * drawing grid. [0 <= dxGridDisplay <= 30]
	 */
	private short	_dxGridDisplay;

	/**
	 * A Boolean that specifies whether the top and left of the drawing grid origin correspond
	 * with the top and left of the page margins.
	 */
	private short	_fFollowMargins;

	public void dump_DOGRID() {
		if (JDebug.DUMP) {
			JDebug.dump_println(1, "DOGRID : ");

			JDebug.dump_println(2, "_xaGrid : " + _xaGrid);
			JDebug.dump_println(2, "_yaGrid : " + _yaGrid);

			JDebug.dump_println(2, "_dxaGrid(drawingGridHorizontalSpacing) : " + _dxaGrid);
			JDebug.dump_println(2, "_dyaGrid(drawingGridVerticalSpaciing) : " + _dyaGrid);

			JDebug.dump_println(2, "_dyGridDisplay(displayVerticalDrawingGridEvery) : " + _dyGridDisplay);

			JDebug.dump_println(2, "_fTurnItOff : " + _fTurnItOff);

			JDebug.dump_println(2, "_dxGridDisplay(displayHorizontalDrawingGridEvery) : " + _dxGridDisplay);
			JDebug.dump_println(2, "_fFollowMargins(useMarginsForDrawingGridOrigin) : " + _fFollowMargins);
		}
	}

	/**
	 * The 0..30 check runs only when JDebug.DEBUG is set and does not clamp. The field can hold up
	 * to 127 from its 7-bit slot, and that value is returned unchanged.
	 */
	public short get_dxGridDisplay() {
		if (JDebug.DEBUG) {
			JDebug.ASSERT((_dxGridDisplay >= 0 && _dxGridDisplay <= 30), "Invalid Value", true);
		}
		return _dxGridDisplay;
	}

	public short get_dxaGrid() {
		return _dxaGrid;
	}

	public short get_dyGridDisplay() {
		if (JDebug.DEBUG) {
			JDebug.ASSERT((_dyGridDisplay >= 0 && _dyGridDisplay <= 30), "Invalid Value", true);
		}
		return _dyGridDisplay;
	}

	public short get_dyaGrid() {
		return _dyaGrid;
	}

	public short get_xaGrid() {
		return _xaGrid;
	}

	public short get_yaGrid() {
		return _yaGrid;
	}

	/**
	 * Returns the negation of the check on the stored _fFollowMargins bit.
	 */
	public boolean isUseMarginsForDrawingGridOrigin() {
		return !Util.isONOrOFF(_fFollowMargins);
	}

	/**
	 * Reads 10 bytes from offset. Offset changes stay local, so the caller advances its own
	 * position by 10.
	 */
	public void setData(Struct struct, int offset) {
		short temp;

		_xaGrid = (short) struct.getINT16At(offset);
		offset += 2;
		_yaGrid = (short) struct.getINT16At(offset);
		offset += 2;
		_dxaGrid = (short) struct.getINT16At(offset);
		offset += 2;
		_dyaGrid = (short) struct.getINT16At(offset);
		offset += 2;

		// temp is signed, so a set bit 15 makes it negative. Every field below is masked before
		// shifting, which keeps each result in range. Example: 0x8A05 gives _dyGridDisplay 5,
		// _fTurnItOff 0, _dxGridDisplay 10 and _fFollowMargins 1.
		temp = (short) struct.getINT16At(offset);

		_dyGridDisplay = (short) (temp & 0x007F);
		_fTurnItOff = (short) ((temp & 0x0080) >> 7);
		_dxGridDisplay = (short) ((temp & 0x7F00) >> 8);
		_fFollowMargins = (short) ((temp & 0x8000) >> 15);
	}
}
