package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.LittleEndianSerializable;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

/**
 * Records WMR MetaRecord TextOut
 * 
 */
public final class TextOut implements MetaFileRecord, LittleEndianSerializable{
    private int count;
    private byte [] rawData;
    private int y;
    private int x;

    /**
     * Loads Record Data
     * @param in LittleEndianInputStream
     * @throws IOException If an I/O error occurs.
     */
    @Override
    public final void load(LittleEndianInputStream in) throws IOException {
        // count is the string length in bytes. A count of zero gives an empty array and no padding
        // byte.
        count = in.readWORD();
        rawData = new byte[count];
        in.readByteArray(rawData);
        // the string is padded to an even length
        if ((count % 2) != 0){
            // For example, count 5 reads five text bytes plus one pad byte, six in all, so y and x
            // start on a WORD boundary.
            in.readByte();
        }
        y = in.readWORD();
        x = in.readWORD();
        
    }

    /**
     * plays the record
     * @param dc JDC
     */
    @Override
    public final void play(final JDC dc) {
        dc.textOut(x, y, rawData);        
    }
    
    @Override
    public String toString() {
        // new String decodes with the platform default charset, so this dump can differ between
        // machines.
        return "[" + getClass().getName() + "]\t y = " + y + " x = " + x 
                + "\n rawData = " + new String(rawData);
    }
}
