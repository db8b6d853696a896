/*
 * Decodes a 16-byte table style record at fixed offsets. istd is at 0 and reserved fields are at 2
 * and 4. The word at 8 splits into a 12-bit type and 4 reserved bits, followed by reserved fields
 * at 10 and 12. Only istd and the type are exposed.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/** Table style information record. */
public class TableStyleInfo {

  private int _istd; // unsigned short
  private int _reserved2; // unsigned short
  private long _reserved4; // unsigned long
  private int _iTblStylePrType; // unsigned 12 bit
  private long _reserved12; // unsigned long
  private short _reserved8_12; // unsigned 4bit
  private int _reserved10; // unsigned short

  public int get_iTblStylePrType() {

    return this._iTblStylePrType;
  }

  public int get_istd() {

    return this._istd;
  }

  public void setData(Struct data, int offset) {

    _istd = data.getUINT16At(offset);
    offset += 2;
    _reserved2 = data.getUINT16At(offset);
    offset += 2;
    _reserved4 = data.getUINT32At(offset);
    offset += 4;

    int byte8_9 = data.getUINT16At(offset);

    offset += 2;
    // Example: a word of 0x3005 gives type 0x005 and reserved bits 3.
    _iTblStylePrType = byte8_9 & 0xFFF;
    _reserved8_12 = (short) ((byte8_9 & 0xF000) >> 12);

    _reserved10 = data.getUINT16At(offset);
    offset += 2;
    _reserved12 = data.getUINT32At(offset);
  }
}
