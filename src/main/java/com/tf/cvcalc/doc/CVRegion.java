/*
 * Groups CVRange objects under one xti, where -1 means no sheet, and keeps a class type whose 0x60
 * bits mark the region as reference, value or array. Switching that mode with toArray, toValue or
 * toReference rewrites those bits and pushes the same switch down to every contained range, and
 * setClassType chooses which of them to call. Equality needs a matching xti before the inherited
 * comparison runs. The nested comparators order ranges by size, row first or column first.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.formula.Classifiable;

import java.util.Comparator;
import java.util.Iterator;

public class CVRegion extends CVBaseRegion implements Classifiable {

  public CVRegion() {
    super();
    this.setXti(-1);
  }

  public CVRegion(int xti) {
    super();
    this.setXti(xti);
  }

  public CVRegion(int xti, CVRange range) {
    this(xti);
    this.init();
    this.addRange(range);
  }

  public CVRegion(int xti, CVRange[] aRanges) {
    super(aRanges);
    this.setXti(xti);
  }

  /**
   * The copy gets the same xti and the ranges from getClonedRefsWithError, but its class type is
   * not passed to the new region.
   */
  public Object clone() {
    CVRange[] theRanges = getClonedRefsWithError();
    return new CVRegion(xti, theRanges);
  }

  public boolean equals(Object o) {
    if (o instanceof CVRegion) {
      if (((CVRegion) o).getXti() == this.getXti()) {
        return super.equals(o);
      }
    }
    return false;
  }

  private byte classType;

  public byte getClassType() {
    return classType;
  }

  /**
   * val 타입을 받아서 자신과 여기에 있는 CVRange의 타입을 설정해 준다.
   */

  public void setClassType(byte classType) {
    // While no class type is stored, the value is simply kept; after that, calls convert by value
    // range. For example, 0x45 is below 0x60 but at least 0x40, so toValue runs, and anything
    // below 0x40 falls through to toReference.
    if (this.classType == 0)
      this.classType = classType;
    else if (classType - 0x60 >= 0)
      toArray();
    else if (classType - 0x40 >= 0)
      toValue();
    else
      toReference();
  }

  private int xti;

  public final int getXti() {
    return xti;
  }

  public final void setXti(int xti) {
    this.xti = xti;
  }

  public final int getSheetIndex(CVBook book) {
    // Maps xti to a sheet through the book's XTI manager, taking that entry's first tab index; a
    // negative xti yields -1 without touching the book.
    return (xti < 0) ? (-1) : ((CVXTI) book.getXTIMgr().get(xti)).getIndexTabFirst();
  }

  public boolean isArray() {
    return (this.classType & 0x60) == 0x60;
  }

  public boolean isReference() {
    return (this.classType & 0x60) == 0x20;
  }

  public boolean isValue() {
    return (this.classType & 0x60) == 0x40;
  }

  public void toArray() {
    // Clears bits 0x60 and then sets the mode, so the other class type bits survive; for example,
    // 0x25 becomes 0x65.
    this.classType = (byte) ((this.classType & ~0x60) | 0x60);
    for (int i = 0; i < this.getRefCount(); i++) {
      this.getRef(i).toArray();
    }
  }

  public void toReference() {
    this.classType = (byte) ((this.classType & ~0x60) | 0x20);
    for (int i = 0; i < this.getRefCount(); i++) {
      this.getRef(i).toReference();
    }
  }

  public void toValue() {
    this.classType = (byte) ((this.classType & ~0x60) | 0x40);
    for (int i = 0; i < this.getRefCount(); i++) {
      this.getRef(i).toValue();
    }
  }

  public String toString() {
    String info = "CVRegion::, Sheet=" + this.xti + "ItemCount=" + this.getRefCount();
    Iterator refs = this.list.iterator();
    while (refs.hasNext()) {
      info += ((CVRange) refs.next()).toString();
    }
    return info;
  }

  /** Smaller ranges (fewer cells) first. */
  static class RangeSizeComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      // Cell counts are multiplied as long so that large ranges cannot overflow int before the
      // comparison.
      long s1 = (long) ((CVRange) o1).getRowCount() * ((CVRange) o1).getColCount();
      long s2 = (long) ((CVRange) o2).getRowCount() * ((CVRange) o2).getColCount();
      return s1 < s2 ? -1 : s1 > s2 ? 1 : 0;
    }
  }

  /** By top row, then left column. */
  static class LeftTopRangeComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      CVRange r1 = (CVRange) o1;
      CVRange r2 = (CVRange) o2;
      if (r1.getRow1() != r2.getRow1()) {
        return r1.getRow1() < r2.getRow1() ? -1 : 1;
      }
      return r1.getCol1() < r2.getCol1() ? -1 : r1.getCol1() > r2.getCol1() ? 1 : 0;
    }
  }

  /** Column by column: by left column, then top row. */
  static class VerticalRangeComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      CVRange r1 = (CVRange) o1;
      CVRange r2 = (CVRange) o2;
      if (r1.getCol1() != r2.getCol1()) {
        return r1.getCol1() < r2.getCol1() ? -1 : 1;
      }
      return r1.getRow1() < r2.getRow1() ? -1 : r1.getRow1() > r2.getRow1() ? 1 : 0;
    }
  }

  /** Row by row: by top row, then left column. */
  static class HorizontalRangeComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      // Row-first order is the same as the left-top order, so this delegates to a fresh
      // LeftTopRangeComparator on each call.
      return new LeftTopRangeComparator().compare(o1, o2);
    }
  }

  private static LeftTopRangeComparator leftTopRangeComparator = null;
  private static VerticalRangeComparator verticalRangeComparator = null;
  private static RangeSizeComparator rangeSizeComparator = null;
  private static HorizontalRangeComparator horizontalRangeComparator = null;

}
