/*
 * Decodes a record from a Struct that starts with a count-prefixed run of 16-bit characters,
 * followed by an index, a packed word, a flag word and a 32-bit tag. The getters return the index,
 * the tag and the characters as a String.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * <p>
 * ATRD structure
 * </p>
 */
public class ATRD {

  public int get_ibst() {
    return _ibst;
  }

  public int get_lTagBkmk() {
    return _lTagBkmk;
  }

  public String get_xctUsrInitl() {
    return new String(_xstUsrInitl);
  }

  public void setData(Struct ss, int offset) {
    int cur = offset;
    int cch = ss.getUINT16At(cur);
    cur += 2;
    // cch comes straight from the data; a zero count makes get_xctUsrInitl return an empty String.
    _xstUsrInitl = new char[cch];
    for (int i = 0; i < cch; i++) {
      _xstUsrInitl[i] = (char) ss.getUINT16At(2 * i + cur);
    }
    // The skip past the characters is fixed at 18 bytes whatever cch was, so _ibst is always read
    // 20 bytes after offset.
    cur += 18;

    _ibst = ss.getINT16At(cur);
    cur += 2;
    int temp = ss.getUINT16At(cur);
    cur += 2;

    // _ak takes the low two bits and the rest of the word goes to _unused22_2.
    _ak = (byte) (temp & 0x03);
    _unused22_2 = (short) ((temp & 0xfffc) >> 2);

    _grfbmc = ss.getUINT16At(cur);
    cur += 2;
    _lTagBkmk = (int) ss.getINT32At(cur);

  }

  private char _xstUsrInitl[];
  private int _ibst;
  private byte _ak;
  private short _unused22_2;
  private int _grfbmc;
  private int _lTagBkmk;
}
