/*
 * Iterates over the columns of one row that match a cell-type mask, limited to col1-col2 and to
 * the row's stored span. hasNext advances pos to the next matching column and must come before
 * each next or getCol call, since calling it twice skips a match.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.ICell;

public class CVRowCellSelector implements ICellSelectionType {

  private short col1;

  private short col2;

  private int pos;

  private CVRow row;

  private byte type;

  CVRowCellSelector(CVRow row, byte type, short col1, short col2) {
    this.init(row, type, col1, col2);
  }

  public short getCol() {
    return (short) this.pos;
  }

  /**
   * A mask of 0x4f or 0 accepts every column, 1 picks empty cells, 0x4e any non-empty cell, 2
   * blank cells and 0x4c any non-blank value. Bits 4, 0x10, 0x20, 8 and 0x40 pick numeric,
   * logical, error, text and formula cells.
   */
  public boolean hasNext() {
    pos++;
    while (pos <= this.col2) {
      //모든 Cell
      if ((this.type & 0x4f) == 0x4f) {
        return true;
      }

      if ((this.type & 0) == this.type)
      {
        return true;
      }

      ICell cell = this.row.get(this.pos);
      if (cell.isEmptyCell()) {
        if ((this.type & 1) == this.type) {
          return true;
        }
      }
      else if ((this.type & 0x4e) == 0x4e) {
        return true;
      }
      else if (cell.isBlankCell()) {

        if ((this.type & 2) == this.type) {
          return true;
        }
      }
      else if ((this.type & 0x4c) == 0x4c) {
        return true;

      }
      else if ((((this.type & 4) == 4) && (cell.isNumericCell())))
        return true;
      else if ((((this.type & 0x10) == 0x10) && (cell.isLogicalCell())))
        return true;
      else if ((((this.type & 0x20) == 0x20) && (cell.isErrorCell())))
        return true;
      else if ((((this.type & 8) == 8) && (cell.isTextCell())))
        return true;
      else if ((((this.type & 0x40) == 0x40) && (cell.isFormulaCell())))
        return true;
      pos++;
    }
    return false;
  }

  void init(CVRow row, byte type, short col1, short col2) {
    this.type = type;
    this.row = row;
    this.col1 = (short) Math.max(row.getFirstCol(), col1);
    this.col2 = (short) Math.min(row.getLastCol(), col2);

    // A mask of -1 starts past col2, so hasNext reports nothing.
    if (type == -1) {

      pos = this.col2 + 1;
    }

    else {
      pos = this.col1 - 1;

    }
  }

  public ICell next() {
    return this.row.get(this.pos);
  }

}
