package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.BRC;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.revision.RevisionInfo;
import com.tf.write.filter.rtf.util.DTTMUtil;
import com.tf.write.filter.xmlmodel.w.StyleTable;
import com.tf.write.filter.xmlmodel.w.W_style;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tcPr;
import com.tf.write.filter.xmlmodel.w.W_trPr;

import java.util.Vector;

/**
 * The properties of the current table row (\trowd ... \row): table properties (TAP), row
 * properties (TRP) and one set of cell properties (TCP) per \cellx, with each cell's right
 * edge. It also keeps the table style (\ts), the row's place (\irow, \lastrow) and a tracked
 * change of the row's properties (\trauth, \trdate, \oldtprops).
 */
public class TablePropertyHandler extends Destination {

	protected TAP tap;
	protected TRP trp;
	protected TCP tcp;

	protected Vector<W_tcPr> cellPrs;
	protected Vector<Integer> cellxs;

	protected RevisionInfo revisionInfo = new RevisionInfo();
	protected W_tblPr old_tblPr = null;
	protected W_trPr old_trPr = null;
	protected Vector<W_tcPr> old_tcPrs = new Vector<W_tcPr>();

	private final boolean nested;
	private StyleTable tblStyle = null;
	private boolean lastRow = false;
	private int rowIndex = 0;

	public TablePropertyHandler(RTFReader reader, BRC brc, boolean nested) {
		super(reader);
		this.nested = nested;
		tap = new TAP(reader, brc);
		trp = new TRP(reader);
		tcp = new TCP(reader, brc);
		init();
	}

	/** starts a row's properties (\trowd) */
	public void init() {
		tap.init();
		trp.init();
		tcp.init();
		cellPrs = new Vector<W_tcPr>();
		cellxs = new Vector<Integer>();
		revisionInfo.init();
		old_tblPr = null;
		old_trPr = null;
		old_tcPrs = new Vector<W_tcPr>();
		lastRow = false;
	}

	public TAP getTap() {
		return tap;
	}

	public TRP getTrp() {
		return trp;
	}

	public Vector<W_tcPr> getCellPrs() {
		return cellPrs;
	}

	public Vector<Integer> getCellxs() {
		return cellxs;
	}

	public RevisionInfo getRevisionInfo() {
		return revisionInfo;
	}

	public W_tblPr getOldTblPr() {
		return old_tblPr;
	}

	public W_trPr getOldTrPr() {
		return old_trPr;
	}

	public Vector<W_tcPr> getOldTcPrs() {
		return old_tcPrs;
	}

	public StyleTable getTblStyle() {
		return tblStyle;
	}

	public boolean isLastRow() {
		return lastRow;
	}

	public boolean isNested() {
		return nested;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void begingroup() {
	}

	public void endgroup() {
	}

	public void open() {
	}

	public void close() {
	}

	public void handleText(String text) {
	}

	public boolean handleControlWord(ControlWord cw) {
		switch (cw.getKey()) {
			case 0x257: // lastrow
				lastRow = true;
				return true;
			case 0x491: // tcelld
				tcp.init();
				return true;
			case 0x2ef: // oldtprops
				getReader().changeDestination(new OldProperties(getReader()));
				return true;
			default:
				return tap.handleControlWord(cw) || trp.handleControlWord(cw) || tcp.handleControlWord(cw);
		}
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		switch (cw.getKey()) {
			case 0xaf: // cellx: the cell's properties end at its right edge
				tcp.makeCompleteProperties();
				cellPrs.add(tcp.get_tcPr());
				cellxs.add(Integer.valueOf(param));
				tcp.init();
				return true;
			case 0x244: // irow
				rowIndex = param;
				return true;
			case 0x4f6: { // ts
				W_style style = getReader().getStyle(param);
				if (style instanceof StyleTable)
					tblStyle = (StyleTable) style;
				return true;
			}
			case 0x4bd: // trauth
				revisionInfo.setRevised(true);
				revisionInfo.setAuthor(getReader().getAuthor(param));
				return true;
			case 0x4d3: // trdate
				revisionInfo.setRevised(true);
				revisionInfo.setCreateDate(DTTMUtil.parseDTTM(param));
				return true;
			default:
				return tap.handleControlWord(cw, param) || trp.handleControlWord(cw, param)
						|| tcp.handleControlWord(cw, param);
		}
	}

	/**
	 * {\*\oldtprops ...}: the row's properties before a tracked change, read by a handler of
	 * their own and kept as the old table, row and cell properties.
	 */
	private class OldProperties extends Destination {

		private final TablePropertyHandler old;

		OldProperties(RTFReader reader) {
			super(reader);
			old = new TablePropertyHandler(reader, new BRC(reader), nested);
		}

		public void begingroup() {
		}

		public void endgroup() {
		}

		public void open() {
		}

		public void close() {
			old.tap.makeCompleteProperties();
			old.trp.makeCompleteProperties();
			old_tblPr = old.tap.getTblPr();
			old_trPr = old.trp.get_trPr() != null ? old.trp.get_trPr() : new W_trPr();
			old_tcPrs = old.cellPrs;
			revisionInfo.setRevised(true);
		}

		public boolean handleControlWord(ControlWord cw) {
			old.handleControlWord(cw);
			return true;
		}

		public boolean handleControlWord(ControlWord cw, int param) {
			old.handleControlWord(cw, param);
			return true;
		}

		public void handleText(String text) {
		}
	}
}
