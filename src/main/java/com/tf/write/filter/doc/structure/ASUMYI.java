/*
 * Decodes a 12-byte record from a Struct: a bit-packed 16-bit word, a signed 16-bit level and two
 * signed 32-bit levels. dump prints the decoded fields through JDebug, but only when JDebug.DUMP
 * is set.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * <p>
 * ASUMYI structure
 * </p>
 */
public class ASUMYI {

  public void dump() {
    if (JDebug.DUMP) {
      JDebug.dump_println(1, "ASUMYI : ");
      JDebug.dump_println(2, "fValid : " + _fValid);
      JDebug.dump_println(2, "fView : " + _fView);
      JDebug.dump_println(2, "iViewBy : " + _iViewBy);
      JDebug.dump_println(2, "fUpdateProps: " + _fUpdateProps);
      JDebug.dump_println(2, "unused0_5 : " + _unused0_5);
      JDebug.dump_println(2, "wDlgLevel : " + _wDlgLevel);
      JDebug.dump_println(2, "lHighestLevel : " + _lHighestLevel);
      JDebug.dump_println(2, "lCurrentLevel : " + _lCurrentLevel);
    }
  }

  public void setData(Struct ss, int offset) {
    int cur = offset;
    // Bit 0, bit 1, bits 2-3 and bit 4 become the first four fields, and bits 5-15 go to
    // _unused0_5; e.g. 0x1D gives fValid 1, fView 0, iViewBy 3, fUpdateProps 1.
    int temp = ss.getUINT16At(cur);
    cur += 2;

    _fValid = (byte) (temp & 0x01);
    _fView = (byte) ((temp & 0x02) >> 1);
    _iViewBy = (byte) ((temp & 0x0c) >> 2);
    _fUpdateProps = (byte) ((temp & 0x10) >> 4);
    _unused0_5 = (short) ((temp & 0xffe0) >> 5);

    _wDlgLevel = (short) ss.getINT16At(cur);
    cur += 2;

    // The highest level is read before the current level, which is the reverse of the order the
    // fields are declared in.
    _lHighestLevel = (int) ss.getINT32At(cur);
    cur += 4;
    _lCurrentLevel = (int) ss.getINT32At(cur);

  }

  private byte _fValid;
  private byte _fView;
  private byte _iViewBy;
  private byte _fUpdateProps;
  private short _unused0_5;
  private short _wDlgLevel;
  private int _lCurrentLevel;
  private int _lHighestLevel;
}
