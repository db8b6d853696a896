/*
 * Keeps a table row's properties in one string-keyed Hashtable, read and written through typed
 * get_ and set_ pairs that return null for any key not yet set. uncompressTAPXOpCode decodes one
 * table sprm from a Struct byte buffer at a given offset, updates the matching entries, and
 * returns the operand size so the caller can step to the next sprm. The private get helpers return
 * the stored array or object, or a new default when absent, often sized from itcMac; each decoding
 * case changes that value and then stores it back with the setter. clone copies the arrays so that
 * edits to them stay separate, while setData and keepTrackingProperties replace the whole table at
 * once. Several cases act only when itcMac is above zero and the WordDoc's current PAP has fTtp
 * set.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.IValue;
import com.tf.write.filter.doc.TblStylePrTAP;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.Hashtable;

/**
 *	표∙행 속성 덩어리를 나타낸다.
 */
public class TAP implements IValue, Cloneable {

    /** 속성들을 담고 있는 해시 테이블 */
	private Hashtable<String, Object> __properties;

	/**
	 * Returns the stored per-cell margins, or a new array of default Margin objects when none are
	 * stored. The new array is not stored here; the caller must pass it to set_cellMar. For
	 * example, with itcMac absent the count is 0, which is raised to 1, so a one-element array
	 * comes back.
	 */
	private Margin[] getCellMar() {
		Margin	ret[] = this.get_cellMar();
		if (ret == null) {
			int count = this.get_itcMacValue();
			// A row with no cell count still gets one slot, so that index 0 is valid for sprms
			// that address only the first cell.
			if (count == 0)	{
				count += 1;
			}
			ret = new Margin[count];
			for (int i = 0; i< ret.length; i++) {
				ret[i] = new Margin();
			}
		}
		return ret;
	}

	/**
	 * Works like getCellMar, but for cell shading. A stored array that is shorter than itcMac is
	 * returned as it is, and is not grown.
	 */
	private SHD[] getCellSHD() {
		SHD ret[] = this.get_rgshd();
		if (ret == null) {
			int count = this.get_itcMacValue();
			if (count == 0)	{
				count += 1;
			}

			ret = new SHD[count];
			for (int i = 0; i< ret.length; i++) {
				ret[i] = new SHD();
			}
		}
		return ret;
	}

	/**
	 * Sized at a fixed 64 rows of four sides, all zero, rather than from itcMac; case 0x0033
	 * writes sides 0 to 3 as top, left, bottom and right.
	 */
	private int[][] getCellSpacing() {
		int[][] ret = this.get_cellSpacing();
		if (ret == null) {
			ret = new int[64][4];
		}
		return ret;
	}

	private RMark getMakedPropMark() {
		RMark ret = this.get_propRMark();
		if (ret == null) {
			ret = new RMark();
		}
		return ret;
	}

	/**
	 * Unlike getCellMar, this also grows a stored array that is shorter than itcMac. For example,
	 * 2 stored entries with itcMac 5 give 5 entries: copies of the first two followed by three
	 * default Borders. The grown array is returned but not stored; callers store it with
	 * set_rgBrcCells.
	 */
	private Borders[] getRgBrcCells() {
		Borders ret[] = this.get_rgBrcCells();
		int count = this.get_itcMacValue();
		if (ret == null) {
			if (count == 0) {
				count += 1;
			}
			ret = new Borders[count];
			for (int i = 0; i< ret.length; i++) {
				ret[i] = new Borders();
			}
		} else {
			if (ret.length < count) {
				ret = makeNewBorders(ret, count);
			}
		}

		return ret;
	}

	private Borders getRgBrcTable() {
		Borders ret = this.get_rgBrcTable();
		if (ret == null) {
			ret = new Borders();
		}
		return ret;
	}

	/** 
	 * 	간격의 중간을 상대로 한 각각의 x 위치를 나타내는 배열. 
	 *  최대 64 칸을 지원하므로 65 개의 셀 배계가 필요하다.
	 */
	private int[] getRgDxaCenter() {
		// Entries are cell boundaries. Case 0x0008 reads itcMac + 1 of them, and case 0x0023 takes
		// a cell's width as the difference between two entries, so a row of n cells uses entries 0
		// to n.
		int rgdxaCenter[] = this.get_rgdxaCenter();
		if (rgdxaCenter == null) {
			rgdxaCenter = new int[65];	// 최대 64 칸을 지원하므로 65개의 셀 배열이 필요하다.
		}

		return rgdxaCenter;
	}

	/**
	 * Same default and growth rules as getRgBrcCells, applied to the TC array. The growth
	 * preserves copies of the existing TCs in the leading slots.
	 */
	private TC[] getRgTC() {
		TC ret[] = this.get_rgtc();
		int count = this.get_itcMacValue();

		if (ret == null) {
			if (count == 0) {
				count += 1;
			}
			ret = new TC[count];
			for (int i = 0; i< ret.length; i++) {
				ret[i] = new TC();
			}
		} else {
			if (ret.length < count) {
				ret = makeNewTCs(ret, count);
			}
		}
		return ret;
	}

	private TLP getTLP() {
		TLP ret = this.get_tlp();
		if (ret == null) {
			ret = new TLP();
		}
		return ret;
	}

	/**
	 * Passes widths of type 1, 2 and 3 through unchanged and maps any other value to 3. Callers
	 * pass an Integer property that is unboxed into this int parameter, so that property must be
	 * set before the call.
	 */
	private int getTableWidthPropertyType(int orgType) {
		switch (orgType) {

			case 1:
				return 1;

			case 2:
				return 2;

			case 3:
				return 3;

			default:
				// In debug builds the bad value is reported; in either case the method falls back
				// to 3. For example, a type of 0 yields 3.
				if (JDebug.DEBUG == true) {
					JDebug.ASSERT(false, "table width type이 적절하지 않습니다. " + orgType, true);
				}
			return 3;	
		}
	}

	private Margin getTblCellMar() {
		Margin ret = this.get_tblCellMar();
		if (ret == null) {
			ret = new Margin();
		}
		return ret;
	}

	private SHD getTblSHD() {
		SHD ret = this.get_tblShd();
		if (ret == null) {
			ret = new SHD();
		}
		return ret;
	}

	private TblStylePrTAP getTblStylePr() {
		TblStylePrTAP ret = this.get_tblStylePr();
		if (ret == null) {
			ret = new TblStylePrTAP();
		}
		return ret;
	}

	/**
	 * An absent itcMac counts as 0; every sizing rule and loop bound that depends on the cell
	 * count goes through this method.
	 */
	private int get_itcMacValue() {
        return (this.get_itcMac() == null) ? 0 : this.get_itcMac().intValue();
	}

	/**
	 * The method fills all count slots with defaults first, then overwrites the leading ones with
	 * copies of the old borders. It requires count to be at least rgBrc.length; the only caller
	 * calls it just when the array is shorter than count.
	 */
	private static Borders[] makeNewBorders(Borders rgBrc[], int count) {
		Borders ret[] = new Borders[count];
		for (int i = 0; i< ret.length; i++) {
			ret[i] = new Borders();
		}
		for (int i = 0; i< rgBrc.length; i++) {
			ret[i] = rgBrc[i].copy();
		}
		return ret;
	}

	/**
	 * The same scheme as makeNewBorders, for TCs. newSize must not be smaller than tcs.length.
	 */
	private static TC[] makeNewTCs(TC[] tcs, int newSize) {
		TC[] newTC = new TC[newSize];
		for (int i = 0; i < newTC.length; i++) {
			newTC[i] = new TC();
		}
		for (int i = 0; i < tcs.length; i++) {
			newTC[i] = tcs[i].copy();
		}
		return newTC;
	}

	/**
	 * The operand holds one 4-byte value per cell, so count is grpprlSize / 4; for example, 12
	 * bytes update cells 0, 1 and 2. grpprlSize must be the number of data bytes, without the
	 * leading length byte.
	 */
	private void setCellBorderColor(int borderIndex, int grpprlSize, Struct grpprl, int offset) {
		Borders rgBrcCell[] = this.getRgBrcCells();
		// Storing the array before the loop is enough, because the loop changes the same array
		// objects in place.
		this.set_rgBrcCells(rgBrcCell);
		int count = grpprlSize / 4;
		for (int i = 0; i< count; i++) {
			rgBrcCell[i].setBordersColor(borderIndex, grpprl, offset);
			offset += 4;
		}
		return;
	}

	/**
	 * Parses a single BRC at offset and sets it on side sideIdx of the first cell only.
	 */
	private void setCellBorderNewData(Borders rgBrcCell[], int sideIdx, Struct grpprl, int offset) {
		BRC brc = new BRC();
		brc.setNewData(grpprl, offset);
		rgBrcCell[0].setBorder(sideIdx, brc);
		return;
	}

	/**
	 * Uses the same 4-byte-per-cell stride as setCellBorderColor, starting with cell 0.
	 */
	private void setCellBordersType(Struct grpprl, int offset, int grpprlSize) {
		Borders[] rgBrcCell = this.getRgBrcCells();
		this.set_rgBrcCells(rgBrcCell);
		int count = grpprlSize / 4;
		for (int i = 0; i< count; i++) {
			rgBrcCell[i].setBordersType(grpprl, offset);
			offset += 4;
		}

		return;
	}

	// Copy
	public	Object	clone() {
		
		// Hashtable.clone copies only references. The array-valued keys below are therefore
		// replaced with copied arrays, so editing them in the clone does not reach this TAP. Keys
		// not handled below, such as tlp, propRMark, propsRM and tblStylePr, still point to the
		// same objects as in the original.
		TAP tap = new TAP();
		
		@SuppressWarnings("unchecked")
		Hashtable<String, Object> temp = (Hashtable<String, Object>) this.__properties.clone();
		tap.__properties = temp;

		if (this.get_rgdxaCenter() != null)
			tap.set_rgdxaCenter(this.get_rgdxaCenter().clone());

		if (this.get_cellSpacing() != null) {
			// Each row is cloned as well, because cloning only the outer array would leave the
			// rows shared.
			int[][] cellSpacing = this.get_cellSpacing();
			int[][] spacings = new int[cellSpacing.length][];
			for (int i = 0; i < cellSpacing.length ; i++)
				spacings[i] = cellSpacing[i].clone();
			tap.set_cellSpacing(spacings);
		}

		if (this.get_rgBrcTable() != null)
			tap.set_rgBrcTable(this.get_rgBrcTable().copy());

		if (this.get_tblShd() != null)
			tap.set_tblShd(this.get_tblShd().clone());

		if (this.get_cellMar() != null) {
			Margin[] cellMar = this.get_cellMar();
			int length = cellMar.length;
			Margin[] margins = new Margin[length];
			for (int i = 0; i < length ; i++)
				margins[i] = cellMar[i].clone();
			tap.set_cellMar(margins);

		}

		if (this.get_rgBrcCells() != null) {
			Borders[] rgBrcCells = this.get_rgBrcCells();
			int length = rgBrcCells.length;
			Borders[] borders = new Borders[length];
			for (int i = 0; i < length ; i++)
				borders[i] = rgBrcCells[i].copy();
			tap.set_rgBrcCells(borders);
		}

		if (this.get_rgshd() != null) {
			SHD[] rgshd = this.get_rgshd();
			int length = rgshd.length;
			SHD[] shds = new SHD[length];
			for (int i = 0; i < length ; i++)
				shds[i] = rgshd[i].clone();
			tap.set_rgshd(shds);
		}

		if (this.get_tblCellMar() != null)
			tap.set_tblCellMar(this.get_tblCellMar().clone());

		if (this.get_rgtc() != null) {
			TC[] rgtc = this.get_rgtc();
			int length = rgtc.length;
			TC[] tcs = new TC[length];
			for (int i = 0; i < length ; i++)
				tcs[i] = rgtc[i].copy();
			tap.set_rgtc(tcs);
		}

		return tap;
	}

	/**
	 * Treats an absent dxaGapHalf as 0, so the boundary arithmetic in cases 0x0001 and 0x0002
	 * works on a new TAP.
	 */
	public int getDxaGapHalfValue() {
		return (this.get_dxaGapHalf() == null) ? 0 : this.get_dxaGapHalf().intValue();
	}

	/**
	 * Swaps the stored layout: 0 gives 1 and 1 gives 0. An absent value gives 1, and any other
	 * value is reported in debug builds and also gives 1.
	 */
	public int getTableLayout() {
		if (this.get_tblLayout() == null) {
			return 1;
		}

		switch (this.get_tblLayout()) {

			case 0:
				return 1;

			case 1:
				return 0;
				
			default:
				if (JDebug.DEBUG) {
					JDebug.ASSERT(false, "Invalid Value", true);
				}
			return 1;
		}
	}

	public int getTblIndType() {
		return getTableWidthPropertyType(this.get_tblInd_type());
	}

	public int getTblWType() {
		return getTableWidthPropertyType(this.get_tblW_type());
	}

	/**
	 * In debug builds the method asserts that the stored value lies between 0 and 240. It unboxes
	 * tblp_relativeTo, so that value must be present.
	 */
	public int getTblpPr_anchor() {
		if (JDebug.DEBUG) {
			JDebug.ASSERT((this.get_tblp_relativeTo().intValue() >= 0) && (this.get_tblp_relativeTo().intValue() <= 240), "Invalid Value", true);
		}

		return this.get_tblp_relativeTo();
	}

	public int getWAfterType() {
		return getTableWidthPropertyType(this.get_wAfter_type());
	}

	public int getWBeforeType() {
		return getTableWidthPropertyType(this.get_wBefore_type());
	}

	/**
	 * Each get_ accessor casts whatever is stored under its key and returns null when the key is
	 * absent. A value stored under the key with a different type would fail the cast with
	 * ClassCastException.
	 */
	public Integer get_allowOverlap() {
		return (Integer) this.__properties.get("allowOverlap");
	}

	public Integer get_bottomFromText() {
		return (Integer) this.__properties.get("bottomFromText");
	}

	/**
	 * Returns the stored array itself, not a copy, so changes made through it change this TAP.
	 */
	public Margin[] get_cellMar() {
		return (Margin[]) this.__properties.get("cellMar");
	}

	public int[][] get_cellSpacing() {
		return (int[][]) this.__properties.get("cellSpacing");
	}

	public Integer get_dxaGapHalf() {
		return (Integer) this.__properties.get("dxaGapHalf");
	}

	public Integer get_dyaRowHeight() {
		return (Integer) this.__properties.get("dyaRowHeight");
	}

	public Integer get_fBiDi() {
		return (Integer) this.__properties.get("fBiDi");
	}

	public Integer get_fBidiVisual() {
		return (Integer) this.__properties.get("fBidiVisual");
	}

	public Integer get_fCantSplit() {
		return (Integer) this.__properties.get("fCantSplit");
	}

	public Integer get_fHasOldProps() {
		return (Integer) this.__properties.get("fHasOldProps");
	}

	public Integer get_fTableHeader() {
		return (Integer) this.__properties.get("fTableHeader");
	}

	public Integer get_istd() {
		return (Integer) this.__properties.get("istd");
	}

	/**
	 * Cell count of the row; it sets the default size of the per-cell arrays and the loop bounds
	 * in many sprm cases.
	 */
	public Integer get_itcMac() {
		return (Integer) this.__properties.get("itcMac");
	}

	public Integer get_jc() {
		return (Integer) this.__properties.get("jc");
	}

	public Integer get_leftFromText() {
		return (Integer) this.__properties.get("leftFromText");
	}

	public RMark get_propRMark() {
		return (RMark) this.__properties.get("propRMark");
	}

	/**
	 * Snapshot TAP stored by case 0x0068 when old properties are flagged together with a property
	 * revision mark.
	 */
	public TAP get_propsRM() {
		return (TAP) this.__properties.get("propsRM");
	}

	public Borders	[] get_rgBrcCells() {
		return (Borders[]) this.__properties.get("rgBrcCells");
	}

	public Borders get_rgBrcTable() {
		return (Borders) this.__properties.get("rgBrcTable");
	}

	public int[] get_rgdxaCenter() {
		return (int[]) this.__properties.get("rgdxaCenter");
	}

	public SHD[] get_rgshd() {
		return (SHD[]) this.__properties.get("rgshd");
	}

	public TC[] get_rgtc() {
		return (TC[]) this.__properties.get("rgtc");
	}

	public Integer get_rightFromText() {
		return (Integer) this.__properties.get("rightFromText");
	}

	public Margin get_tblCellMar() {
		return (Margin) this.__properties.get("tblCellMar");
	}

	public Integer get_tblInd_type() {
		return (Integer) this.__properties.get("tblInd_type");
	}

	public Integer get_tblInd_w() {
		return (Integer) this.__properties.get("tblInd_w");
	}

	public Integer get_tblLayout() {
		return (Integer) this.__properties.get("tblLayout");
	}

	public SHD get_tblShd() {
		return (SHD) this.__properties.get("tblShd");
	}

	public Integer get_tblStyleColBandSize() {
		return (Integer) this.__properties.get("tblStyleColBandSize");
	}

	public TblStylePrTAP get_tblStylePr() {
		return (TblStylePrTAP) this.__properties.get("tblStylePr");
	}

	public Integer get_tblStyleRowBandSize() {
		return (Integer) this.__properties.get("tblStyleRowBandSize");
	}

	public Integer get_tblW_type() {
		return (Integer) this.__properties.get("tblW_type");
	}

	public Integer get_tblW_w() {
		return (Integer) this.__properties.get("tblW_w");
	}

	public Integer get_tblp_horz() {
		return (Integer) this.__properties.get("tblp_horz");
	}

	public Integer get_tblp_relativeTo() {
		return (Integer) this.__properties.get("tblp_relativeTo");
	}

	public Integer get_tblp_vert() {
		return (Integer) this.__properties.get("tblp_vert");
	}

	public TLP get_tlp() {
		return (TLP) this.__properties.get("tlp");
	}

	public Integer get_topFromText() {
		return (Integer) this.__properties.get("topFromText");
	}

	public Integer get_wAfter_type() {
		return (Integer) this.__properties.get("wAfter_type");
	}

	public Integer get_wAfter_w() {
		return (Integer) this.__properties.get("wAfter_w");
	}

	public Integer get_wBefore_type() {
		return (Integer) this.__properties.get("wBefore_type");
	}

	public Integer get_wBefore_w() {
		return (Integer) this.__properties.get("wBefore_w");
	}

	public boolean isBidiVisual() {
		return Util.isONOrOFF(this.get_fBidiVisual());
	}

	public boolean isCantSplit() {
		return Util.isONOrOFF(this.get_fCantSplit());
	}

	/** 줄을 감싸는 경우의 속성값을 비교한다. */
	public boolean isEqualTblp(TAP tap) {
		// Each of the seven wrap-related properties must be either absent on both sides, or
		// present on both with the same int value. For example, leftFromText of 100 here and null
		// in tap returns false, while null on both sides moves on to the next property.
		if ((this.get_leftFromText() != null) || (tap.get_leftFromText() != null)) {
			if ((this.get_leftFromText() == null) || (tap.get_leftFromText() == null)) {
				return false;
			}
			// intValue() is compared because != on two Integer objects would compare references
			// rather than numbers.
			if (this.get_leftFromText().intValue() != tap.get_leftFromText().intValue()) {
				return false;
			}
		}

		if ((this.get_rightFromText() != null) || (tap.get_rightFromText() != null)) {
			if ((this.get_rightFromText() == null) || (tap.get_rightFromText() == null)) {
				return false;
			}

			if (this.get_rightFromText().intValue() != tap.get_rightFromText().intValue()) {
				return false;
			}
		}

		if ((this.get_topFromText() != null) || (tap.get_topFromText() != null)) {
			if ((this.get_topFromText() == null) || (tap.get_topFromText() == null)) {
				return false;
			}

			if (this.get_topFromText().intValue() != tap.get_topFromText().intValue()) {
				return false;
			}
		}

		if ((this.get_bottomFromText() != null) || (tap.get_bottomFromText() != null)) {
			if ((this.get_bottomFromText() == null) || (tap.get_bottomFromText() == null)) {
				return false;
			}

			if (this.get_bottomFromText().intValue() != tap.get_bottomFromText().intValue()) {
				return false;
			}
		}

		if ((this.get_tblp_relativeTo() != null) || (tap.get_tblp_relativeTo() != null)) {
			if ((this.get_tblp_relativeTo() == null) || (tap.get_tblp_relativeTo() == null)) {
				return false;
			}

			if (this.get_tblp_relativeTo().intValue() != tap.get_tblp_relativeTo().intValue()) {
				return false;
			}
		}

		if ((this.get_tblp_horz() != null) || (tap.get_tblp_horz() != null)) {
			if ((this.get_tblp_horz() == null) || (tap.get_tblp_horz() == null)) {
				return false;
			}

			if (this.get_tblp_horz().intValue() != tap.get_tblp_horz().intValue()) {
				return false;
			}
		}

		if ((this.get_tblp_vert() != null) || (tap.get_tblp_vert() != null)) {
			if ((this.get_tblp_vert() == null) || (tap.get_tblp_vert() == null)) {
				return false;
			}

			if (this.get_tblp_vert().intValue() != tap.get_tblp_vert().intValue()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns false when the flag is absent, instead of passing null on.
	 */
	public boolean isFHasOldProps() {
		return (this.get_fHasOldProps() != null) ? Util.isONOrOFF(this.get_fHasOldProps().intValue()) : false;
	}

	/**
	 * Returns true only when none of the row-level settings is present: a non-zero wBefore_w or
	 * wAfter_w, cant-split on, any row height, header on, or any cell spacing. A row height stored
	 * as 0 still counts as present, while widths of 0 do not.
	 */
	public boolean isInvalidTrPr() {
		if ((this.get_wBefore_w() != null) && (this.get_wBefore_w().intValue() != 0))
			return false;

		if ((this.get_wAfter_w() != null) && (this.get_wAfter_w().intValue() != 0))
			return false;

		if ((this.get_fCantSplit() != null) && (this.isCantSplit() == true))
			return false;

		if (this.get_dyaRowHeight() != null)
			return false;

		if ((this.get_fTableHeader() != null) && (this.isTblHeader() == true))
			return false;

		if (this.get_cellSpacing() != null)
			return false;

		return true;
	}

	/**
	 * Returns false when no property revision mark is stored. Otherwise the result depends on
	 * CHP.isEffectEtc applied to the mark's fRMark.
	 */
	public boolean isPropRMark() {
		return (this.get_propRMark() != null) ? CHP.isEffectEtc(this.get_propRMark().getFRMark().intValue()) : false;
	}

	public boolean isTblHeader() {
		return Util.isONOrOFF(this.get_fTableHeader());
	}

	/**
	 * Only whether each of the eight properties is present matters, not its value. allowOverlap
	 * counts here even though isEqualTblp does not compare it.
	 */
	public boolean isTextWrappingAround() {
		if (	(this.get_leftFromText() != null) || (this.get_rightFromText() != null) ||
			(this.get_topFromText() != null) || (this.get_bottomFromText() != null) ||
			(this.get_tblp_relativeTo() != null) || (this.get_tblp_horz() != null) || (this.get_tblp_vert() != null) || (this.get_allowOverlap() != null)) {

			return true;
		}

		return false;
	}

	/** Revision 된 Property을 제거하고 현재 상태를 유지 시킨다.  */
	public void keepTrackingProperties() {
		// Builds a fresh table holding only tblW_type, tblW_w, rgdxaCenter, itcMac, tlp, rgtc,
		// propRMark and propsRM, so every other property is dropped. The kept values are moved by
		// reference and are not copied.
		TAP new_tap = new TAP();

		if (this.get_tblW_type() != null)
			new_tap.set_tblW_type(this.get_tblW_type());
		if (this.get_tblW_w() != null)
			new_tap.set_tblW_w(this.get_tblW_w());
		if (this.get_rgdxaCenter() != null)
			new_tap.set_rgdxaCenter(this.get_rgdxaCenter());
        if (this.get_itcMac() != null)
            new_tap.set_itcMac(this.get_itcMac());
        if (this.get_tlp() != null)
            new_tap.set_tlp(this.get_tlp());
        if (this.get_rgtc() != null)
            new_tap.set_rgtc(this.get_rgtc());
        if (this.get_propRMark() != null)
            new_tap.set_propRMark(this.get_propRMark());
        if (this.get_propsRM() != null)
            new_tap.set_propsRM(this.get_propsRM());

        // Replaces the table in one step, so a TAP that shared the old table through setData keeps
        // the old entries.
        this.__properties = new_tap.__properties;

		return;
	}

	/** 다른 TAP 의 속성값을 설정한다. */
	public void setData(TAP tap) {
		// After this call both TAPs use the same Hashtable, so a set_ call on either one is seen
		// through the other. Use clone for an independent copy.
		this.__properties = tap.__properties;
	}

	/**
	 * Every setter boxes its value and replaces any earlier value under its key, without range
	 * checks.
	 */
	public void set_allowOverlap(int allowOverlap) {
		this.__properties.put("allowOverlap", new Integer(allowOverlap));
	}

	public void set_bottomFromText(int bottomFromText) {
		this.__properties.put("bottomFromText", new Integer(bottomFromText));
	}

	/**
	 * Array setters store the caller's array itself, so later edits to that array change this TAP.
	 */
	public void set_cellMar(Margin[] cellMar) {
		this.__properties.put("cellMar", cellMar);
	}

	public void set_cellSpacing(int[][] cellSpacing) {
		this.__properties.put("cellSpacing", cellSpacing);
	}

	public void set_dxaGapHalf(int dxaGapHalf) {
		this.__properties.put("dxaGapHalf", new Integer(dxaGapHalf));
	}

	public void set_dyaRowHeight(int dyaRowHeight) {
		this.__properties.put("dyaRowHeight", new Integer(dyaRowHeight));
	}

	public void set_fBiDi(int fBiDi) {
		this.__properties.put("fBiDi", new Integer(fBiDi));
	}

	public void set_fBidiVisual(int fBidiVisual) {
		this.__properties.put("fBidiVisual", new Integer(fBidiVisual));
	}

	public void set_fCantSplit(int fCantSplit) {
		this.__properties.put("fCantSplit", new Integer(fCantSplit));
	}

	public void set_fHasOldProps(int fHasOldProps) {
		this.__properties.put("fHasOldProps", fHasOldProps);
	}

	public void set_fTableHeader(int fTableHeader) {
		this.__properties.put("fTableHeader", new Integer(fTableHeader));
	}

	public void set_istd(int istd) {
		this.__properties.put("istd", new Integer(istd));
	}

	/**
	 * Changing itcMac does not resize any stored array. The TC and cell-border helpers grow their
	 * arrays on the next access, but cell margins and shading keep their current length.
	 */
	public void set_itcMac(int itcMac) {
		this.__properties.put("itcMac", new Integer(itcMac));
	}

	public void set_jc(int jc) {
		this.__properties.put("jc", new Integer(jc));
	}

	public void set_leftFromText(int leftFromText) {
		this.__properties.put("leftFromText", new Integer(leftFromText));
	}

	public void set_propRMark(RMark propRMark) {
		this.__properties.put("propRMark", propRMark);
	}

	public void set_propsRM(TAP propsRM) {
		this.__properties.put("propsRM", propsRM);
	}

	public void set_rgBrcCells(Borders[] rgBrcCells) {
		this.__properties.put("rgBrcCells", rgBrcCells);
	}

	public void set_rgBrcTable(Borders rgBrcTable) {
		this.__properties.put("rgBrcTable", rgBrcTable);
	}

	public void set_rgdxaCenter(int rgdxaCenter[]) {
		this.__properties.put("rgdxaCenter", rgdxaCenter);
	}

	public void set_rgshd(SHD[] rgshd) {
		this.__properties.put("rgshd", rgshd);
	}

	public void set_rgtc(TC[] rgtc) {
		this.__properties.put("rgtc", rgtc);
	}

	public void set_rightFromText(int rightFromText) {
		this.__properties.put("rightFromText", new Integer(rightFromText));
	}

	public void set_tblCellMar(Margin tblCellMar) {
		this.__properties.put("tblCellMar", tblCellMar);
	}

	public void set_tblInd_type(int tblInd_type) {
		this.__properties.put("tblInd_type", new Integer(tblInd_type));
	}

	public void set_tblInd_w(int tblInd_w) {
		this.__properties.put("tblInd_w", new Integer(tblInd_w));
	}

	public void set_tblLayout(int tblLayout) {
		this.__properties.put("tblLayout", new Integer(tblLayout));
	}

	public void set_tblShd(SHD tblShd) {
		this.__properties.put("tblShd", tblShd);
	}

	public void set_tblStyleColBandSize(int tblStyleColBandSize) {
		this.__properties.put("tblStyleColBandSize", new Integer(tblStyleColBandSize));
	}

	public void set_tblStylePr(TblStylePrTAP tblStylePr) {
		this.__properties.put("tblStylePr", tblStylePr);
	}

	public void set_tblStyleRowBandSize(int tblStyleRowBandSize) {
		this.__properties.put("tblStyleRowBandSize", new Integer(tblStyleRowBandSize));
	}

	public void set_tblW_type(int tblW_type) {
		this.__properties.put("tblW_type", new Integer(tblW_type));
	}

	public void set_tblW_w(int tblW_w) {
		this.__properties.put("tblW_w", new Integer(tblW_w));
	}

	public void set_tblp_horz(int tblp_horz) {
		this.__properties.put("tblp_horz", new Integer(tblp_horz));
	}

	public void set_tblp_relativeTo(int tblp_relativeTo) {
		this.__properties.put("tblp_relativeTo", new Integer(tblp_relativeTo));
	}

	public void set_tblp_vert(int tblp_vert) {
		this.__properties.put("tblp_vert", new Integer(tblp_vert));
	}

	public void set_tlp(TLP tlp) {
		this.__properties.put("tlp", tlp);
	}

	public void set_topFromText(int topFromText) {
		this.__properties.put("topFromText", new Integer(topFromText));
	}

	public void set_wAfter_type(int wAfter_type) {
		this.__properties.put("wAfter_type", new Integer(wAfter_type));
	}

	public void set_wAfter_w(int wAfter_w) {
		this.__properties.put("wAfter_w", new Integer(wAfter_w));
	}

	public void set_wBefore_type(int wBefore_type) {
		this.__properties.put("wBefore_type", new Integer(wBefore_type));
	}

	public void set_wBefore_w(int wBefore_w) {
		this.__properties.put("wBefore_w", new Integer(wBefore_w));
	}

	/** 표 sprm 하나를 적용하고 피연산자의 크기를 돌려준다. */
	public	int	uncompressTAPXOpCode(int sprm, Struct grpprl, int offset, WordDoc wdoc) {
		// offset points at the operand, just after the sprm code. len collects the operand size
		// only for cases that read a length byte; fixed-size operands get their size from spra at
		// the end.
		int len = 0;

		// Only sprms with the value 5 in bits 10 to 12 are decoded. For example, 0x5400 & 0x1c00 =
		// 0x1400, and 0x1400 >> 10 = 5. The low nine bits, 0x000 in that example, choose the case,
		// and spra is the top three bits, here (0x5400 & 0xe000) >> 13 = 2.
		if (5 == ((sprm & 0x1c00) >> 10)) {
			int spra = (0xe000 & sprm) >> 13;
			switch (sprm & 0x01ff) {

				// sprmTJc
				case 0x0000:
					// jc is read here as a signed 16-bit value; case 0x008a writes the same
					// property as unsigned.
					this.set_jc(grpprl.getINT16At(offset));
					if (JDebug.DUMP)
						System.out.println("jc: " + this.get_jc().intValue());
					break;

				// sprmTDxaLeft
				case 0x0001: {
					// Moves every boundary by the same delta so that rgdxaCenter[0] + dxaGapHalf
					// equals dxaLeft. For example, a boundary of 100 with a gap of 50 and dxaLeft
					// of 200 gives a delta of 50, so boundary 0 becomes 150 and 150 + 50 = 200.
					// The dump prints the delta, not dxaLeft.
					int dxaLeft = grpprl.getINT16At(offset);
					offset += 2;

					int[] rgdxaCenter_new = this.getRgDxaCenter();
					int delta = dxaLeft - (rgdxaCenter_new[0] + this.getDxaGapHalfValue());
					// The loop covers the itcMac + 1 boundaries but stops at the array's 65
					// entries.
					for (int i = 0; i < this.get_itcMacValue() + 1 && i < rgdxaCenter_new.length; i++) {
						rgdxaCenter_new[i] += delta;
					}
					this.set_rgdxaCenter(rgdxaCenter_new);
					if (JDebug.DUMP)
						System.out.println("dxaLeft: " + delta);
				}
				break;

				// sprmTDxaGapHalf
				case 0x0002: {
					int dxaGapHalf_new = grpprl.getINT16At(offset);
					int[] rgdxaCenter_new = this.getRgDxaCenter();
					// Shifts boundary 0 by the old gap minus the new one, so that rgdxaCenter[0] +
					// gap stays the same. For example, 100 with an old gap of 50 and a new gap of
					// 80 becomes 70, and 70 + 80 = 150 = 100 + 50.
					rgdxaCenter_new[0] += this.getDxaGapHalfValue() - dxaGapHalf_new;
					this.set_rgdxaCenter(rgdxaCenter_new);
					// Must come after the line above, which still needs the old gap from
					// getDxaGapHalfValue.
					this.set_dxaGapHalf(dxaGapHalf_new);
					if (JDebug.DUMP) 
						System.out.println("dxaGapHalfNew: " + dxaGapHalf_new + "  rgdxaCenter[0]: " + rgdxaCenter_new[0]);
				}
				break;

				// sprmTFCantSplit
				case 0x0003:
					this.set_fCantSplit(grpprl.getINT8At(offset));
					if (JDebug.DUMP)
						System.out.println("fCantSplit: " + this.get_fCantSplit().intValue());
					break;

				// sprmTTableHeader
				case 0x0004:
					this.set_fTableHeader(grpprl.getINT8At(offset));
					if (JDebug.DUMP)
						System.out.println("fTableHeader: " + this.get_fTableHeader().intValue());
					break;

				// table borders, 4 bytes each, at most 6
				case 0x0005: {
					// len counts the length byte as well as the data, so (len - 1) / 4 is the data
					// size divided by 4. For example, 24 bytes give 6 borders, and 28 bytes would
					// give 7, which is capped at 6 with the extra bytes skipped.
					len += 1;
					len += grpprl.getUINT8At(offset);
					offset++;
					Borders rgBrcTable_new = this.getRgBrcTable();
					int max_nBrcHoriz = (len - 1) / 4;

					if (max_nBrcHoriz > 6) {
						max_nBrcHoriz = 6;
					}

					for (int i = 0; i < max_nBrcHoriz; i++) {
						rgBrcTable_new.setBrcSideBorder(i, grpprl, offset);
						offset += 4;
					}
					this.set_rgBrcTable(rgBrcTable_new);
				}
				break;

				// variable-length operand, skipped
				case 0x0006:
					// The length byte is read only to size the skip; nothing is stored.
					len += 1;
					len += grpprl.getUINT8At(offset);
					break;

				// sprmTDyaRowHeight
				case 0x0007:
					if (JDebug.DUMP)
						System.out.println("dyaRowHeight: " + grpprl.getINT16At(offset));
					this.set_dyaRowHeight(grpprl.getINT16At(offset));
					 break;

				// table definition
				case 0x0008: {
					// Operand layout: a 16-bit byte count, a 1-byte cell count, itcMac + 1 signed
					// 16-bit boundaries, then 20-byte TCs. len becomes byteSize + 1.
					int byteSize  = grpprl.getUINT16At(offset);
					offset       += 2; 
					len          += 1 + byteSize;

					// 1-byte number of cell
					int[] rgdxaCenter_new = this.getRgDxaCenter();
					int itcMac_new       = grpprl.getUINT8At(offset);
					// itcMac is stored before getRgTC and getRgBrcCells are called below, so those
					// arrays are sized or grown to the new count.
					this.set_itcMac(itcMac_new);
					offset++;

					// Boundaries past the 65-entry array are not stored, but offset still moves 2
					// bytes for each one, so the TCs are read from the right place.
					for (int i = 0; i < this.get_itcMacValue() + 1; i++) {
						if (i < rgdxaCenter_new.length) {
							rgdxaCenter_new[i] = grpprl.getINT16At(offset);
						}
						offset += 2;
					}

					this.set_rgdxaCenter(rgdxaCenter_new);

					// array of 20-bytes TC's
					TC[]        tcs        = this.getRgTC();
					Borders[] rgBrcCells = this.getRgBrcCells();

					if (byteSize > (this.get_itcMacValue() + 1) * 2) {
						// The boundary bytes are taken off before dividing by 20. For example,
						// with itcMac 3 and byteSize 69: (69 - 8) / 20 = 3 TCs; the cell-count
						// byte falls away in the integer division.
						int TCCount = (byteSize - ((this.get_itcMacValue() + 1) * 2)) / 20;
						// Caps the count so it cannot go past either array.
						TCCount = Math.min(TCCount, Math.min(tcs.length, rgBrcCells.length));
						for (int i = 0; i < TCCount; i++) {

							tcs[i].setData(grpprl, offset);

							// Copies each TC's four borders into the cell border sides 0 to 3, so
							// rgBrcCells matches the TCs just read.
							rgBrcCells[i].setBorder(0, tcs[i].get_brcTop());
							rgBrcCells[i].setBorder(1, tcs[i].get_brcLeft());
							rgBrcCells[i].setBorder(2, tcs[i].get_brcBottom());
							rgBrcCells[i].setBorder(3, tcs[i].get_brcRight());

							offset += 20;
						}
					}

					this.set_rgtc(tcs);
					this.set_rgBrcCells(rgBrcCells);
				}
				break;

				// cell shading, 2 bytes each
				case 0x0009: {
					// Each shading takes 2 bytes, so a length byte of 6 updates cells 0, 1 and 2,
					// each read at offset + i * 2.
					len += 1;
					len += grpprl.getUINT8At(offset);
					offset++;

					SHD[] rgshd_new = this.getCellSHD();
					int max_nShds = (len - 1) / 2;  // Number of (2-byte) SHDOperand

					for (int i = 0; i < max_nShds;i++) {
						rgshd_new[i].setData(grpprl, offset + i * 2);
					}

					this.set_rgshd(rgshd_new);
				}
				break;

				// sprmTTlp
				case 0x000a: {
					// Reuses the stored TLP when there is one, so setData overwrites it in place.
					TLP tlp_new = this.getTLP();
					tlp_new.setData(grpprl, offset);
					this.set_tlp(tlp_new);
				}
				break;

				// sprmTFBiDi
				case 0x000b:
					// Read as unsigned 16-bit, unlike the 8-bit flags of cases 0x0003 and 0x0004.
					this.set_fBiDi(grpprl.getUINT16At(offset));
					if (JDebug.DUMP)
						System.out.println("fBiDi: " + this.get_fBiDi().intValue());
					break;

				// This case together with 0x000e, 0x000f, 0x0010, 0x0011, 0x001e and 0x001f fills
				// the wrap properties that isEqualTblp compares and isTextWrappingAround detects.
				case 0x000d:
					this.set_tblp_relativeTo(grpprl.getUINT8At(offset));
					if (JDebug.DUMP)
						System.out.println( "table position relative to: " + grpprl.getUINT8At(offset) );
					break;

				case 0x000e:
					this.set_tblp_horz(grpprl.getINT16At(offset));
					if (JDebug.DUMP)
						System.out.println("table position - horz: " + grpprl.getINT16At(offset));
					break;

				case 0x000f:
					this.set_tblp_vert(grpprl.getINT16At(offset));
					if (JDebug.DUMP)
						System.out.println("table position - vert: " + grpprl.getINT16At(offset));
					break;

				case 0x0010:
					this.set_leftFromText(grpprl.getINT16At(offset));
					if (JDebug.DUMP)
						System.out.println("leftFromText: " + grpprl.getINT16At(offset));
					break;

				case 0x0011:
					this.set_topFromText(grpprl.getINT16At(offset));
					break;

				// cell shading, 10 bytes each
				case 0x0012: {
					// Each shading takes 10 bytes: a length byte of 30 updates cells 0, 1 and 2
					// through SHD.setNewData. Case 0x0070 repeats this layout.
					len += 1;
					len += grpprl.getUINT8At(offset);
					offset++;

					SHD[] rgshd_new = this.getCellSHD();

					int max_nShds = (len - 1) / 10;  // Number of (10-byte) SHDOperand

					for (int i = 0; i < max_nShds; i++) {
						rgshd_new[i].setNewData(grpprl, offset + i * 10);
					}

					this.set_rgshd(rgshd_new);
				}
				break;

				// table borders, 8 bytes each
				case 0x0013: {
					// Each border takes 8 bytes, so the count is (len - 1) / 8; unlike case
					// 0x0005, the count is not capped at 6. The + 1 on offset below skips the
					// length byte.
					len += 1 + grpprl.getUINT8At(offset);
					Borders rgBrcTable_new = this.getRgBrcTable();

					int  nBrcBord = (len - 1) / 8;  // Number of (8-byte) borders

					offset += 1;

					for (int i = 0; i < nBrcBord;i++) {
						rgBrcTable_new.setNewBrcSideBorder(i,grpprl,offset);
						offset += 8;
					}

					this.set_rgBrcTable(rgBrcTable_new);
				}
				break;

				// sprmTTableWidth
				case 0x0014:
					// One unsigned type byte at offset, then a signed 16-bit width at offset + 1.
					// getTblWType later maps the type. Cases 0x0017, 0x0018 and 0x0061 use the
					// same 3-byte layout.
					this.set_tblW_type(grpprl.getUINT8At(offset));
					this.set_tblW_w(grpprl.getINT16At(offset + 1));
					break;

				// table layout
				case 0x0015:
					// Stored as read; getTableLayout swaps 0 and 1 when the value is read back.
					this.set_tblLayout(grpprl.getUINT8At(offset));
					break;

				// variable-length operand, skipped
				case 0x0016:
					len += 1 + grpprl.getUINT8At(offset);
					break;

				// sprmTWidthBefore
				case 0x0017:
					this.set_wBefore_type(grpprl.getUINT8At(offset));
					this.set_wBefore_w(grpprl.getINT16At(offset + 1));
					break;

				// sprmTWidthAfter
				case 0x0018:
					this.set_wAfter_type(grpprl.getUINT8At(offset));
					this.set_wAfter_w(grpprl.getINT16At(offset + 1));
					break;

				// top cell border colors
				case 0x001a:
					// len holds only the data size when setCellBorderColor is called, and the
					// length byte is added afterwards. For example, a length byte of 16 colors
					// four cells and returns 17.
					len += grpprl.getUINT8At(offset);

					this.setCellBorderColor(0, len, grpprl, offset + 1);

					len += 1;
					break;

				// left cell border colors
				case 0x001b:
					len += grpprl.getUINT8At(offset);

					this.setCellBorderColor(1, len, grpprl, offset + 1);

					len += 1;
					break;

				// bottom cell border colors
				case 0x001c:
					len += grpprl.getUINT8At(offset);

					this.setCellBorderColor(2, len, grpprl, offset + 1);

					len += 1;
					break;

				// right cell border colors
				case 0x001d:
					len += grpprl.getUINT8At(offset);

					this.setCellBorderColor(3, len, grpprl, offset + 1);

					len += 1;
					break;

				// 감싸돌기가 지정되어 있을 때 표 오른쪽과 텍스트 사이의 간격
				case 0x001e:
					this.set_rightFromText(grpprl.getINT16At(offset));
					if (JDebug.DUMP)
						System.out.println("rightFromText: " + grpprl.getINT16At(offset));
					break;

				// 감싸돌기가 지정되어 있을 때 표 아래와 텍스트 사이의 간격
				case 0x001f:
					this.set_bottomFromText(grpprl.getINT16At(offset));
					break;

				// borders for a range of cells
				case 0x0020: {
					// Reads the first cell, the limit and a side mask as signed bytes at offset +
					// 1 to offset + 3, then the border data at offset + 4. Offset is not moved
					// inside the loop, so every cell in [itcFirst, itcLim) gets the same border on
					// each selected side.
					len += grpprl.getUINT8At(offset) + 1;
					if ((this.get_itcMacValue() > 0) && (wdoc.getPAP().get_fTtp() != null)) {
						Borders[] rgBrcCells_new = this.getRgBrcCells();
						int itcFirst = grpprl.getINT8At(offset + 1);
						int itcLim   = grpprl.getINT8At(offset + 2);
						int setBrcs  = grpprl.getINT8At(offset + 3);
						offset += 4;
						for (int i = itcFirst; i < itcLim; i++) {

							//(rgBrcCells[0] : TOP),  (rgBrcCells[1] : LEFT),  (rgBrcCells[2] : BOTTOM),  (rgBrcCells[3] : RIGHT)

							if ((setBrcs & 0x08) != 0) {
								rgBrcCells_new[i].setBrcSideBorder(3, grpprl, offset);
							}
							if ((setBrcs & 0x04) != 0) {
								rgBrcCells_new[i].setBrcSideBorder(2, grpprl, offset);
							}
							if ((setBrcs & 0x02) != 0) {
								rgBrcCells_new[i].setBrcSideBorder(1, grpprl, offset);
							}
							if ((setBrcs & 0x01) != 0) {
								rgBrcCells_new[i].setBrcSideBorder(0, grpprl, offset);
							}

							if ((setBrcs & 0x20) != 0) {
								rgBrcCells_new[i].setBrcSideBorder(7, grpprl, offset);
							}
							if ((setBrcs & 0x10) != 0) {
								rgBrcCells_new[i].setBrcSideBorder(6, grpprl, offset);
							}
						}

						this.set_rgBrcCells(rgBrcCells_new);
					}
				}
				break;

				// insert cells
				case 0x0021: {
					if ((this.get_itcMacValue() > 0) && (wdoc.getPAP().get_fTtp() != null)) {
						int[] rgdxaCenter_new   = this.getRgDxaCenter();
						int itcFirst              = grpprl.getINT8At(offset);
						int insertCount           = grpprl.getINT8At(offset + 1);
						// The boundaries from itcFirst up to itcMac move right by insertCount, and
						// the gap they leave is filled with the single 16-bit position at offset +
						// 2. For example, with itcMac 3, itcFirst 1 and 2 inserted, boundaries 1
						// to 3 move to 3 to 5, boundaries 1 and 2 get the new position, and itcMac
						// becomes 5.
						int newCells              = this.get_itcMacValue() - itcFirst + 1;
						// Negative values or a result past the array end leave the properties
						// unchanged; break exits the switch, and the operand size still comes from
						// spra.
						if ((itcFirst < 0) || (insertCount < 0) || (newCells < 0)
								|| (itcFirst + insertCount + newCells > rgdxaCenter_new.length)) {
							break;
						}
						int[] rgdxaCenter_backup = new int[newCells];

						System.arraycopy(rgdxaCenter_new, itcFirst, rgdxaCenter_backup, 0, newCells);
						System.arraycopy(rgdxaCenter_backup, 0, rgdxaCenter_new, itcFirst + insertCount, newCells);

						// set the positions of the inserted cells
						for (int i = 0; i < insertCount; i++) {
							rgdxaCenter_new[itcFirst + i] = grpprl.getINT16At(offset + 2);
						}
						this.set_rgdxaCenter(rgdxaCenter_new);
						this.set_itcMac(this.get_itcMacValue() + insertCount);
					}
				}
				break;

				// position of the first cell boundary
				case 0x0022: {
					int[] rgdxaCenter_new = this.getRgDxaCenter();

					// Sets boundary 0 alone; case 0x0001 instead moves every boundary.
					rgdxaCenter_new[0] = grpprl.getINT16At(offset);
					this.set_rgdxaCenter(rgdxaCenter_new);
				}
				break;

				// cell width from the cell boundaries
				case 0x0023:
					if ((this.get_itcMacValue() > 0) && (wdoc.getPAP().get_fTtp() != null)) {
						int[] rgdxaCenter_new = this.getRgDxaCenter();

						int itcFirst   = grpprl.getUINT8At(offset);
						offset += 1;
						int itcLim     = grpprl.getUINT8At(offset);
						offset += 1;
						// Only boundary itcLim moves, to the itcFirst boundary plus the given
						// width, and TC itcFirst gets that width with type 3. For example,
						// boundary 1 at 1000 with a width of 500 sets boundary 2 to 1500 and TC
						// 1's width to 500.
						rgdxaCenter_new[itcLim] = grpprl.getINT16At(offset) + rgdxaCenter_new[itcFirst];

						this.set_rgdxaCenter(rgdxaCenter_new);

						TC[] rgtc_new = this.getRgTC();
						rgtc_new[itcFirst].set_w(rgdxaCenter_new[itcLim] - rgdxaCenter_new[itcFirst]);
						rgtc_new[itcFirst].set_w_type((short) 0x0003);
						this.set_rgtc(rgtc_new);
					}
					break;

				// merge cells
				case 0x0024: {
					// The first cell of the range is marked first-merged and the rest are marked
					// merged; for example, 2 to 5 marks cell 2 as first and cells 3 and 4 as
					// merged.
					int itcFirst = grpprl.getINT8At(offset);
					offset += 1;
					int itcLim   = grpprl.getINT8At(offset);
					TC[] rgtc_new = this.getRgTC();
					rgtc_new[itcFirst].set_fFirstMerged((short) 0x0001);
					for (int i = itcFirst + 1; i < itcLim;i++) {
						rgtc_new[i].set_fMerged((short) 0x0001);
					}
					this.set_rgtc(rgtc_new);
				}
				break;

				// split cells
				case 0x0025: {
					//1-byte start CX, 1-byte limit CX
					int itcFirst = grpprl.getINT8At(offset);
					offset += 1;
					int itcLim   = grpprl.getINT8At(offset);
					// Clears both merge flags on every cell in [itcFirst, itcLim).
					TC[] rgtc_new = this.getRgTC();
					for (int i = itcFirst; i < itcLim;i++) {
						rgtc_new[i].set_fFirstMerged((short) 0x0000);
						rgtc_new[i].set_fMerged((short) 0x0000);
					}
					this.set_rgtc(rgtc_new);
				}
				break;

				case 0x0026:
					// Like any value a case puts in len, this 5 survives only when spra is 6;
					// otherwise the size from spra replaces it.
					len += 5;
					break;

				// same shading for a range of cells
				case 0x0027: {
					SHD[] rgshd_new = this.getCellSHD();

					int itcFirst = grpprl.getINT8At(offset);
					offset += 1;
					int itcLim   = grpprl.getINT8At(offset);
					offset += 1;

					// Offset stays on the one shading, so every cell in the range gets the same
					// value.
					for (int i = itcFirst; i < itcLim;i++) {
						rgshd_new[i].setData(grpprl, offset);
					}

					this.set_rgshd(rgshd_new);
				}
			 	break;

				// same shading for the odd cells of a range
				case 0x0028: {
					SHD[] rgshd_new = this.getCellSHD();

					int itcFirst = grpprl.getINT8At(offset);
					offset += 1;
					int itcLim   = grpprl.getINT8At(offset);
					offset += 1;

					for (int i = itcFirst; i < itcLim;i++) {
						// i / 2 differs from (i + 1) / 2 only for odd i: 3 gives 1 against 2,
						// while 2 gives 1 against 1. Only odd cells in the range are shaded.
						if ((i / 2)  != ((i + 1) / 2)) {
							rgshd_new[i].setData(grpprl, offset);
						}
					}
					this.set_rgshd(rgshd_new);
				}
				break;

				case 0x0029: {
					// 이 TC의 텍스트 방향 설정,
					// 1-byte grfbrc
					TC[] rgtc_new = this.getRgTC();   // TC[itcMac]
					int grfbrc     = grpprl.getINT8At(offset);
					offset += 1;

					// The same three flags go to every cell from 0 to itcMac - 1, whatever cell
					// the operand names. For example, a grfbrc of 5 sets fVertical to 1, fBackward
					// to 0 and fRotateFont to 1.
					for (int i = 0; i < this.get_itcMacValue(); i++) {
						//    bit 0  fVertical : Text should be displayed facing East Asian
						//	rotated view. 1 = true; 0 = false
						//    bit 1  fBackward : Text should be displayed mirrored about the
						//	x-asis. 1 = true; 0 =  false
						//    bit 2  fRotateFont : Text, drawn vertically, should be rotated.
						//	0 = rotate characters clockwise 90 degrees
						//	1 = rotate characters counter-clockwise 90 degrees
						rgtc_new[i].set_fVertical((short) (grfbrc & 0x0001));
						rgtc_new[i].set_fBackward((short) ((grfbrc & 0x0002) >> 1));
						rgtc_new[i].set_fRotateFont((short) ((grfbrc & 0x0004) >> 2));
					}
					this.set_rgtc(rgtc_new);
				}
				break;

				// Accepted without changing any property; the operand size comes from spra.
				case 0x002a:
				case 0x0069:
				case 0x0079:
				break;

				// vertical merge of a cell
				case 0x002b: {
					// The cell index is at offset + 1 and the merge code at offset + 2. 0 clears
					// both flags, 1 sets only fVertMerge, and 2 sets fVertMerge and fVertRestart.
					len += grpprl.getUINT8At(offset) + 1;
					offset++;
					int first = grpprl.getINT8At(offset);
					offset++;
					TC[] rgtc_new = this.getRgTC();

					switch (grpprl.getINT8At(offset)) {

						case 0:
							rgtc_new[first].set_fVertMerge((short) 0x0000);
							rgtc_new[first].set_fVertRestart((short) 0x0000);
							break;

						case 1:
							rgtc_new[first].set_fVertMerge((short) 0x0001);
							rgtc_new[first].set_fVertRestart((short) 0x0000);
							break;

						case 2:
							rgtc_new[first].set_fVertMerge((short) 0x0001);
							rgtc_new[first].set_fVertRestart((short) 0x0001);
							break;

						default:
							if (JDebug.DEBUG)
								JDebug.ASSERT(false, "Invalid Value", true);
							break;
					}
					this.set_rgtc(rgtc_new);
				}
				break;

				// vertical alignment for a range of cells
				case 0x002c:
					len += grpprl.getUINT8At(offset) + 1;
					offset++;
					// The first cell, limit and alignment are read as unsigned bytes, and the
					// alignment is set on every TC in the range.
					if ((this.get_itcMacValue() > 0) && (wdoc.getPAP().get_fTtp() != null)) {
						TC[] rgtc_new = this.getRgTC();     // TC[] , array of TC's for this table
						int itc_first = grpprl.getUINT8At(offset);
						offset += 1;
						int itc_lim   = grpprl.getUINT8At(offset);
						offset += 1;
						int vAlign    = grpprl.getUINT8At(offset);
						for (int i = itc_first; i < itc_lim;i++) {
							if (i>=rgtc_new.length) {
								System.out.println();
							}
							rgtc_new[i].set_vertAlign((short) vAlign);
						}
						this.set_rgtc(rgtc_new);
					}
					break;

				// borders for a range of cells, 8 bytes each
				case 0x002f: {
					len += grpprl.getUINT8At(offset) + 1;
					Borders[] rgBrcCells_new = this.getRgBrcCells();

					int itcFirst = grpprl.getINT8At(offset + 1);
					int itcLim   = grpprl.getINT8At(offset + 2);
					int brcType  = grpprl.getINT8At(offset + 3);
					offset += 4;

					// A new BRC is parsed for each cell, but the same data at offset is used each
					// time; that cell's selected sides all share the one BRC object. The mask bits
					// map to sides as in case 0x0020.
					for (int i = itcFirst; i < itcLim; i++) {
						BRC brc = new BRC();
						brc.setNewData(grpprl, offset);

						//(rgBrcCells[0] : TOP),  (rgBrcCells[1] : LEFT),  (rgBrcCells[2] : BOTTOM),  (rgBrcCells[3] : RIGHT)

						if ((brcType & 0x08) != 0) {
							rgBrcCells_new[i].setBorder(3, brc);
						}
						if ((brcType & 0x04) != 0) {
							rgBrcCells_new[i].setBorder(2, brc);
						}
						if ((brcType & 0x02) != 0) {
							rgBrcCells_new[i].setBorder(1, brc);
						}

						if ((brcType & 0x01) != 0) {
							rgBrcCells_new[i].setBorder(0, brc);
						}
						if ((brcType & 0x20) != 0) {
							rgBrcCells_new[i].setBorder(7, brc);
						}
						if ((brcType & 0x10) != 0) {
							rgBrcCells_new[i].setBorder(6, brc);
						}
					}

					this.set_rgBrcCells(rgBrcCells_new);
				}
				break;

				// variable-length operand, skipped
				case 0x0031:
					len += 1 + grpprl.getUINT8At(offset);
					break;

				// one cell margin for a range of cells
				case 0x0032: {
					int cb = grpprl.getUINT8At(offset);
					len += 1 + cb;
					offset++;
					if (JDebug.DEBUG) {
						// Debug builds expect 6 data bytes: the first cell, the limit, a side
						// mask, then the MarginSide.
						JDebug.ASSERT(cb == 6, "cell margin을 다르게 설정해야 하겠네요.", true);
					}
					Margin[] cellMar_new = this.getCellMar();
					int itcFirst = grpprl.getINT8At(offset);
					offset += 1;
					int itcLim   = grpprl.getINT8At(offset);
					offset += 1;
					int itcMac   = this.get_itcMacValue();
					// If the range is wider than itcMac, the limit is cut to itcMac. For example,
					// with itcMac 4, first 0 and limit 255, the limit becomes 4.
					if (itcMac < itcLim - itcFirst) {
						itcLim = itcMac;
					}
					int setBrcs  = grpprl.getINT8At(offset);
					offset += 1;
					MarginSide ms = new MarginSide(grpprl, offset);
					// One MarginSide object is shared by every selected side of every cell in the
					// range. Mask bits 0x01, 0x02, 0x04 and 0x08 select top, left, bottom and
					// right.
					for (int itc = itcFirst; itc < itcLim; itc++) {
						if ((setBrcs & 0x08) != 0) {
							cellMar_new[itc].set_right(ms);
						}
						if ((setBrcs & 0x04) != 0) {
							cellMar_new[itc].set_bottom(ms);
						}
						if ((setBrcs & 0x02) != 0) {
							cellMar_new[itc].set_left(ms);
						}
						if ((setBrcs & 0x01) != 0) {
							cellMar_new[itc].set_top(ms);
						}
					}
					this.set_cellMar(cellMar_new);
				}
				break;

				// cell spacing for a range of cells
				case 0x0033: {
					len += grpprl.getUINT8At(offset) + 1;
					offset++;
					int[][] cellSpacing_new = this.getCellSpacing();

					int itcFirst = grpprl.getINT8At(offset);
					offset += 1;
					int itcLim   = grpprl.getINT8At(offset);
					offset += 1;
					int setBrcs  = grpprl.getUINT8At(offset);
					// Skips the mask byte and the byte after it, so the unsigned 16-bit value is
					// read 4 bytes past the first cell field.
					offset += 2;
					int ftsLim   = grpprl.getUINT16At(offset);

					// The same value goes into each selected side of each cell. For example, a
					// mask of 0x0F sets all four sides.
					for (int i = itcFirst; i < itcLim; i++) {
						    // (cellSpacing[0] : TOP), (cellSpacing[1] : LEFT), (cellSpacing[2]: BOTTOM),  (cellSpacing[3] : RIGHT)

						    if ((setBrcs & 0x08) != 0) {
						    	cellSpacing_new[i][3] = ftsLim;
						    }

						    if ((setBrcs & 0x04) != 0) {
						    	cellSpacing_new[i][2] = ftsLim;
						    }

						    if ((setBrcs & 0x02) != 0) {
						    	cellSpacing_new[i][1] = ftsLim;
						    }

						    if ((setBrcs & 0x01) != 0) {
						    	cellSpacing_new[i][0] = ftsLim;
						    }
					}

					this.set_cellSpacing(cellSpacing_new);
				}
				break;

				// default cell margins of the table
				case 0x0034: {
					len += grpprl.getUINT8At(offset) + 1;
					offset++;
					Margin tblCellMar_new = this.getTblCellMar();
					int itcFirst = grpprl.getINT8At(offset);
					offset += 1;
					int itcLim   = grpprl.getINT8At(offset);
					offset += 1;
					int setBrcs  = grpprl.getINT8At(offset);
					offset += 1;
					MarginSide ms = new MarginSide();
					ms.setData(grpprl, offset);
					// The single table margin gets the same sides set on every pass, so the range
					// only decides whether the assignments happen at all: an empty range changes
					// nothing.
					for (int itc = itcFirst; itc < itcLim; itc++) {
						if ((setBrcs & 0x08) != 0) {
							tblCellMar_new.set_right(ms);
						}
						if ((setBrcs & 0x04) != 0) {
							tblCellMar_new.set_bottom(ms);
						}
						if ((setBrcs & 0x02) != 0) {
							tblCellMar_new.set_left(ms);
						}
						if ((setBrcs & 0x01) != 0) {
							tblCellMar_new.set_top(ms);
						}
					}
					this.set_tblCellMar(tblCellMar_new);
				}
				break;

				// cell width for a range of cells
				case 0x0035: {
					len += grpprl.getUINT8At(offset) + 1;
					offset++;
					// Sets the same width type and unsigned 16-bit width on every TC in the range,
					// and only when itcMac is above zero and fTtp is set.
					if ((this.get_itcMacValue() > 0) && (wdoc.getPAP().get_fTtp() != null)) {
						int itcFirst = grpprl.getUINT8At(offset);
						offset += 1;
						int itcLim   = grpprl.getUINT8At(offset);
						offset += 1;
						int ftsWidth = grpprl.getINT8At(offset);
						offset += 1;
						int wWidth   = grpprl.getUINT16At(offset);
						TC[] rgtc_new = this.getRgTC();
						for (int i = itcFirst;i < itcLim;i++) {
							    rgtc_new[i].set_w_type((short) ftsWidth);
							    rgtc_new[i].set_w(wWidth);
						}
						this.set_rgtc(rgtc_new);
					}
				}
				break;

				case 0x003a:
					// When old properties and an effective revision mark are both present, the
					// table is cut down to the tracked keys first. istd is set afterwards, so it
					// is kept.
					if (this.isFHasOldProps() == true) {
						if (this.isPropRMark() == true) {
							this.keepTrackingProperties();
						}
					}
					this.set_istd(grpprl.getUINT16At(offset));
					if (JDebug.DUMP) {
						System.out.println("istd: " + this.get_istd());
					}
					break;

				// cell margins for a range of cells, 3 bytes each
				case 0x003e: {
					len += grpprl.getUINT8At(offset) + 1;
					offset++;
					Margin[] cellMar_new = this.getCellMar();  // Margin[]
					int itcFirst = grpprl.getUINT8At(offset);
					offset += 1;
					int itcLim   = grpprl.getUINT8At(offset);
					offset += 1;
					int setBrcs  = grpprl.getUINT8At(offset);
					offset += 1;
					// Each cell reads its own 3-byte MarginSide, so a range of 0 to 2 uses 6 bytes
					// after the mask.
					for (int itc = itcFirst; itc < itcLim; itc++) {
						MarginSide ms = new MarginSide();
						ms.setData(grpprl, offset);
						offset += 3;

						if ((setBrcs & 0x08) != 0) {
							cellMar_new[itc].set_right(ms);
						}
						if ((setBrcs & 0x04) != 0) {
							cellMar_new[itc].set_bottom(ms);
						}
						if ((setBrcs & 0x02) != 0) {
							cellMar_new[itc].set_left(ms);
						}
						if ((setBrcs & 0x01) != 0) {
							cellMar_new[itc].set_top(ms);
						}
					}
					this.set_cellMar(cellMar_new);
				}
				break;

				// table shading
				case 0x0060: {
					len += grpprl.getUINT8At(offset) + 1;
					SHD tblShd_new = this.getTblSHD();
					// offset + 1 skips the length byte already counted in len.
					tblShd_new.setNewData(grpprl, offset + 1);
					this.set_tblShd(tblShd_new);
				}
				break;

				// table indent
				case 0x0061:
					this.set_tblInd_type(grpprl.getUINT8At(offset));
					this.set_tblInd_w(grpprl.getINT16At(offset + 1));
					break;

				// cell border types
				case 0x0062:
					// Handled like the border color cases: the call gets the data size, and the
					// length byte is added afterwards.
					len += grpprl.getUINT8At(offset);

					this.setCellBordersType(grpprl, offset + 1, len);

					len += 1;
					break;

				case 0x0064:
					this.set_fBidiVisual(grpprl.getUINT16At(offset));
					if (JDebug.DUMP) {
						System.out.println("fBidiVisual: " + this.get_fBidiVisual().intValue());
					}
					break;

				case 0x0065:
					// Once stored, allowOverlap makes isTextWrappingAround true whatever its
					// value.
					this.set_allowOverlap(grpprl.getINT8At(offset));
					if (JDebug.DUMP) {
						System.out.println("allow overlap: " + grpprl.getINT8At(offset));
					}
					break;

				case 0x0066:
					// The value is only printed; no property is set.
					if (JDebug.DUMP) {
						System.out.println(grpprl.getUINT8At(offset));
					}
					break;

				// property revision mark
				case 0x0067: {
					// The length byte is read here as a signed 8-bit value, unlike the unsigned
					// reads in other cases.
					len += grpprl.getINT8At(offset) + 1;
					RMark prop_rm = this.getMakedPropMark();
					prop_rm.setData(grpprl, offset + 1);     // [0] 는 이미 읽었었다.
					this.set_propRMark(prop_rm);
					if (JDebug.DUMP) {
						System.out.println(prop_rm.toString("PropRMark"));
					}
				}
				break;

				case 0x0068:
					// The flag is stored before the snapshot is taken, so propsRM includes it. The
					// snapshot is taken only when propRMark is already present, as after an
					// earlier case 0x0067; isPropRMark is false without one.
					this.set_fHasOldProps(grpprl.getUINT8At(offset));
					if (this.isFHasOldProps() == true) {
						if (this.isPropRMark() == true) {
							this.set_propsRM((TAP) this.clone());
						}
					}
					if (JDebug.DUMP) {
						System.out.println("fHasOldProps: " + this.get_fHasOldProps());
					}
					break;

				// table style conditional properties
				case 0x006a: {
					// cb counts a 16-bit type at offset and cb - 2 bytes of conditional
					// properties, which are passed to TblStylePrTAP with wdoc.
					int cb = grpprl.getUINT8At(offset);
					len += cb + 1;
					offset++;
					if (JDebug.DUMP) {
						System.out.println("tblStylePr의 table 속성들~~~~~~~~~~~ : " + cb);
						System.out.println("type : " + Integer.toHexString(grpprl.getINT16At(offset)));
					}
					TblStylePrTAP tblStylePr_new = this.getTblStylePr();
					tblStylePr_new.setTblStylePr(grpprl.getINT16At(offset), grpprl, offset + 2, cb - 2, wdoc);
					this.set_tblStylePr(tblStylePr_new);
				}
				break;

				// cell shading, 10 bytes each
				case 0x0070: {
					// The same 10-byte shading layout as case 0x0012.
					len += 1;
					len += grpprl.getUINT8At(offset);
					offset++;

					SHD[] rgshd_new = this.getCellSHD();

					int max_nShds = (len - 1) / 10;  // Number of (10-byte) SHDOperand

					for (int i = 0; i < max_nShds; i++) {
						rgshd_new[i].setNewData(grpprl, offset + i * 10);
					}

					this.set_rgshd(rgshd_new);
				}
				break;

				// variable-length operand, skipped
				case 0x0071:
					len += 1 + grpprl.getUINT8At(offset);
					break;

				case 0x007c:
					if (JDebug.DUMP) {
						System.out.println("cellNoWrapStyle ???: " + grpprl.getUINT8At(offset));
					}
					break;

				// border of the first cell, side 0
				case 0x007f: {
					// Cases 0x007f to 0x0086 each set one side of cell 0 only, with side numbers
					// in the order 0, 2, 1, 3, 4, 5, 6, 7. getRgBrcCells creates at least one
					// entry when none are stored.
					len += grpprl.getUINT8At(offset) + 1;
					Borders[] rgBrcCells_new = this.getRgBrcCells();
					this.setCellBorderNewData(rgBrcCells_new, 0, grpprl, offset + 1);
					this.set_rgBrcCells(rgBrcCells_new);
				}
				break;

				// border of the first cell, side 2
				case 0x0080: {
					len += grpprl.getUINT8At(offset) + 1;
					Borders[] rgBrcCells_new = this.getRgBrcCells();
					this.setCellBorderNewData(rgBrcCells_new, 2, grpprl, offset + 1);
					this.set_rgBrcCells(rgBrcCells_new);
				}
				break;

				// border of the first cell, side 1
				case 0x0081: {
					len += grpprl.getUINT8At(offset) + 1;
					Borders[] rgBrcCells_new = this.getRgBrcCells();
					this.setCellBorderNewData(rgBrcCells_new, 1, grpprl, offset + 1);
					this.set_rgBrcCells(rgBrcCells_new);
				}
				break;

				// border of the first cell, side 3
				case 0x0082: {
					len += grpprl.getUINT8At(offset) + 1;
					Borders[] rgBrcCells_new = this.getRgBrcCells();
					this.setCellBorderNewData(rgBrcCells_new, 3, grpprl, offset + 1);
					this.set_rgBrcCells(rgBrcCells_new);
				}
				break;

				// border of the first cell, side 4
				case 0x0083: {
					len += grpprl.getUINT8At(offset) + 1;
					Borders[] rgBrcCells_new = this.getRgBrcCells();
					this.setCellBorderNewData(rgBrcCells_new, 4, grpprl, offset + 1);
					this.set_rgBrcCells(rgBrcCells_new);
				}
				break;

				// border of the first cell, side 5
				case 0x0084: {
					len += grpprl.getUINT8At(offset) + 1;
					Borders[] rgBrcCells_new = this.getRgBrcCells();
					this.setCellBorderNewData(rgBrcCells_new, 5, grpprl, offset + 1);
					this.set_rgBrcCells(rgBrcCells_new);
				}
				break;

				// border of the first cell, side 6
				case 0x0085: {
					len += grpprl.getUINT8At(offset) + 1;
					Borders[] rgBrcCells_new = this.getRgBrcCells();
					this.setCellBorderNewData(rgBrcCells_new, 6, grpprl, offset + 1);
					this.set_rgBrcCells(rgBrcCells_new);
				}
				break;

				// border of the first cell, side 7
				case 0x0086: {
					len += grpprl.getUINT8At(offset) + 1;
					Borders[] rgBrcCells_new = this.getRgBrcCells();
					this.setCellBorderNewData(rgBrcCells_new, 7, grpprl, offset + 1);
					this.set_rgBrcCells(rgBrcCells_new);
				}
				break;

				// shading of the first cell
				case 0x0087: {
					// Only cell 0's shading is set from the data after the length byte.
					len += grpprl.getUINT8At(offset) + 1;
					SHD[] rgshd_new = this.getCellSHD();
					rgshd_new[0].setNewData(grpprl, offset + 1);
					this.set_rgshd(rgshd_new);
				}
				break;

				case 0x0088:
					this.set_tblStyleRowBandSize(grpprl.getUINT8At(offset));
					if (JDebug.DUMP) {
						System.out.println("tblStyleRowBandSize: " + this.get_tblStyleRowBandSize().intValue());
					}
					break;

				case 0x0089:
					this.set_tblStyleColBandSize(grpprl.getUINT8At(offset));
					if (JDebug.DUMP) {
						System.out.println("tblStyleColBandSize: " + this.get_tblStyleColBandSize().intValue());
					}
					break;

				case 0x008a:
					// jc read as unsigned 16-bit, in contrast to case 0x0000.
					this.set_jc(grpprl.getUINT16At(offset));
					if (JDebug.DUMP) {
						System.out.println("jc(row align): " + this.get_jc());
					}
					break;

				default:
					// Unknown codes change no property. The length byte is read only when spra is
					// 6, so the operand can still be skipped.
					if (JDebug.DEBUG)
						JDebug.NOTIFY("Table\uc758 \uc0c8\ub85c\uc6b4 \uc18d\uc131\uc774 \uc788\ub124\uc694.------------------------------------------------------------------------------------");

					// variable-length operand: 1-byte length followed by the data
					if (spra == 0x06) {
						len += grpprl.getUINT8At(offset) + 1;
					}
					break;
			}

			// When spra is 6, the collected len, which is the length byte plus the data, is
			// returned. For example, in 0xD608, (0xD608 & 0xe000) >> 13 = 6. For any other spra,
			// the fixed size from WordDoc.getSpraOperandSize replaces whatever the case left in
			// len.
			if (spra == 0x06) {
				return len;
			}

			len = WordDoc.getSpraOperandSize(spra);
		}

		// Sprms outside value 5 in bits 10 to 12 return 0 and change nothing.
		return len;
	}

	/**
	 * Starts with an empty table, so every get_ accessor returns null until its setter has been
	 * called.
	 */
	public	TAP() {
		this.__properties = new Hashtable<String, Object>();
	}
}
