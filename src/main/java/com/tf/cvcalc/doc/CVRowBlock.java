/*
 * Stores a block of rows in an array that starts at the block-local row firstIndex, where a null
 * array means the block holds no rows; callers add rowOffset to turn local indices into sheet
 * rows. set and newRow grow the array at either end through ensureCapacity, get returns null
 * outside the span, and shrink trims the array again. Shrinking also shrinks each row it visits
 * and drops rows at the ends that are default at format 0. firstIndex and getLastIndex are bytes,
 * so local row numbers must fit in a byte.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.ICell;

public class CVRowBlock implements IRowBlock<ICell> {

  protected CVRowBlock() {
    super();
    this.init(false);
  }

  protected CVRowBlock(boolean isAllocate) {
    super();
    this.init(isAllocate);
  }

  /**
   * For example, with span 4-6 and row 1, a 6-slot array is made with the old rows at slots 3-5
   * and firstIndex becomes 1; row 9 instead gives 9-4+1 = 6 slots with the old rows kept at 0-2.
   */
  private void ensureCapacity(int row) {
    if (this.rows == null) { //초기화 
      this.rows = new CVRow[1];
      firstIndex = (byte) row;
    }
    else if (row < this.firstIndex) { //앞에 공간을 만들어주어야 한다.
      CVRow[] nr = new CVRow[getLastIndex() - row + 1];
      System.arraycopy(rows, 0, nr, this.firstIndex - row, rows.length);
      this.rows = nr;
      this.firstIndex = (byte) row;
    }
    else if (row > getLastIndex()) {
      CVRow[] nr = new CVRow[(row - this.firstIndex) + 1];
      System.arraycopy(rows, 0, nr, 0, rows.length);
      this.rows = nr;
    }
  }

  /**
   * Besides finding the first kept row, this shrinks each visited row and nulls out rows that are
   * default at format 0. It returns rows.length when no row remains.
   */
  private int getFirstSizeOfNotNull() {
    int size = this.rows.length;
    int i;
    for (i = 0; i < size; i++) {
      if (this.rows[i] == null) {
        continue;
      }
      rows[i].shrink(); //Row Object 정리
      if (this.rows[i].isDefault((short) 0) == false)//CFI가 default가 아님..
        break;

      //아무것도 없는 row는 날려동시다...
      this.rows[i] = null;
    }
    return i;
  }

  private int getLastSizeOfNotNull() {
    int i;
    for (i = this.rows.length - 1; i > -1; i--) {
      if (this.rows[i] == null) {
        continue;
      }
      rows[i].shrink(); //Row Object 정리
      if (this.rows[i].isDefault((short) 0) == false)//CFI가 default가 아님..
        break;

      //아무것도 없는 row는 날려동시다...
      this.rows[i] = null;
    }
    return i;
  }

  protected void copyObjList(int sidx, int didx, int p24, int csidx, int p46) {
    CVRow[] dobjs = new CVRow[p46];
    System.arraycopy(rows, sidx, dobjs, didx, p24);
    if (!(didx + p24 == dobjs.length || sidx + p24 == rows.length))
      System.arraycopy(rows, csidx, dobjs, p46 - (rows.length - csidx), rows.length - csidx);
    this.rows = dobjs;
  }

  protected CVRow createRow(short hei, boolean isUnSynch) {
    return new CVRow(hei, (short) 0, isUnSynch);
  }

  public CVRow get(int row) {
    return (rows != null && row >= this.firstIndex && row <= this.getLastIndex()) ? (rows[row - this.firstIndex])
        : null;
  }

  protected byte firstIndex;

  public final byte getFirstIndex() {
    return this.firstIndex;
  }

  public int getFirstRow(int rowOffset) {
    return (rows == null) ? 0 : rowOffset + this.firstIndex;
  }

  /**
   * With isIgnoreEmpty set, a row counts only if it is default at format 0 or has a non-empty cell
   * in col1-col2; the method returns 0 when no rows exist and -1 when no row qualifies.
   */
  protected int getFirstRow(int rowOffset, int col1, int col2, boolean isIgnoreEmpty) {
    if (rows != null) {
      for (int i = 0; i < this.rows.length; i++) {
        if ((this.rows[i] != null)
            && ( !isIgnoreEmpty || this.rows[i].isDefault((short) 0) || !this.rows[i]
                .isEmpty(col1, col2))) {
          return this.firstIndex + i + rowOffset;
        }
      }
    }
    else
      return 0;
    return -1;
  }

  protected int getLastCellCol() {
    int ret = -1;
    if (rows != null) {
      for (int i = 0; i < this.rows.length; i++) {
        if (this.rows[i] != null) {
          ret = Math.max(ret, rows[i].getLastCol());
        }
      }
    }
    return ret;
  }

  /**
   * Reports the last row that holds any cell span (lastCol > -1), unlike getLastRow, which reports
   * the end of the allocated array.
   */
  protected int getLastCellRow(int rowOffset) {
    if (this.rows != null) {
      for (int i = rows.length - 1; i >= 0; i--) {
        if (this.rows[i] != null) {
          if (rows[i].getLastCol() > -1)
            return i + rowOffset + this.firstIndex;
        }
      }
    }
    return -1;
  }

  public final byte getLastIndex() {
    return (rows == null) ? (byte) -1 : (byte) (this.firstIndex + rows.length - 1);
  }

  public int getLastRow(int rowOffset) {
    return (rows == null) ? -1 : this.firstIndex + rowOffset + rows.length - 1;
  }

  protected int getLastRow(int rowOffset, int col1, int col2, boolean isIgnoreEmpty) {
    if (rows != null) {
      for (int i = this.rows.length - 1; i >= 0; i--) {
        if ((this.rows[i] != null)
            && ( !isIgnoreEmpty || this.rows[i].isDefault((short) 0) || !this.rows[i]
                .isEmpty(col1, col2))) {
          return this.firstIndex + i + rowOffset;
        }
      }
    }
    return -1;
  }

  protected CVRow[] rows;

  protected void init(boolean isAllocate) {
    this.firstIndex = 0;
    if (isAllocate)
      this.rows = new CVRow[128];
    else
      this.rows = null;
  }

  public boolean isDefault() {
    return this.getLastIndex() == -1;
  }

  /**
   * Returns the existing row if there is one; otherwise it creates a row with format 0, stores it
   * and reads it back.
   */
  protected CVRow newRow(int row, short hei, boolean isUnSynch) {
    CVRow r = this.get(row);
    if (r == null) {
      this.set(row, createRow(hei, isUnSynch));
      r = this.get(row);
    }
    return r;
  }

  /**
   * A null row clears an in-range slot, and a null row below firstIndex still widens the array to
   * the front; a non-null row widens the array whenever it falls outside the current span.
   */
  void set(int row, CVRow r) {
    if (r == null) {
      if (rows != null && row - firstIndex < rows.length) {
        //Null 일 경우에는 범위내에 있다면 Row를 뺀다.
        if (row - firstIndex < 0) { //해당영역보다 작은 경우 범위확장
          ensureCapacity(row);
          rows[row - this.firstIndex] = r; // r==null
        }
        else
          rows[row - this.firstIndex] = r;
      }
    }
    else {
      //row가 범위를 넘어간 경우에는 공간을 확장시킨다.
      if (rows == null || row < firstIndex || row - firstIndex >= rows.length)
        ensureCapacity(row);
      rows[row - this.firstIndex] = r;
    }
  }

  /**
   * When every row is dropped the array goes back to null. Otherwise firstIndex moves up by idx1
   * and slots idx1-idx2 are copied into a tight array; for example, keeping slots 2-5 of 8 gives 4
   * slots.
   */
  public final void shrink() {
    if (this.getLastIndex() != -1) {
      int idx1 = getFirstSizeOfNotNull();
      if (idx1 == rows.length) {
        this.init(false);
      }
      else {
        int idx2 = getLastSizeOfNotNull();
        if ((idx1 > 0) || (idx2 < (rows.length - 1))) { //Null 이 있다면 축소합시다.
          this.firstIndex += idx1;
          this.copyObjList(idx1, 0, idx2 - idx1 + 1, idx2, idx2 - idx1 + 1);
        }
      }
    }
  }
}
