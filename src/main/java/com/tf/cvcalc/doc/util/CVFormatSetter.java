/*
 * Collects a pending change to cell formats and then writes it into the cells of ranges. The
 * set... calls only fill fields, each value paired with a flag, and they can come in any order
 * before an update... call. updateRange gives updateFormat a clone of each cell's format, in which
 * it changes only the flagged attributes, and then stores in the sheet the index that the format
 * manager returns for the result. The bounds flags, together with each cell's place in the range,
 * decide which border group reaches which side of a cell. clone gives the copy its own border
 * arrays.
 */
package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;

/**
 * A change of cell formats: each set... call says which attributes change (the boolean before
 * each value) and to what; update... applies the change to the cells of ranges. Borders come
 * in seven groups of (color, style): left, top, right and bottom edges of the range, the
 * horizontal and the vertical lines inside it, and the diagonal, plus the diagonal kind.
 */
public class CVFormatSetter implements Cloneable {

	private final CVSheet sheet;

	/**
	 * Taken from the sheet; it supplies the font and format managers and the maximum row and
	 * column.
	 */
	private final CVBook book;

	// number format and protection
	private boolean modFormat;
	private short format;
	private boolean modLocked;
	private boolean locked;
	private boolean modHidden;
	private boolean hidden;

	// alignment
	private boolean modHAlign;
	private int hAlign;
	private boolean modIndent;
	private byte indent;
	private boolean modVAlign;
	private int vAlign;
	private boolean modWrap;
	private boolean wrap;
	private boolean modShrink;
	private boolean shrink;
	private boolean modMerge;
	private boolean merge;
	private boolean modRotate;
	private short rotate;

	// font
	private boolean modFontColor;
	private byte fontColor;
	private boolean modFontName;
	private String fontName;
	private boolean modFontSize;
	private float fontSize;
	private boolean modUnderline;
	private byte underline;
	private boolean modBold;
	private boolean bold;
	private boolean modItalic;
	private boolean italic;
	private boolean modStrike;
	private boolean strike;
	private boolean modScript;
	private boolean superScript;
	private boolean subScript;

	// fill
	private boolean modFillColor;
	private byte fillColor;
	private boolean modPatternColor;
	private byte patternColor;
	private boolean modPatternType;
	private byte patternType;

	/** Border groups: left, top, right, bottom, inside horizontal, inside vertical, diagonal. */
	private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3, INSIDE_H = 4, INSIDE_V = 5, DIAG = 6;
	/**
	 * Indexed by the group constants; a group's color and style are written only while its flag
	 * here is true.
	 */
	private boolean[] modBorder = new boolean[7];
	private byte[] borderColor = new byte[7];
	private byte[] borderStyle = new byte[7];
	private boolean modDiagGrbit;
	private byte diagGrbit;

	/** Which edges of each cell count as edges of the range (all of them with setUpdateBounds). */
	private boolean updateLeftBounds;
	private boolean updateTopBounds;
	private boolean updateRightBounds;
	private boolean updateBottomBounds;

	public CVFormatSetter(CVSheet sheet) {
		this.sheet = sheet;
		this.book = sheet.getBook();
	}

	public Object clone() {
		try {
			// super.clone shares arrays with the original, so they are cloned here; without this,
			// a setBorder on the copy would also change this setter.
			CVFormatSetter copy = (CVFormatSetter) super.clone();
			copy.modBorder = modBorder.clone();
			copy.borderColor = borderColor.clone();
			copy.borderStyle = borderStyle.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- what changes

	public void setFormatStr(short format) {
		// The flag is always set, so once this is called every later update writes this number
		// format.
		this.modFormat = true;
		this.format = format;
	}

	public void setProtect(boolean modLocked, boolean locked, boolean modHidden, boolean hidden) {
		// Each set... call replaces all of its flags, so a later setProtect(false, ...) drops an
		// earlier locking change.
		this.modLocked = modLocked;
		this.locked = locked;
		this.modHidden = modHidden;
		this.hidden = hidden;
	}

	public void setAlignment(boolean modHAlign, int hAlign, boolean modIndent, byte indent, boolean modVAlign, int vAlign,
			boolean modMerge, boolean merge, boolean modWrap, boolean wrap, boolean modShrink, boolean shrink, boolean modRotate,
			short rotate) {
		this.modHAlign = modHAlign;
		this.hAlign = hAlign;
		this.modIndent = modIndent;
		this.indent = indent;
		this.modVAlign = modVAlign;
		this.vAlign = vAlign;
		this.modWrap = modWrap;
		this.wrap = wrap;
		this.modShrink = modShrink;
		this.shrink = shrink;
		this.modMerge = modMerge;
		this.merge = merge;
		this.modRotate = modRotate;
		this.rotate = rotate;
	}

	public void setFont(boolean modColor, byte color, boolean modName, String name, boolean modSize, float size,
			boolean modUnderline, byte underline, boolean modBold, boolean bold, boolean modItalic, boolean italic,
			boolean modStrike, boolean strike, boolean modScript, boolean superScript, boolean subScript) {
		this.modFontColor = modColor;
		this.fontColor = color;
		this.modFontName = modName;
		this.fontName = name;
		this.modFontSize = modSize;
		this.fontSize = size;
		this.modUnderline = modUnderline;
		this.underline = underline;
		this.modBold = modBold;
		this.bold = bold;
		this.modItalic = modItalic;
		this.italic = italic;
		this.modStrike = modStrike;
		this.strike = strike;
		this.modScript = modScript;
		this.superScript = superScript;
		this.subScript = subScript;
	}

	public void setFont(boolean modColor, byte color, boolean modName, String name, boolean modSize, short size,
			boolean modUnderline, byte underline, boolean modBold, boolean bold, boolean modItalic, boolean italic,
			boolean modStrike, boolean strike, boolean modScript, boolean superScript, boolean subScript) {
		// The short size is widened to float, and the float overload does the work.
		setFont(modColor, color, modName, name, modSize, (float) size, modUnderline, underline, modBold, bold, modItalic, italic,
				modStrike, strike, modScript, superScript, subScript);
	}

	public void setPattern(boolean modFillColor, byte fillColor, boolean modPatternColor, byte patternColor, boolean modPatternType,
			byte patternType) {
		this.modFillColor = modFillColor;
		this.fillColor = fillColor;
		this.modPatternColor = modPatternColor;
		this.patternColor = patternColor;
		this.modPatternType = modPatternType;
		this.patternType = patternType;
	}

	public void setBorder(boolean modLeft, byte leftColor, byte leftStyle, boolean modTop, byte topColor, byte topStyle,
			boolean modRight, byte rightColor, byte rightStyle, boolean modBottom, byte bottomColor, byte bottomStyle,
			boolean modInsideH, byte insideHColor, byte insideHStyle, boolean modInsideV, byte insideVColor, byte insideVStyle,
			boolean modDiag, byte diagColor, byte diagStyle, boolean modDiagGrbit, byte diagGrbit) {
		// A false flag leaves that side of the cell as it is, whatever color and style are passed
		// with it.
		border(LEFT, modLeft, leftColor, leftStyle);
		border(TOP, modTop, topColor, topStyle);
		border(RIGHT, modRight, rightColor, rightStyle);
		border(BOTTOM, modBottom, bottomColor, bottomStyle);
		border(INSIDE_H, modInsideH, insideHColor, insideHStyle);
		border(INSIDE_V, modInsideV, insideVColor, insideVStyle);
		border(DIAG, modDiag, diagColor, diagStyle);
		this.modDiagGrbit = modDiagGrbit;
		this.diagGrbit = diagGrbit;
	}

	private void border(int group, boolean mod, byte color, byte style) {
		modBorder[group] = mod;
		borderColor[group] = color;
		borderStyle[group] = style;
	}

	public void setUpdateBounds(boolean update) {
		// true makes every cell edge count as a range edge, so each cell gets the outer border
		// groups on all four sides.
		updateLeftBounds = updateTopBounds = updateRightBounds = updateBottomBounds = update;
	}

	public void setUpdateLeftBounds(boolean update) {
		updateLeftBounds = update;
	}

	public void setUpdateTopBounds(boolean update) {
		updateTopBounds = update;
	}

	public void setUpdateRightBounds(boolean update) {
		updateRightBounds = update;
	}

	public void setUpdateBottomBounds(boolean update) {
		updateBottomBounds = update;
	}

	public boolean isModifyLeft() {
		return modBorder[LEFT];
	}

	public boolean isModifyTop() {
		return modBorder[TOP];
	}

	public boolean isModifyRight() {
		return modBorder[RIGHT];
	}

	public boolean isModifyBottom() {
		return modBorder[BOTTOM];
	}

	public byte getLeftColor() {
		return borderColor[LEFT];
	}

	public byte getLeftStyle() {
		return borderStyle[LEFT];
	}

	public byte getTopColor() {
		return borderColor[TOP];
	}

	public byte getTopStyle() {
		return borderStyle[TOP];
	}

	public byte getRightColor() {
		return borderColor[RIGHT];
	}

	public byte getRightStyle() {
		return borderStyle[RIGHT];
	}

	public byte getBottomColor() {
		return borderColor[BOTTOM];
	}

	public byte getBottomStyle() {
		return borderStyle[BOTTOM];
	}

	// ---- applying

	/**
	 * Changes one cell format. The flags say which edges of the cell are edges of the range,
	 * which decides between the edge and the inside border groups.
	 */
	public void updateFormat(CellFormat f, boolean isTop, boolean isBottom, boolean isLeft, boolean isRight) {
		if (modFormat) {
			f.setFormat(format);
		}
		if (modLocked) {
			f.setLocked(locked);
		}
		if (modHidden) {
			f.setHidden(hidden);
		}
		if (modHAlign) {
			f.setHAlign(hAlign);
		}
		if (modIndent) {
			f.setIndent(indent);
		}
		if (modVAlign) {
			f.setVAlign(vAlign);
		}
		if (modWrap) {
			f.setWrap(wrap);
		}
		if (modShrink) {
			f.setShrink(shrink);
		}
		if (modMerge) {
			f.setMerged(merge);
		}
		if (modRotate) {
			f.setRotate(rotate);
		}
		updateFont(f);
		// Any fill change rewrites the whole format through setCellFormat, passing f's current
		// values for everything except the fill color, pattern type and pattern color.
		if (modFillColor || modPatternColor || modPatternType) {
			byte type = modPatternType ? patternType : f.getPatternType();
			// A fill colour alone fills an unpatterned cell solid. A solid fill shows its pattern
			// (foreground) colour, so there the fill colour given goes to that slot.
			if (modFillColor && !modPatternType && type == 0) {
				type = 1;
			}
			// Example: only fill color 5 is set on a cell of type 0. The type becomes 1, which is
			// solid, so back keeps f's fill color and fore becomes 5.
			boolean solid = type == 1;
			// For a type that is not solid, each value goes to its own slot: the fill color to
			// back and the pattern color to fore.
			byte back = solid ? (modPatternColor ? patternColor : f.getFillColor())
					: (modFillColor ? fillColor : f.getFillColor());
			byte fore = solid ? (modFillColor ? fillColor : f.getPatternColor())
					: (modPatternColor ? patternColor : f.getPatternColor());
			f.setCellFormat(f.getFormat(), f.getCellFont(), f.getAlign(), f.getTopStyle(), f.getTopColor(), f.getBottomStyle(),
					f.getBottomColor(), f.getLeftStyle(), f.getLeftColor(), f.getRightStyle(), f.getRightColor(), f.getDiagStyle(),
					f.getDiagColor(), f.getDiagGrbit(), back, type, fore);
		}
		// Example for a 3x3 range with no bounds flags: the middle cell takes INSIDE_H on top and
		// bottom and INSIDE_V on left and right, while the top-left cell takes TOP and LEFT and
		// the inside groups on its other two sides.
		int top = isTop || updateTopBounds ? TOP : INSIDE_H;
		int bottom = isBottom || updateBottomBounds ? BOTTOM : INSIDE_H;
		int left = isLeft || updateLeftBounds ? LEFT : INSIDE_V;
		int right = isRight || updateRightBounds ? RIGHT : INSIDE_V;
		// A group whose flag is false leaves that side unchanged, so inside lines can change
		// without touching the edges.
		if (modBorder[top]) {
			f.setTopColor(borderColor[top]);
			f.setTopStyle(borderStyle[top]);
		}
		if (modBorder[bottom]) {
			f.setBottomColor(borderColor[bottom]);
			f.setBottomStyle(borderStyle[bottom]);
		}
		if (modBorder[left]) {
			f.setLeftColor(borderColor[left]);
			f.setLeftStyle(borderStyle[left]);
		}
		if (modBorder[right]) {
			f.setRightColor(borderColor[right]);
			f.setRightStyle(borderStyle[right]);
		}
		// The diagonal group is applied to every cell alike, whatever its position in the range.
		if (modBorder[DIAG]) {
			f.setDiagColor(borderColor[DIAG]);
			f.setDiagStyle(borderStyle[DIAG]);
		}
		if (modDiagGrbit) {
			f.setDiagGrbit(diagGrbit);
		}
	}

	private void updateFont(CellFormat f) {
		// When no font flag is set, the cell keeps its font index and the font manager is not
		// consulted.
		if (!(modFontColor || modFontName || modFontSize || modUnderline || modBold || modItalic || modStrike || modScript)) {
			return;
		}
		CellFont old = (CellFont) book.getCellFontMgr().get(f.getCellFont());
		// When the cell's font index yields no font, the font at index 0 is used as the base
		// instead.
		CellFont font = (CellFont) (old == null ? book.getCellFontMgr().get(0) : old).clone();
		if (modFontColor) {
			font.setFontColor(fontColor);
		}
		// A null name is ignored even when the name flag is set.
		if (modFontName && fontName != null) {
			font.setName(fontName);
		}
		if (modFontSize) {
			font.setSize(fontSize);
		}
		if (modUnderline) {
			font.setUnderline(underline);
		}
		if (modBold) {
			font.setBold(bold);
		}
		if (modItalic) {
			font.setItalic(italic);
		}
		if (modStrike) {
			font.setStrike(strike);
		}
		if (modScript) {
			// One flag covers both script settings, so both values are written together; passing
			// false for both clears either one.
			font.setSuper(superScript);
			font.setSub(subScript);
		}
		// The cell's font index becomes whatever index the font manager returns for the edited
		// font.
		f.setCellFont((short) book.getCellFontMgr().getIndexOf(font));
	}

	/** Applies the change to each cell of the range (whole rows or columns up to the used cells). */
	public void updateRange(CVRange range) {
		int row2 = range.getRow2();
		int col2 = range.getCol2();
		// A range that reaches the book's maximum row, as a whole column does, is cut to the last
		// row the sheet reports, but never below row1; columns are cut the same way.
		if (row2 >= book.getMaxRow()) {
			row2 = Math.max(range.getRow1(), sheet.getLastRow(0, book.getMaxCol()));
		}
		if (col2 >= book.getMaxCol()) {
			col2 = Math.max(range.getCol1(), sheet.getLastCol());
		}
		for (int row = range.getRow1(); row <= row2; row++) {
			for (int col = range.getCol1(); col <= col2; col++) {
				CellFormat f = (CellFormat) sheet.getCellFormat(row, col).clone();
				// The edge flags compare against the range's own row2 and col2, not the cut ones,
				// so a whole column that was cut does not treat its last used row as its bottom
				// edge.
				updateFormat(f, row == range.getRow1(), row == range.getRow2(), col == range.getCol1(), col == range.getCol2());
				// The sheet stores only an index, so the edited clone is turned into the index the
				// format manager returns for it.
				sheet.setCellData(row, col, (short) book.getCellFormatMgr().getIndexOf(f));
			}
		}
	}

	public void updateRanges(CVRange[] ranges) {
		for (int i = 0; i < ranges.length; i++) {
			// Ranges are applied one after another, so a cell that lies in two ranges is changed
			// twice, and each flagged border follows the last range.
			updateRange(ranges[i]);
		}
	}

	/** Applies the change to the sheet's selection. */
	public void updateSelRange() {
		updateSelRange(sheet.getSelection());
	}

	/** Applies the change to every range of the given selection. */
	public void updateSelRange(CVSelection selection) {
		// Each reference of the selection counts as its own range when deciding which cell edges
		// are range edges.
		for (int i = 0; i < selection.getRefCount(); i++) {
			updateRange(selection.getRef(i));
		}
	}
}
