/*
 * Collects a shape's text paragraphs and tables into a V_textbox, which goes onto the shape's
 * capsule when the group ends.
 */
package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.ParaAddableDst;
import com.tf.write.filter.xmlmodel.vml.V_textbox;

/**
 * The text of a shape ({\shptxt ...}): its paragraphs go into the text box of the shape's
 * capsule.
 */
public class Dst_SHPTXT extends ParaAddableDst {

	private final IShapeDst shapeDst;
	private final V_textbox textbox = new V_textbox();

	public Dst_SHPTXT(RTFReader reader, IShapeDst shapeDst) {
		super(reader);
		this.shapeDst = shapeDst;
	}

	@Override
	public void close() {
		super.close();
		// Runs after super.close(), so paragraphs flushed while closing still reach the text box
		// before it is attached.
		shapeDst.getShapeCapsule().setTextbox(textbox);
	}

	public void addParagraph() {
		// Paragraphs inside a table go to the table handler, and only the finished table is added,
		// through addTable.
		if (par.isInTbl()) {
			par.handleTblPara();
		} else {
			textbox.addParaLevelElement(par.getPARA());
		}
		par.setPARA(null);
	}

	public void addTable() {
		textbox.addParaLevelElement(par.get_table());
		par.set_table(null);
	}

	public void initParagraph() {
		par.set_borders(null);
	}

	public boolean isHdrFtr() {
		// The text counts as header or footer text only when the shape's destination exists and is
		// itself in a header.
		return shapeDst.getDrawingAddableDst() != null && shapeDst.getDrawingAddableDst().isInHdr();
	}
}
