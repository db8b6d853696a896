/*
 * Reads a stretch-DIB record into a raster operation, source and destination rectangles and a
 * caller-supplied bitmap, then replays it through the device context's stretchDIBBits. The layout
 * matches StretchBlt except for one extra word after the raster operation, which is read and
 * discarded.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.LittleEndianSerializable;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

import java.io.IOException;

/**
 * Records WMR MetaRecord StretchDIBits
 * 
 */
public final class StretchDIBits implements MetaFileRecord, LittleEndianSerializable{
    private int rop2;
    private int sHeight;
    private int sWidth;
    private int sy;
    private int sx;
    private int dHeight;
    private int dWidth;
    private int dy;
    private int dx;
    private MetaBMP bmp;
    
    /**
     * Keeps the given bitmap reference; load fills it from the stream after the rectangle fields,
     * so play needs load to have run first.
     */
    public StretchDIBits(MetaBMP bmp) {
        this.bmp = bmp;
    }
    
    /**
     * Loads Record Bitmap Data
     * @param in LittleEndianInputStream
     * @throws IOException If an I/O error occurs.
     */
    @Override
    public final void load(LittleEndianInputStream in) throws IOException {
        // Read as a 4-byte int; the discarded word that follows must still be consumed, or every
        // later field would shift by two bytes.
        rop2 = in.readInt();
        // skipped word
        in.readWORD();
        sHeight = in.readWORD();
        sWidth = in.readWORD();
        sy = in.readWORD();
        sx = in.readWORD();
        dHeight = in.readWORD();
        dWidth = in.readWORD();
        dy = in.readWORD();
        dx = in.readWORD();
        
        // load Bmp 
        bmp.load(in);
    }

    /**
     * plays the record
     * @param dc JDC
     */
    @Override
    public final void play(final JDC dc) {
        dc.stretchDIBBits(dx, dy, dWidth, dHeight, sx, sy, sWidth, sHeight, bmp, rop2);        
    }
    
    @Override
    public String toString() {
        return "[" + getClass().getName() + "]\t rop2 = " + rop2 + "\n" +
                "\t\tsHeight = " + sHeight + " sWidth = " + sWidth + 
                " sy = " + sy + " sx = " + sx + "\n" +
                "\t\tdHeight = " + dHeight + " dWidth = " + dWidth + 
                " dy = " + dy + " dx = " + dx;
    }    
}
