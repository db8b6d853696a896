/*
 * Singleton ISheetBounds that reports a fixed maximum row of 0xFFFFF and maximum column of 0x3FFF;
 * the private constructor leaves INSTANCE as the only object.
 */
package com.tf.cvcalc.doc;

public class BigSheetBounds implements ISheetBounds {
    public static final BigSheetBounds INSTANCE = new BigSheetBounds();

    private BigSheetBounds() {
        // NOP
    }

    @Override
    public short getMaxCol() {
        return 0x3FFF;
    }

    @Override
    public int getMaxRow() {
        return 0xFFFFF;
    }
}
