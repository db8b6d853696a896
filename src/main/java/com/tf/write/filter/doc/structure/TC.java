/*
 * Holds the properties of one table cell. setData decodes them from a 20-byte record: a 16-bit
 * flag word, a signed 16-bit width, then four 4-byte border records read into the BRC objects the
 * constructor creates. The getters turn one-bit flags into booleans, fold the three text direction
 * bits into one code and range-check the width type. copy builds an independent cell through the
 * setters plus border clones. setData writes into the existing borders, so it needs all four to be
 * non-null.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.IValue;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * Table cell properties.
 * 
 */
public class TC implements IValue {

  private int _w;
  private short _w_type;
  private short _fFirstMerged;
  private short _fMerged;
  private short _fVertical;
  private short _fBackward;
  private short _fRotateFont;
  private short _fVertMerge;
  private short _fVertRestart;
  private short _vertAlign;
  private byte _fTcFitText;
  private byte _fNoWrap;
  private byte _unused;
  private BRC _brcTop;
  private BRC _brcLeft;
  private BRC _brcBottom;
  private BRC _brcRight;

  /**
   * Borders start as empty BRC objects so that setData can fill them in place without allocating.
   */
  public TC() {

    super();
    _brcTop = new BRC();
    _brcLeft = new BRC();
    _brcBottom = new BRC();
    _brcRight = new BRC();
  }

  /**
   * Scalars are copied through the setters, and borders are cloned so the copy shares no BRC with
   * this cell. A null border here leaves the copy with the fresh BRC its own constructor made.
   */
  public TC copy() {

    TC obj = new TC();

    obj.set_fFirstMerged(this._fFirstMerged);
    obj.set_fMerged(this._fMerged);
    obj.set_fVertical(this._fVertical);
    obj.set_fBackward(this._fBackward);
    obj.set_fRotateFont(this._fRotateFont);
    obj.set_fVertMerge(this._fVertMerge);
    obj.set_fVertRestart(this._fVertRestart);
    obj.set_vertAlign(this._vertAlign);
    obj.set_w_type(this._w_type);
    obj.set_fTcFitText(this._fTcFitText);
    obj.set_fNoWrap(this._fNoWrap);
    obj.set_unused(this._unused);
    obj.set_w(this._w);

    if (this._brcTop != null) {
      obj.set_brcTop(this._brcTop.clone());
    }
    if (this._brcLeft != null) {
      obj.set_brcLeft(this._brcLeft.clone());
    }
    if (this._brcBottom != null) {
      obj.set_brcBottom(this._brcBottom.clone());
    }
    if (this._brcRight != null) {
      obj.set_brcRight(this._brcRight.clone());
    }
    return obj;
  }

  public BRC get_brcBottom() {

    return _brcBottom;
  }

  public BRC get_brcLeft() {

    return _brcLeft;
  }

  public BRC get_brcRight() {

    return _brcRight;
  }

  public BRC get_brcTop() {

    return _brcTop;
  }

  /**
   * True only for the value 1, which is all a one-bit field from setData can hold besides 0.
   */
  public boolean get_fVertMerge() {

    return this._fVertMerge == 1;
  }

  public boolean get_fVertRestart() {

    return this._fVertRestart == 1;
  }

  public boolean get_noWrap() {

    return this._fNoWrap == 1;
  }

  public boolean get_tcFitText() {

    return this._fTcFitText == 1;
  }

  /**
   * Maps the vertical, backward and rotate-font bits to a code: 1 for vertical only, 2 for
   * vertical and backward, 3 for rotate font only, and 4 for vertical and rotate font. Every other
   * combination, including all zero, gives 0. For example the bits 1,1,0 yield 2.
   */
  public int get_textFlow() {

    return _fVertical == 1 && _fBackward == 0 && _fRotateFont == 0 ? 1 : _fVertical == 1
        && _fBackward == 1 && _fRotateFont == 0 ? 2 : _fVertical == 0 && _fBackward == 0
        && _fRotateFont == 1 ? 3 : _fVertical == 1 && _fBackward == 0 && _fRotateFont == 1 ? 4 : 0;
  }

  public short get_vertAlign() {

    return _vertAlign;
  }

  public int get_w() {

    return _w;
  }

  /**
   * Passes 0 to 3 through unchanged. Any other value is reported as 3, with an assertion in debug
   * builds; setData can read 4 to 7 from its three bits, and a setter can store anything.
   */
  public int get_w_type() {

    int type;

    switch (_w_type) {
    case 1:
      type = 1;
      break;
    case 3:
      type = 3;
      break;
    case 2:
      type = 2;
      break;
    case 0:
      type = 0;
      break;
    default:
      type = 3;
      if (JDebug.DEBUG) {
        JDebug.ASSERT(false, "tcW type값이 바르지 않음.", true);
      }
      break;
    }
    return type;
  }

  public boolean isFirstMerged() {

    return Util.isONOrOFF(_fFirstMerged);
  }

  public boolean isMerged() {

    return Util.isONOrOFF(_fMerged);
  }

  /**
   * Reads 20 bytes from offset. In the flag word, bits 0 to 6 are single flags, bits 7 and 8 are
   * vertAlign, bits 9 to 11 are the width type, bit 12 is fit text, bit 13 is no wrap, and bits 14
   * and 15 are unused. For example a flag word of 0x0185 sets first merged, vertical and vertAlign
   * 3. The width follows, then the top, left, bottom and right borders at +4, +8, +12 and +16.
   */
  void setData(Struct data, int offset) {

    short rawData = (short) data.getUINT16At(offset);

    offset += 2;
    _fFirstMerged = (short) (rawData & 0x1);
    _fMerged = (short) ((rawData & 0x2) >> 1);
    _fVertical = (short) ((rawData & 0x4) >> 2);
    _fBackward = (short) ((rawData & 0x8) >> 3);
    _fRotateFont = (short) ((rawData & 0x10) >> 4);
    _fVertMerge = (short) ((rawData & 0x20) >> 5);
    _fVertRestart = (short) ((rawData & 0x40) >> 6);
    _vertAlign = (short) ((rawData & 0x180) >> 7);
    _w_type = (short) ((rawData & 0xE00) >> 9);
    _fTcFitText = (byte) ((rawData & 0x1000) >> 12);
    _fNoWrap = (byte) ((rawData & 0x2000) >> 13);
    _unused = (byte) ((rawData & 0xc000) >> 14);
    _w = data.getINT16At(offset);
    offset += 2;

    // Each border takes 4 bytes, so these steps must keep the top, left, bottom, right order.
    _brcTop.setData(data, offset);
    offset += 4;
    _brcLeft.setData(data, offset);
    offset += 4;
    _brcBottom.setData(data, offset);
    offset += 4;
    _brcRight.setData(data, offset);
  } // setData();

  public void set_brcBottom(BRC brcBottom) {

    _brcBottom = brcBottom;
  }

  public void set_brcLeft(BRC brcLeft) {

    _brcLeft = brcLeft;
  }

  public void set_brcRight(BRC brcRight) {

    _brcRight = brcRight;
  }

  public void set_brcTop(BRC brcTop) {

    _brcTop = brcTop;
  }

  public void set_fBackward(short fBackward) {

    _fBackward = fBackward;
  }

  public void set_fFirstMerged(short fFirstMerged) {

    _fFirstMerged = fFirstMerged;
  }

  public void set_fMerged(short fMerged) {

    _fMerged = fMerged;
  }

  public void set_fNoWrap(byte fNoWrap) {

    _fNoWrap = fNoWrap;
  }

  public void set_fRotateFont(short fRotateFont) {

    _fRotateFont = fRotateFont;
  }

  public void set_fTcFitText(byte fTcFitText) {

    _fTcFitText = fTcFitText;
  }

  public void set_fVertMerge(short fVertMerge) {

    _fVertMerge = fVertMerge;
  }

  public void set_fVertRestart(short fVertRestart) {

    _fVertRestart = fVertRestart;
  }

  public void set_fVertical(short fVertical) {

    _fVertical = fVertical;
  }

  public void set_unused(byte unused) {

    _unused = unused;
  }

  public void set_vertAlign(short vertAlign) {

    _vertAlign = vertAlign;
  }

  public void set_w(int w) {

    _w = w;
  }

  public void set_w_type(short w_type) {

    _w_type = w_type;
  }
}
