/*
 * Holds one sheet row: its height, a row format index, a packed option word, and a sparse cell
 * array covering columns firstCol to lastCol, where lastCol -1 means no cells. Reads go through
 * get, which maps a column to a slot and returns the shared EMPTY_CELL for anything missing, so
 * callers never see null. Writes go through set, which widens the array with copyObjList and
 * stores null for cells that add nothing, while shrink later trims null slots from both ends. The
 * typed setCellData overloads update an existing cell in place when it already has the right kind,
 * and otherwise build a new cell.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.base.util.ICellFormatedObj;
import com.tf.cvcalc.doc.util.ICell;

public class CVRow implements IRowColInfo {

  /**
   * Ignores its argument and only resets to an empty row; clone fills in the rest through copy.
   */
  protected CVRow(CVRow r) {
    this.init();
  }

  public CVRow(short rowHeight, short cellFormatIndex, boolean isUnSynch) {
    this.init();
    this.size = rowHeight;
    this.cellFormatIndex = cellFormatIndex;
    this.setUnSync(isUnSynch);
  }

  /**
   * Returns the index of the first non-null slot, or cells.length when every slot is null, which
   * lets shrink detect an all-empty row.
   */
  private int getFirstSizeOfNotNull() {
    int size = this.cells.length;
    int i;
    for (i = 0; i < size; i++) {
      if (this.cells[i] == null) {
        continue;
      }
      break;
    }
    return i;
  }

  /**
   * Returns the index of the last non-null slot, or -1 when all slots are null.
   */
  private int getLastSizeOfNotNull() {
    int i;
    for (i = this.cells.length - 1; i > -1; i--) {
      if (this.cells[i] == null) {
        continue;
      }
      break;
    }
    return i;
  }

  /**
   * Resets the row format to 0, then marks the row formatted when cfi is nonzero. It returns null
   * only when cfi is 0, the row has no cells and no option bits remain.
   */
  public ICellFormatedObj clear(short cfi) {
    this.setCellFormatIndex((short) 0);
    if (cfi != 0) {
      this.setFormatted(true);
    }

    if (this.isDefault(cfi))
      return null;
    return this;
  }

  public Object clone() {
    CVRow newRow = new CVRow(this);
    this.copy(newRow);
    return newRow;
  }

  public boolean contains(int _startCol, int _endCol) {
    return this.firstCol <= _startCol && this.lastCol >= _endCol;
  }

  /**
   * Each non-null cell is replaced by its clone in a new array of the same length; an empty source
   * (lastCol -1) leaves the target's existing cell array as it is.
   */
  protected final void copy(CVRow r) {
    r.size = this.size;
    r.cellFormatIndex = this.cellFormatIndex;
    r.option = this.option;
    if (this.lastCol > -1) {
      r.cells = new ICell[this.cells.length];
      for (int i = this.cells.length - 1; i > -1; i--) {
        if (this.cells[i] != null) {
          r.cells[i] = (ICell) this.cells[i].clone();
        }
      }
      r.firstCol = this.firstCol;
      r.lastCol = this.lastCol;
    }
  }

  /**
   * Builds an array of length p46 and copies p24 slots from sidx to didx. Unless that block
   * already reaches the end of either array, it also copies the tail from csidx to the end of the
   * new array. For example, when set widens columns 5-7 to reach column 2, copyObjList(0, 3, 3, 3,
   * 6) moves the three cells to slots 3-5 and skips the tail copy.
   */
  protected void copyObjList(int sidx, int didx, int p24, int csidx, int p46) {
    ICell[] dobjs = new ICell[p46];
    System.arraycopy(cells, sidx, dobjs, didx, p24);
    if (!(didx + p24 == dobjs.length || sidx + p24 == cells.length))
      System.arraycopy(cells, csidx, dobjs, p46 - (cells.length - csidx), cells.length - csidx);
    this.cells = dobjs;
  }

  protected ICell createBlank(CVBook book) {
    return new CVBlankCell(book, (short) 0);
  }

  /**
   * The offset col - firstCol maps a sheet column to a slot; columns outside the span and null
   * slots both yield EMPTY_CELL.
   */
  public final ICell get(int col) {
    return ((this.cells != null) && contains(col, col) && (this.cells[col - this.firstCol] != null))
        ? this.cells[col - this.firstCol] : EMPTY_CELL;
  }

  protected short cellFormatIndex;

  public final short getCellFormatIndex() {
    return this.cellFormatIndex;
  }

  public final short getCellType(int col) {
    return get(col).isEmptyCell() ? 0 : get(col).getType();
  }

  public final char[] getDispCharArray(CVBook book, int col) {
    return get(col).getDispCharArray(book);
  }

  protected short firstCol;
  protected short lastCol;

  public short getFirstCol() {
    return this.firstCol;
  }

  public short getLastCol() {
    return this.lastCol;
  }

  protected short option;

  public final short getOption() {
    return this.option;
  }

  /**
   * The outline level lives in the low four bits of option, so it ranges from 0 to 15.
   */
  public final byte getOutlineLevel() {
    return (byte) (this.option & 0x000F);
  }

  public int getRowSize() {
    return this.lastCol - this.firstCol + 1;
  }

  protected short size;

  public final short getSize() {
    // A row with the hidden bit 0x20 set reports height 0 while keeping its stored size.
    return ((this.option & 0x20) == 0x20) ? 0 : this.getSizeIgnoreHidden();
  }

  public final short getSizeIgnoreHidden() {
    return this.size;
  }

  /**
   * firstCol 0 with lastCol -1 is the empty-row marker that isDefault, isEmpty and getRowSize rely
   * on.
   */
  protected void init() {
    this.firstCol = 0;
    this.lastCol = -1;
    this.cells = new ICell[0];
  }

  public boolean intersects(int p4, int p6) {
    return this.firstCol <= p6 && this.lastCol >= p4;
  }

  /**
   * Unlike isEmpty, blank cells also count as clean, and columns outside the stored span are clean
   * too.
   */
  public final boolean isClean(int int1, int int2) {
    if (this.intersects(int1, int2)) {
      int h = Math.max(this.firstCol, int1);
      int high = Math.min(this.lastCol, int2);
      while (h <= high) {
        ICell c = get(h);
        if ( !(c.isEmptyCell() || c.isBlankCell())) {
          return false;
        }
        h++;
      }
    }
    return true;
  }

  public final boolean isCollapsed() {
    return (this.option & 0x10) == 0x10;
  }

  /**
   * Being default for a given format means no stored cells, the same format index and no option
   * bits set.
   */
  public boolean isDefault(short cfi) {
    return (this.lastCol == -1)
        && (this.getCellFormatIndex() == cfi)
        && (this.option == 0);
  }

  public final boolean isEmpty() {
    if (this.lastCol == -1)
      return true;
    return this.isEmpty(getFirstCol(), getLastCol());
  }

  public final boolean isEmpty(int int1, int int2) {
    if (this.intersects(int1, int2)) {
      int h = Math.max(this.firstCol, int1);
      int high = Math.min(this.lastCol, int2);
      while (h <= high) {
        if ( !get(h).isEmptyCell()) {
          return false;
        }
        h++;
      }
    }
    return true;
  }

  public final boolean isFormatted() {
    return (this.option & 0x80) == 0x80;
  }

  public final boolean isHidden() {
    return ((this.option & 0x20) == 0x20) || (this.size == 0);
  }

  public final boolean isUnSync() {
    return (this.option & 0x40) == 0x40;
  }

  /**
   * Nulls, EMPTY_CELL and blank cells whose format equals the row's format are stored as a null
   * slot instead, so they take no storage; clearing a column outside the span does nothing.
   */
  public final void set(int col, ICell obj) {
    if (obj == null || obj == EMPTY_CELL)
      obj = null;
    else if (obj.isBlankCell() && (obj.getCellFormatIndex() == this.getCellFormatIndex()))
      obj = null;
    if (obj == null) { //빈 셀(포맷까지 같은 경우)을 저장할때는 제거하도록 한다.
      if ((col >= this.firstCol) && (col <= this.lastCol))
        this.cells[col - this.firstCol] = null;
      return;
    }

    if ((this.cells == null) || (this.cells.length == 0)) { //비어있는 경우 초기화시킨다.
      this.firstCol = (short) col;
      this.lastCol = (short) col;
      this.cells = new ICell[1];
    }
    else if (col < this.firstCol) { //먼저 공간확보를 해야 한다.
      // For example, with span 5-7 and col 2, the new array has 7-2+1 = 6 slots and the old cells
      // move to slots 3-5.
      this.copyObjList(0, this.firstCol - col, this.cells.length, this.cells.length, this.lastCol - col + 1);
      this.firstCol = (short) col;
    }
    else if (col > this.lastCol) {
      this.copyObjList(0, 0, this.cells.length, this.cells.length, col - this.firstCol + 1);
      this.lastCol = (short) col;
    }

    this.cells[col - this.firstCol] = obj;
  }

  public final void setCellData(int col, ICell obj) {
    if ( (obj == null) || obj.isEmptyCell())
      this.set(col, EMPTY_CELL);
    else
      this.set(col, obj);
  }

  protected final void setCellData(CVBook book, int col, byte errCode, short cfi) {
    ICell obj = get(col);
    // An existing non-formula error cell is updated in place; a formula cell or any other cell is
    // replaced.
    if (obj.isFormulaCell() || (obj.isErrorCell() == false))
      this.set(col, new CVErrorCell(book, errCode, cfi));
    else
      obj.setCellData(book, errCode, cfi);
  }

  protected final void setCellData(CVBook book, int col, double val, short cfi) {
    this.setCellData(book, col, val, cfi, book.getOptions().isPrecisionAsDisplayed());
  }

  protected final void setCellData(CVBook book, int col, double val, short cfi, boolean precisionAsDisplayed) {
    ICell obj = get(col);
    short type = obj.getType();
    // With precision-as-displayed on, the value is first passed through applyNumberFormat for cfi,
    // so the storage choice below sees that result.
    if (precisionAsDisplayed) {
      val = CVDocUtility.applyNumberFormat(book, val, cfi);
    }

    // Formula cells and non-numeric cells are always replaced, choosing int, then float, then
    // double storage; for example, 3.0 passes (int) val == val and becomes a CVIntCell.
    if (obj.isFormulaCell() || ( !obj.isNumericCell() || !CVBaseUtility.isNumberCell(type))) {
      if (((int) val == val) && (val <= Integer.MAX_VALUE)) { //Integer로 변환이 가능한 경우에는 반드시 Int type으로 저장해야 한다.
        this.set(col, new CVIntCell(book, (int) val, cfi));
      }
      else if (CVFloatCell.isFloatValue(val)) { //Float로 변환이 가능한 경우에는 Float type으로 저장한다.
        this.set(col, new CVFloatCell(book, (float) val, cfi));
      }
      else {
        this.set(col, new CVDoubleCell(book, val, cfi));
      }
    }
    else {
      // For an existing numeric cell the same int, float or double choice is made, but the cell is
      // updated in place only when its type equals the code tested for that choice.
      if (((int) val == val) && (val <= Integer.MAX_VALUE)) { //Integer로 변환이 가능한 경우에는 반드시 Int type으로 저장해야 한다.

        if (type == 17) {
          obj.setCellData(book, val, cfi);
        }
        else {
          this.set(col, new CVIntCell(book, (int) val, cfi));
        }
      }
      else if (CVFloatCell.isFloatValue(val)) { //Float로 변환이 가능한 경우에는 Float type으로 저장한다.
        if (type == 25) {
          obj.setCellData(book, val, cfi);
        }
        else {
          this.set(col, new CVFloatCell(book, (float) val, cfi));
        }
      }
      else {
        if (type == 33) {
          obj.setCellData(book, val, cfi);
        }
        else {
          this.set(col, new CVDoubleCell(book, val, cfi));
        }
      }
    }
  }

  /**
   * An existing formula cell is refreshed with the sheet found by sheetIndex plus the row and
   * column; any other cell becomes a new CVFormulaCell.
   */
  protected void setCellData(CVBook book, int sheetIndex, int row, int col,
      byte[] rgce, long val, byte flag, short cfi) {
    ICell obj = this.get(col);
    if (obj.isFormulaCell()) {
      obj.setCellData(book, book.getSheet(sheetIndex), row, col, rgce, val, flag, cfi);
    }
    else {
      this.set(col, new CVFormulaCell(book, rgce, val, cfi));
    }
  }

  protected void setCellData(CVBook book, int sheetIndex, int row, int col,
      byte[] rgce, String val, byte flag, short cfi) {
    ICell obj = this.get(col);
    if (obj.isFormulaCell()) {
      obj.setCellData(book, book.getSheet(sheetIndex), row, col, rgce, val, flag, cfi);
    }
    else {
      this.set(col, new CVFormulaCell(book, rgce, val, cfi));
    }
  }

  protected final void setCellData(CVBook book, int col, int sstItemIndex, short cfi) {
    ICell obj = this.get(col);
    if (obj.isFormulaCell() || (obj.isTextCell() == false))
      this.set(col, new CVLabelCell(book, sstItemIndex, cfi));
    else
      obj.setSharedStringTableIndex(book, sstItemIndex, cfi);
  }

  /**
   * An empty column gets a new blank cell with cfi; any other cell only has its format changed.
   */
  protected void setCellData(CVBook book, int col, short cfi) {
    ICell obj = this.get(col);
    if (obj.isEmptyCell())
      this.set(col, new CVBlankCell(book, cfi));
    else
      obj.setCellFormatIndex(book, cfi);
  }

  protected final void setCellData(CVBook book, int col, boolean boolVal, short cfi) {
    ICell obj = this.get(col);
    if (obj.isFormulaCell() || (obj.isLogicalCell() == false))
      this.set(col, new CVLogicalCell(book, boolVal, cfi));
    else
      obj.setCellData(book, boolVal, cfi);
  }

  /**
   * Keeps the formatted bit 0x80 in step with the index: 0 clears it and any other value sets it.
   */
  public final void setCellFormatIndex(short cellFormatIndex) {
    this.cellFormatIndex = cellFormatIndex;
    if (cellFormatIndex == 0)
      this.option &= ~0x80;
    else
      this.option |= 0x80;
  }

  public final void setCollapsed(boolean collapsed) {
    if (collapsed == true)
      this.option |= 0x10;
    else
      this.option &= ~0x10;
  }

  public final void setExAsc(boolean isExAsc) {
    this.option = isExAsc ? ((short) (this.option | 0x100))
        : ((short) (this.option & ~0x100));
  }

  public final void setExDsc(boolean isExDsc) {
    this.option = isExDsc ? ((short) (this.option | 0x200))
        : ((short) (this.option & ~0x200));
  }

  public final void setFormatted(boolean formatted) {
    if (formatted == true)
      this.option |= 0x80;
    else
      this.option &= ~0x80;
  }

  public final void setHidden(boolean hidden) {
    if (hidden == true)
      this.option |= 0x20;
    else
      this.option &= ~0x20;
  }

  public final void setOption(short option) {
    this.option = option;
  }

  public final void setOutlineLevel(byte outlineLevel) {
    // Clears the old level first; a level above 15 would also set higher option bits such as
    // collapsed.
    this.option &= ~0x000F;
    this.option |= outlineLevel;
  }

  public final void setSize(short size) {
    this.size = size;
  }

  public final void setUnSync(boolean unSync) {
    if (unSync == true)
      this.option |= 0x40;
    else
      this.option &= ~0x40;
  }

  public final void shrink() {
    int idx1 = getFirstSizeOfNotNull();

    if (idx1 == this.cells.length) {
      //All null
      this.init();
    }
    else {
      int idx2 = getLastSizeOfNotNull();
      if ((idx1 > 0) || (idx2 < (this.cells.length - 1))) { //Null 이 있다면 축소합시다.
        // lastCol is computed from the old firstCol before firstCol moves. For example, firstCol
        // 10 with slots 0 and 4 of 5 null gives idx1 1 and idx2 3, so the span becomes 11-13 and
        // three cells are copied.
        lastCol = (short) (firstCol + idx2);
        firstCol += idx1;
        this.copyObjList(idx1, 0, idx2 - idx1 + 1, idx2, (idx2 - idx1) + 1);
      }
    }
  }

  /**
   * Shared placeholder that get returns for missing cells; set compares against it by identity.
   */
  protected final static CVEmptyCell EMPTY_CELL = new CVEmptyCell((short) 0);

  protected ICell[] cells;
}
