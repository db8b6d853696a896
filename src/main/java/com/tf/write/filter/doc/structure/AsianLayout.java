/*
 * Decodes a six-byte record from a Struct into two flag bits, a bracket code, a compress value and
 * a 32-bit id, and exposes them through getters. clone copies all five fields into a new instance.
 * dump prints them only when JDebug.DUMP is set.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

public class AsianLayout {

    @Override
    public AsianLayout clone() {
        // The copy is made field by field instead of through super.clone, so any new field must
        // also be copied here or clones will hold zero for it.
        AsianLayout copy = new AsianLayout();
        copy._vert = this._vert;
        copy._combine = this._combine;
        copy._vertCompress = this._vertCompress;
        copy._combineBrackets = this._combineBrackets;
        copy._id = this._id;
        return copy;

    }
    public void dump() {
        if (JDebug.DUMP) {
            System.out.println("asianLayout: ");
            System.out.println("\tvert: " + _vert + "  combine: " + _combine + "  vertCompress: " + _vertCompress + "  combineBrackets: " + _combineBrackets);
            System.out.println("\tid: " + _id);
        }
    }

    public boolean get_combine() {
        // True only for the exact value 1; setData stores a single bit here, so the value is 0 or
        // 1.
        return (_combine == 0x01);
    }

    public byte get_combineBrackets() {

            // When JDebug.DEBUG is set, a value outside 0-4 triggers JDebug.ASSERT; either way the
            // stored value is returned unchanged, and setData can store anything from 0 to 7.
            if (JDebug.DEBUG) {
                switch (_combineBrackets) {
                    case 0x00:
                    case 0x01:
                    case 0x02:
                    case 0x03:
                    case 0x04:
                        break;
                    default:
                        JDebug.ASSERT(false, "combine-brackets \uac12\uc774 \uc801\uc808\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.", true);
                }
            }
        
        return _combineBrackets;

    }

    public int get_id() {
        return _id;

    }

    public boolean is_vert() {
        // is_vert and is_vertCompress pass the raw value to Util.isONOrOFF, whereas get_combine
        // compares it with 1.
        return Util.isONOrOFF(_vert);
    }

    public boolean is_vertCompress() {
        return Util.isONOrOFF(_vertCompress);
    }
    public void setData(Struct ss, int offset) {

        int cur = offset;

        // BOOL
        int temp = ss.getUINT8At(cur);
        cur++;

        // Only bits 0 and 1 of the first byte are read; the other six bits are ignored.
        _vert = (byte) (temp & 0x01);
        _combine = (byte) ((temp & 0x02) >> 1);

        // uint
        temp = ss.getUINT8At(cur);
        cur++;
        // The low three bits form the bracket code and the high nibble becomes _vertCompress,
        // while bit 3 is skipped; e.g. 0x3D gives combineBrackets 5 and vertCompress 3.
        _combineBrackets = (byte) (temp & 0x07);

        _vertCompress = (byte) ((temp & 0xF0) >> 4);

        _id = (int) ss.getINT32At(cur);

    }

    private byte _vert;
    private byte _combine;
    private byte _vertCompress;
    private byte _combineBrackets;
    private int _id;
}
