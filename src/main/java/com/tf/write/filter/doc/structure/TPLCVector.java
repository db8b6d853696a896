/*
 * Reads a length-prefixed list of nine 32-bit values and returns them by index. setData returns
 * the offset just past what it read: 2 bytes after a zero length, otherwise 38.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.Vector;

/**
 * Table Look list Properties.
 */
public class TPLCVector {

  Vector _tplcs = null;

  public int get_tplc(int idx) {

    return ((Integer) _tplcs.get(idx)).intValue();
  }

  public Vector get_tplcs() {

    return _tplcs;
  }

  public int setData(Struct data, int offset) {

    int nextOffset = offset;
    int size = data.getUINT16At(nextOffset);

    nextOffset += 2;
    // On a zero length the vector stays null, and get_tplcs returns null.
    if (size != 0) {
      if (JDebug.DEBUG)
        JDebug.ASSERT(size == 0x12, "0x12이외의 값이 존재 하네...? " + size);
      _tplcs = new Vector(9);
      // Exactly nine entries are read whatever the nonzero length word says.
      for (int idx = 0; idx < 9; ++idx) {
        _tplcs.addElement(new Integer((int) data.getUINT32At(nextOffset)));
        nextOffset += 4;
      }
    }
    return nextOffset;
  } // end setData();
}
