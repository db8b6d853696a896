/*
 * Row header info whose clone uses the copy constructor and whose format setter keeps option bit
 * 0x80 set exactly when the index is nonzero.
 */
package com.tf.cvcalc.doc;

public class CVRowInfo extends CVAbstractRowColInfo {

  public CVRowInfo(CVRowInfo rih) {
    super(rih);
  }

  public CVRowInfo(short idx, short height, short opt) {
    super(idx, height);
    this.setOption(opt);
  }

  public final Object clone() {
    return new CVRowInfo(this);
  }

  public final void setCellFormatIndex(short val) {
    super.setCellFormatIndex(val);
    if (val == 0)
      this.option &= ~0x80;
    else
      this.option |= 0x80;
  }
}
