/*
 * Collects section properties in a map keyed by field name. updateSEP decodes a grpprl and passes
 * each section sprm to apply, which stores one entry per recognized sprm. A later sprm overwrites
 * an earlier one with the same key. Getters return null for anything that no sprm set. Derived
 * getters map raw codes to WordML indexes, and the is...Pr and is... checks use those nulls to
 * decide whether a whole element has anything to write. setData lets a SEP start from another's
 * values before updateSEP applies its own.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.HashMap;
import java.util.Map;

/**
 * Section properties (SEP), built by applying a section's grpprl (the sprms of group 4 in its
 * SEPX) to the defaults. As in PAP and CHP, a property that no sprm set stays absent (null) and
 * the WordML section then keeps its own default.
 */
public class SEP {

	/**
	 * Values are Integer for scalar sprms, int[] for column widths and spacing, BRC for borders,
	 * and a SEP plus an RMark for a property revision.
	 */
	private Map<String, Object> __properties = new HashMap<String, Object>();

	public SEP() {
	}

	private Integer getInt(String key) {
		return (Integer) __properties.get(key);
	}

	private void putInt(String key, int v) {
		__properties.put(key, Integer.valueOf(v));
	}

	/**
	 * True only for a value that is set and nonzero; an absent property counts as off.
	 */
	private static boolean on(Integer v) {
		return v != null && v.intValue() != 0;
	}

	/** Takes over all properties of the other SEP (a shallow copy). */
	public void setData(SEP sep) {
		// The new map holds the same value objects, not copies of them. Passing null or this
		// leaves the properties unchanged.
		if (sep != null && sep != this) {
			__properties = new HashMap<String, Object>(sep.__properties);
		}
	}

	/**
	 * Applies the sprms of a SEPX grpprl of len bytes. Sprms of other groups and unknown section
	 * sprms are skipped by their operand size.
	 */
	public void updateSEP(Struct s, int len) {
		// Starts at offset 0 of s, so s must hold only the grpprl. A trailing single byte is
		// ignored, because a sprm code needs two bytes.
		int pos = 0;
		while (pos + 2 <= len) {
			int sprm = s.getUINT16At(pos);
			pos += 2;
			// spra is bits 13 to 15 of the code and decides the operand size. The value 6 means a
			// variable operand whose size is the byte right after the code.
			int spra = (sprm & 0xE000) >> 13;
			int size;
			if (spra == 6) {
				size = s.getUINT8At(pos);
				pos += 1;
			} else {
				size = WordDoc.getSpraOperandSize(spra);
			}
			// Bits 10 to 12 give the sprm group, and only group 4 is applied. Example: 0x3009 has
			// spra 1, group 4 and ispmd 0x09, so it reaches the bkc case. pos still advances by
			// size for every sprm, which keeps the walk aligned past the sprms it skips.
			if (((sprm & 0x1C00) >> 10) == 4) {
				apply(sprm & 0x01FF, s, pos, size);
			}
			pos += size;
		}
	}

	/**
	 * Each case reads its operand with that field's own width and sign. An ispmd without a case is
	 * ignored.
	 */
	private void apply(int ispmd, Struct s, int pos, int size) {
		switch (ispmd) {
		case 0x00:
			putInt("cnsPgn", s.getINT8At(pos));
			break;
		case 0x01:
			putInt("iHeadingPgn", s.getINT8At(pos));
			break;
		case 0x05:
			putInt("fEvenlySpaced", s.getINT8At(pos));
			break;
		case 0x06:
			putInt("fUnlocked", s.getINT8At(pos));
			break;
		case 0x07:
			putInt("dmBinFirst", s.getUINT16At(pos));
			break;
		case 0x08:
			putInt("dmBinOther", s.getUINT16At(pos));
			break;
		case 0x09:
			putInt("bkc", s.getINT8At(pos));
			break;
		case 0x0A:
			putInt("fTitlePage", s.getINT8At(pos));
			break;
		case 0x0B:
			putInt("ccolM1", s.getINT16At(pos));
			break;
		case 0x0C:
			putInt("dxaColumns", s.getINT16At(pos));
			break;
		case 0x0E:
			putInt("nfcPgn", s.getINT8At(pos));
			break;
		case 0x11:
			putInt("fPgnRestart", s.getINT8At(pos));
			break;
		case 0x12:
			putInt("fEndnote", s.getINT8At(pos));
			break;
		case 0x13:
			putInt("lnc", s.getINT8At(pos));
			break;
		case 0x15:
			putInt("nLnnMod", s.getUINT16At(pos));
			break;
		case 0x16:
			putInt("dxaLnn", s.getINT16At(pos));
			break;
		case 0x17:
			putInt("dyaHdrTop", s.getUINT16At(pos));
			break;
		case 0x18:
			putInt("dyaHdrBottom", s.getUINT16At(pos));
			break;
		case 0x19:
			putInt("fLBetween", s.getINT8At(pos));
			break;
		case 0x1A:
			putInt("vjc", s.getINT8At(pos));
			break;
		case 0x1B:
			putInt("lnnMin", s.getINT16At(pos));
			break;
		case 0x1C:
			putInt("pgnStart", s.getUINT16At(pos));
			break;
		case 0x1D:
			putInt("dmOrientPage", s.getINT8At(pos));
			break;
		case 0x1F:
			putInt("xaPage", s.getUINT16At(pos));
			break;
		case 0x20:
			putInt("yaPage", s.getUINT16At(pos));
			break;
		case 0x21:
			putInt("dxaLeft", s.getUINT16At(pos));
			break;
		case 0x22:
			putInt("dxaRight", s.getUINT16At(pos));
			break;
		case 0x23:
			putInt("dyaTop", s.getINT16At(pos));
			break;
		case 0x24:
			putInt("dyaBottom", s.getINT16At(pos));
			break;
		case 0x25:
			putInt("dzaGutter", s.getUINT16At(pos));
			break;
		case 0x26:
			putInt("dmPaperReq", s.getUINT16At(pos));
			break;
		case 0x28:
			putInt("fBiDi", s.getINT8At(pos));
			break;
		case 0x2A:
			putInt("fRtlGutter", s.getINT8At(pos));
			break;
		case 0x2F:
			putInt("pgbProp", s.getUINT16At(pos));
			break;
		case 0x30:
			// The only 32-bit operand among the scalar cases.
			putInt("dxtCharSpace", (int) s.getINT32At(pos));
			break;
		case 0x31:
			putInt("dyaLinePitch", s.getINT16At(pos));
			break;
		case 0x32:
			putInt("clm", s.getUINT16At(pos));
			break;
		case 0x33:
			putInt("wTextFlow", s.getUINT16At(pos));
			break;
		case 0x3B:
			putInt("fpc", s.getINT8At(pos));
			break;
		case 0x3C:
			putInt("rncFtn", s.getINT8At(pos));
			break;
		case 0x3D:
			putInt("epc", s.getINT8At(pos));
			break;
		case 0x3E:
			putInt("rncEdn", s.getINT8At(pos));
			break;
		case 0x3F:
			putInt("nFtn", s.getUINT16At(pos));
			break;
		case 0x40:
			putInt("nfcFtnRef", s.getUINT16At(pos));
			break;
		case 0x41:
			putInt("nEdn", s.getUINT16At(pos));
			break;
		case 0x42:
			putInt("nfcEdnRef", s.getUINT16At(pos));
			break;
		// Column data is kept as pairs in one array: entry 2i is the width of column i and entry
		// 2i+1 is the spacing after it.
		case 0x03: // sprmSDxaColWidth: column index, width
		case 0x04: { // sprmSDxaColSpacing: column index, spacing
			int index = s.getUINT8At(pos);
			int[] ws = get_dxaColumnWidthSpacing();
			// The array grows to fit the pair for index, with at least two entries. Example: index
			// 2 needs 6 entries, so a 4-entry array is copied into a new 6-entry one whose new
			// slots are zero.
			int need = (index + 1) * 2;
			if (ws == null || ws.length < need) {
				int[] n = new int[Math.max(need, 2)];
				if (ws != null)
					System.arraycopy(ws, 0, n, 0, ws.length);
				ws = n;
			} else {
				// An array that is already large enough is cloned before the write. SEPs copied
				// through setData share the array, and writing in place would change the SEP it
				// came from.
				ws = ws.clone();
			}
			ws[index * 2 + (ispmd == 0x03 ? 0 : 1)] = s.getINT16At(pos + 1);
			__properties.put("dxaColumnWidthSpacing", ws);
			// The first column's width is also kept on its own under dxaColumnWidth.
			if (ispmd == 0x03 && index == 0)
				putInt("dxaColumnWidth", s.getINT16At(pos + 1));
			break;
		}
		case 0x27: { // sprmSPropRMark: the old properties are those before this sprm
			// Snapshots the properties set so far, so sprms that follow in the grpprl do not alter
			// the recorded old state. The snapshot shares its value objects with this SEP.
			SEP old = new SEP();
			old.setData(this);
			RMark mark = new RMark();
			mark.setData(s, pos);
			__properties.put("propsRM", old);
			__properties.put("propRMark", mark);
			break;
		}
		// ispmd minus the first code of its range picks the key from BRC_KEYS. The older codes
		// read a BRC with setData and the newer ones with setNewData, but both write the same
		// keys, so whichever sprm comes later wins.
		case 0x2B: // sprmSBrcTop80 .. sprmSBrcRight80 (4-byte BRC80)
		case 0x2C:
		case 0x2D:
		case 0x2E: {
			BRC brc = new BRC();
			brc.setData(s, pos);
			__properties.put(BRC_KEYS[ispmd - 0x2B], brc);
			break;
		}
		case 0x34: // sprmSBrcTop .. sprmSBrcRight (8-byte BRC)
		case 0x35:
		case 0x36:
		case 0x37: {
			BRC brc = new BRC();
			brc.setNewData(s, pos);
			__properties.put(BRC_KEYS[ispmd - 0x34], brc);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Order top, left, bottom, right, matching the order of the border sprm codes.
	 */
	private static final String[] BRC_KEYS = { "brcTop", "brcLeft", "brcBottom", "brcRight" };

	/**
	 * Each getter returns the stored value as it is, or null when no sprm set it.
	 */
	public Integer get_cnsPgn() {
		return getInt("cnsPgn");
	}

	public Integer get_iHeadingPgn() {
		return getInt("iHeadingPgn");
	}

	public Integer get_fEvenlySpaced() {
		return getInt("fEvenlySpaced");
	}

	public Integer get_fUnlocked() {
		return getInt("fUnlocked");
	}

	public Integer get_dmBinFirst() {
		return getInt("dmBinFirst");
	}

	public Integer get_dmBinOther() {
		return getInt("dmBinOther");
	}

	public Integer get_bkc() {
		return getInt("bkc");
	}

	public Integer get_fTitlePage() {
		return getInt("fTitlePage");
	}

	public Integer get_ccolM1() {
		return getInt("ccolM1");
	}

	public Integer get_dxaColumns() {
		return getInt("dxaColumns");
	}

	public Integer get_nfcPgn() {
		return getInt("nfcPgn");
	}

	public Integer get_fPgnRestart() {
		return getInt("fPgnRestart");
	}

	public Integer get_fEndnote() {
		return getInt("fEndnote");
	}

	public Integer get_lnc() {
		return getInt("lnc");
	}

	public Integer get_nLnnMod() {
		return getInt("nLnnMod");
	}

	public Integer get_dxaLnn() {
		return getInt("dxaLnn");
	}

	public Integer get_dyaHdrTop() {
		return getInt("dyaHdrTop");
	}

	public Integer get_dyaHdrBottom() {
		return getInt("dyaHdrBottom");
	}

	public Integer get_fLBetween() {
		return getInt("fLBetween");
	}

	public Integer get_vjc() {
		return getInt("vjc");
	}

	public Integer get_lnnMin() {
		return getInt("lnnMin");
	}

	public Integer get_pgnStart() {
		return getInt("pgnStart");
	}

	public Integer get_dmOrientPage() {
		return getInt("dmOrientPage");
	}

	public Integer get_xaPage() {
		return getInt("xaPage");
	}

	public Integer get_yaPage() {
		return getInt("yaPage");
	}

	public Integer get_dxaLeft() {
		return getInt("dxaLeft");
	}

	public Integer get_dxaRight() {
		return getInt("dxaRight");
	}

	public Integer get_dyaTop() {
		return getInt("dyaTop");
	}

	public Integer get_dyaBottom() {
		return getInt("dyaBottom");
	}

	public Integer get_dzaGutter() {
		return getInt("dzaGutter");
	}

	public Integer get_dmPaperReq() {
		return getInt("dmPaperReq");
	}

	public Integer get_fBiDi() {
		return getInt("fBiDi");
	}

	public Integer get_fRtlGutter() {
		return getInt("fRtlGutter");
	}

	public Integer get_pgbProp() {
		return getInt("pgbProp");
	}

	public Integer get_dxtCharSpace() {
		return getInt("dxtCharSpace");
	}

	public Integer get_dyaLinePitch() {
		return getInt("dyaLinePitch");
	}

	public Integer get_clm() {
		return getInt("clm");
	}

	public Integer get_wTextFlow() {
		return getInt("wTextFlow");
	}

	public Integer get_fpc() {
		return getInt("fpc");
	}

	public Integer get_rncFtn() {
		return getInt("rncFtn");
	}

	public Integer get_epc() {
		return getInt("epc");
	}

	public Integer get_rncEdn() {
		return getInt("rncEdn");
	}

	public Integer get_nFtn() {
		return getInt("nFtn");
	}

	public Integer get_nfcFtnRef() {
		return getInt("nfcFtnRef");
	}

	public Integer get_nEdn() {
		return getInt("nEdn");
	}

	public Integer get_nfcEdnRef() {
		return getInt("nfcEdnRef");
	}

	public Integer get_dxaColumnWidth() {
		return getInt("dxaColumnWidth");
	}

	/**
	 * Pairs of width and spacing by column index, or null. The array may hold zeros for columns
	 * that no sprm named.
	 */
	public int[] get_dxaColumnWidthSpacing() {
		return (int[]) __properties.get("dxaColumnWidthSpacing");
	}

	public BRC get_brcTop() {
		return (BRC) __properties.get("brcTop");
	}

	public BRC get_brcLeft() {
		return (BRC) __properties.get("brcLeft");
	}

	public BRC get_brcBottom() {
		return (BRC) __properties.get("brcBottom");
	}

	public BRC get_brcRight() {
		return (BRC) __properties.get("brcRight");
	}

	public RMark get_propRMark() {
		return (RMark) __properties.get("propRMark");
	}

	public SEP get_propsRM() {
		return (SEP) __properties.get("propsRM");
	}

	/** The section's properties before the tracked change. */
	public SEP getOriginalSEP() {
		return get_propsRM();
	}

	/**
	 * True only when a revision mark was read and its fRMark is present and nonzero.
	 */
	public boolean isPropRMark() {
		RMark mark = get_propRMark();
		return mark != null && mark.getFRMark() != null && mark.getFRMark().intValue() != 0;
	}

	/** The break type as ISectionValue.TYPE_STR index: bkc 0 continuous, 1 column, 2 page, 3 even, 4 odd. */
	public int get_breakCode() {
		Integer bkc = get_bkc();
		// A missing bkc is treated as 2, which reaches the default and gives 0, as does any value
		// outside 0 to 4. Example: bkc 0 gives 2, and bkc 1 gives 1.
		switch (bkc == null ? 2 : bkc.intValue()) {
		case 0:
			return 2;
		case 1:
			return 1;
		case 3:
			return 3;
		case 4:
			return 4;
		default:
			return 0;
		}
	}

	public int getVAlign() {
		// An absent vjc and a zero vjc both give 0.
		return on(get_vjc()) ? get_vjc().intValue() : 0;
	}

	public int getTextFlow() {
		return on(get_wTextFlow()) ? get_wTextFlow().intValue() : 0;
	}

	/** lnc 0 restarts each page, 1 each section, 2 never: the order of LINE_NUM_RESTART_STR. */
	public int getLnNumType_restart() {
		Integer lnc = get_lnc();
		// An absent lnc, or one outside 0 to 2, falls back to 0.
		return (lnc == null || lnc.intValue() < 0 || lnc.intValue() > 2) ? 0 : lnc.intValue();
	}

	public int get_pgNumType_fmt() {
		Integer nfc = get_nfcPgn();
		return nfc == null ? 0 : nfc.intValue();
	}

	/** 0 portrait, 1 landscape (dmOrientPage 1 and 2). */
	public int get_pgSz_orient() {
		Integer o = get_dmOrientPage();
		// Only dmOrientPage 2 gives 1; 1, an absent value or any other value gives 0.
		return (o != null && o.intValue() == 2) ? 1 : 0;
	}

	public int get_pgSz_code() {
		Integer c = get_dmPaperReq();
		return c == null ? 0 : c.intValue();
	}

	public int get_docGrid_type() {
		Integer c = get_clm();
		// An absent clm, or one outside 0 to 3, falls back to 0.
		return (c == null || c.intValue() < 0 || c.intValue() > 3) ? 0 : c.intValue();
	}

	/** pgbProp bits 0-2: the pages the border goes on (all, first, all but first). */
	public int get_display() {
		Integer p = get_pgbProp();
		// Example: pgbProp 0x23 has low bits 3, which is beyond 2, so it gives 0; 0x21 gives 1.
		int v = p == null ? 0 : p.intValue() & 0x07;
		return v > 2 ? 0 : v;
	}

	/** pgbProp bits 3-4: 0 in front of the text (Z_ORDER_NAME "front"), else behind. */
	public int get_z_odrder() {
		Integer p = get_pgbProp();
		// Example: pgbProp 0x08 gives 0, while an absent pgbProp or 0x20 gives 1.
		return (p == null || (p.intValue() & 0x18) == 0) ? 1 : 0;
	}

	/** pgbProp bits 5-7: 1 measures from the page edge (OFFSET_FROM_NAME "page"), 0 from the text. */
	public int get_offset_from() {
		Integer p = get_pgbProp();
		// Example: pgbProp 0x20 has field value 1 and gives 0; 0x40 (value 2) or an absent pgbProp
		// gives 1.
		return (p != null && ((p.intValue() & 0xE0) >> 5) == 1) ? 0 : 1;
	}

	public boolean isSep() {
		return on(get_fLBetween());
	}

	public boolean isEqualWidth() {
		return on(get_fEvenlySpaced());
	}

	public boolean isFormProt() {
		return on(get_fUnlocked());
	}

	public boolean isNoEndnote() {
		return on(get_fEndnote());
	}

	public boolean isTitlePage() {
		return on(get_fTitlePage());
	}

	public boolean isBiDi() {
		return on(get_fBiDi());
	}

	public boolean isRtlGutter() {
		return on(get_fRtlGutter());
	}

	public boolean isPgNumTypeRestart() {
		return on(get_fPgnRestart());
	}

	/**
	 * The is...Pr checks and the checks like it test only whether a property was set, not its
	 * value, so a sprm that stored 0 still counts.
	 */
	public boolean isPgNumType() {
		return get_nfcPgn() != null || get_iHeadingPgn() != null || isPgNumTypeRestart();
	}

	public boolean isFootnotePr() {
		return get_fpc() != null || get_nfcFtnRef() != null || get_nFtn() != null || get_rncFtn() != null;
	}

	public boolean isEndnotePr() {
		return get_epc() != null || get_nfcEdnRef() != null || get_nEdn() != null || get_rncEdn() != null;
	}

	public boolean isPaperSrc() {
		return get_dmBinFirst() != null || get_dmBinOther() != null;
	}

	public boolean isPageBorder() {
		return get_pgbProp() != null || get_brcTop() != null || get_brcLeft() != null
				|| get_brcBottom() != null || get_brcRight() != null;
	}

	public boolean isdocGrid() {
		return get_clm() != null || get_dyaLinePitch() != null || get_dxtCharSpace() != null;
	}

	public void dump(int index) {
		if (JDebug.DUMP) {
			// Prints the whole map through its toString, so entries appear in the map's own order
			// with their stored keys.
			JDebug.dump_println(1, "SEP " + index + " : " + __properties);
		}
	}
}
