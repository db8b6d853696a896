/*
 * Decodes a 4-byte table look record. A signed 16-bit value goes into _itl, then a flag word whose
 * low nine bits become the border, shading, font, color, best-fit, header row, last row, header
 * column and last column switches.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * Table Look Provider.
 */
public class TLP {

  private int _itl;
  private byte _fBorders;
  private byte _fShading;
  private byte _fFont;
  private byte _fColor;
  private byte _fBestFit;
  private byte _fHdrRows;
  private byte _fLastRow;
  private byte _fHdrCols;
  private byte _fLastCol;

  public int _tblLook;

  void setData(Struct data, int offset) {

    _itl = data.getINT16At(offset);
    offset += 2;
    int rawData = data.getINT16At(offset);
    _fBorders = (byte) (rawData & 0x1);
    _fShading = (byte) ((rawData & 0x2) >> 1);
    _fFont = (byte) ((rawData & 0x4) >> 2);
    _fColor = (byte) ((rawData & 0x8) >> 3);
    _fBestFit = (byte) ((rawData & 0x10) >> 4);
    _fHdrRows = (byte) ((rawData & 0x20) >> 5);
    _fLastRow = (byte) ((rawData & 0x40) >> 6);
    _fHdrCols = (byte) ((rawData & 0x80) >> 7);
    _fLastCol = (byte) ((rawData & 0x100) >> 8);

    // The whole flag word is kept as well, so callers can read every bit through the public field.
    _tblLook = rawData;
  } // end setData();
}
