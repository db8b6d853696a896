package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVRCBounds;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.drawing.IShape;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.List;

/**
 * Reads the legacy (VML) drawing of a sheet for its cell notes: each note shape gives the
 * row and column (x:Row, x:Column) and whether it is shown (x:Visible); the text comes from the
 * comments part read before (setCommentDataList).
 */
public class CalcVmlImporter extends XMLPartImporter {

	private static final int TEXT_BOX = 202;

	private final CVSheet sheet;

	private List<CommentData> commentDataList;

	private boolean note;
	private int row = -1;
	private int col = -1;
	private boolean visible;
	/** x:Anchor: left column, its offset in pixels, top row, offset, right column, offset, bottom row, offset. */
	private int[] anchor;
	private final StringBuffer text = new StringBuffer();

	public CalcVmlImporter(XMLPartImporter parent, CachedZipFile zipFile, String path, CVSheet sheet) throws PartNotFoundException {
		super(parent, zipFile, path);
		this.sheet = sheet;
	}

	public void setCommentDataList(List<CommentData> commentDataList) {
		this.commentDataList = commentDataList;
	}

	/** The VML elements come in several namespaces; all of them are handled here. */
	public String getURI() {
		return "urn:schemas-microsoft-com:office:excel";
	}

	public void startElement(String uri, String name, String raw, Attributes atts) throws SAXException {
		trace.push(name);
		context.push(this);
		if (name.equals("ClientData")) {
			note = "Note".equals(atts.getValue("ObjectType"));
			row = -1;
			col = -1;
			visible = false;
			anchor = null;
		}
		text.setLength(0);
	}

	public void characters(char[] buffer, int start, int length) throws SAXException {
		text.append(buffer, start, length);
	}

	public void endElement(String uri, String name, String raw) throws SAXException {
		trace.pop();
		context.pop();
		String value = text.toString().trim();
		if (name.equals("Row") && value.length() > 0) {
			row = Integer.parseInt(value);
		} else if (name.equals("Column") && value.length() > 0) {
			col = Integer.parseInt(value);
		} else if (name.equals("Anchor") && value.length() > 0) {
			String[] parts = value.split(",");
			if (parts.length == 8) {
				try {
					int[] a = new int[8];
					for (int i = 0; i < 8; i++) {
						a[i] = Integer.parseInt(parts[i].trim());
					}
					anchor = a;
				} catch (NumberFormatException e) {
					anchor = null;
				}
			}
		} else if (name.equals("Visible")) {
			visible = true;
		} else if (name.equals("ClientData") && note) {
			addComment();
		}
		text.setLength(0);
	}

	private void addComment() {
		if (commentDataList == null || row < 0 || col < 0) {
			return;
		}
		for (int i = 0; i < commentDataList.size(); i++) {
			CommentData data = commentDataList.get(i);
			if (data.getRow() == row && data.getCol() == col) {
				IShape shape = sheet.create(TEXT_BOX, true, true);
				shape.setClientTextbox(new CVTextObject(data.getComment(), data.getStruns()));
				shape.setBounds(new CVShapeBounds(createBounds()));
				CVComment comment = new CVComment(shape.getShapeID(), row, col, "", shape);
				comment.setDoNotHide(visible);
				sheet.getCommentMgr().addComment(comment);
				return;
			}
		}
	}

	/**
	 * The box of the note from its anchor; offsets in pixels become the 1/1024 column width and
	 * 1/256 row height units of the sheet. Without an anchor the box sits right of the cell, a row
	 * above it, three columns wide and four rows high.
	 */
	private CVRCBounds createBounds() {
		if (anchor == null) {
			int top = Math.max(row - 1, 0);
			return new CVRCBounds(top, 0, col + 1, 0, top + 4, 0, col + 4, 0);
		}
		return new CVRCBounds(anchor[2], rowOffset(anchor[2], anchor[3]), anchor[0], colOffset(anchor[0], anchor[1]),
				anchor[6], rowOffset(anchor[6], anchor[7]), anchor[4], colOffset(anchor[4], anchor[5]));
	}

	private int colOffset(int c, int pixels) {
		int width = (int) sheet.getColInfoMgr().getViewColWidth(c, 1f);
		if (width <= 0) {
			return 0;
		}
		return Math.min(1023, pixels * 1024 / width);
	}

	private int rowOffset(int r, int pixels) {
		int height = sheet.getViewRowHeight(r, 1f);
		if (height <= 0) {
			return 0;
		}
		return Math.min(255, pixels * 256 / height);
	}

	protected TagAction createTagAction(String tag) {
		return null;
	}

	protected void initTagActions() {
	}
}
