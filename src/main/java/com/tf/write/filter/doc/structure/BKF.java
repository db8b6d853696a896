/*
 * Decodes a four-byte record from a Struct into a signed 16-bit index and a packed word holding
 * two column numbers and two flags. The getters return the index and the first and last column,
 * and isCol passes the column flag to Util.isONOrOFF.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

public class BKF {

    public int get_col_first() {
        return _itcFirst;
    }

    public int get_col_last() {
        // _itcLim is one past the last column, so 1 is subtracted; e.g. 3 gives 2, and 0 gives -1.
        return _itcLim - 1;
    }

    public int get_ibkl() {
        return _ibkl;
    }

    public boolean isCol() {
        return Util.isONOrOFF(_fCol);
    }

    public void setData(Struct ss, int offset) {
        int cur = offset;
        _ibkl = ss.getINT16At(cur);
        cur += 2;

        // Bits 0-6 and 8-14 each hold a 7-bit value (0-127), so the byte casts never turn
        // negative; e.g. 0x8302 gives first 2, lim 3, fPub 0, fCol 1.
        int temp = ss.getUINT16At(cur);
        cur += 2;

        _itcFirst = (byte) (temp & 0x7F);
        _fPub = (byte) ((temp & 0x80) >> 7);
        _itcLim = (byte) ((temp & 0x7F00) >> 8);
        _fCol = (byte) ((temp & 0x8000) >> 15);
    }

        private int _ibkl;

    private byte _itcFirst;

    private byte _fPub;

    private byte _itcLim;

    private byte _fCol;
}
