/*
 * Parses a bitmap info header from a little-endian stream or from a byte array into public fields.
 * It then reads the colour table that follows the header and, for 16 and 32 bits per pixel, the
 * channel masks. Both constructors take the same steps in order: header fields, colour count,
 * palette bytes, then masks. The palette bytes become a BmpPalette of packed opaque colours, which
 * getPalette returns. On an impossible colour count the stream constructor throws IOException,
 * while the array constructor skips the palette and the masks.
 */
package com.tf.common.imageutil.mf.gdi;

import com.tf.common.imageutil.mf.LittleEndianInputStream;

import java.io.IOException;

/**
 * BITMAPINFOHEADER를 읽는다.
 */
public class BmpInfoHeader implements GDIConstants {

    public int headerSize;
    /**
     * Channel masks; they stay 0 unless palette bytes were obtained and bitsPerPixel is 16 or 32.
     */
    public int r_mask;
    public int g_mask;
    public int b_mask;
    
    public long width, height;
    
    public int planes;
    public int bitsPerPixel;
    public int compression;
    public int bmpDataSize;
    public int hResolution;
    public int vResolution;
    public int numOfColors;
    public int importantColors;
    /**
     * Stays null when the constructor obtained no palette bytes.
     */
    BmpPalette biPalette;
    public boolean or_rop = false;

    public BmpInfoHeader(LittleEndianInputStream marray, boolean or_rop) throws IOException {
        this.or_rop = or_rop;

        headerSize = marray.readDWORD();

        // A size of 12 or less selects the short layout with 16-bit width and height, where compression
        // and the colour counts stay 0. Any other size reads ten fields, 40 bytes including the
        // size itself.
        if (headerSize <= 12) {
            width = marray.readWORD();
            height = marray.readWORD();
            planes = marray.readWORD();
            bitsPerPixel = marray.readWORD();

        } else {
            width = marray.readDWORD();
            height = marray.readDWORD();
            planes = marray.readWORD();
            bitsPerPixel = marray.readWORD();
            compression = marray.readDWORD();
            bmpDataSize = marray.readDWORD();
            hResolution = marray.readDWORD();
            vResolution = marray.readDWORD();
            numOfColors = marray.readDWORD();
            importantColors = marray.readDWORD();

        }

        // The colour count is numOfColors if it is non-zero, else 2 to the power of a bit depth
        // below 16, else 0. For example, 8 bits with numOfColors 0 gives 256 entries and 1024
        // bytes, while 24 bits gives none.
        int colorSize = 0;
        
        if (numOfColors != 0) {
            colorSize = numOfColors;
        } else {
            if (bitsPerPixel < 16) {
                colorSize = (1 << bitsPerPixel);

            } else {
                colorSize = 0;
            }

        }

        // Capping the count at a quarter of Integer.MAX_VALUE keeps colorSize * 4 from
        // overflowing; a negative numOfColors is also rejected here.
        if (colorSize < 0 || colorSize > Integer.MAX_VALUE / 4) {
            throw new IOException("Invalid color count: " + colorSize);
        }

        byte[] colors = marray.readByte(colorSize * 4);

        if (colors != null) {
            biPalette = new BmpPalette(colorSize, bitsPerPixel, colors, or_rop);

            // The masks follow the colour table in the stream, so they can only be read after it.
            // For 16 bits without compression 3, the defaults give 5 bits per channel, with red in
            // bits 10 to 14.
            if (bitsPerPixel == 16) {
                if (compression == 3) {
                    r_mask = marray.readDWORD();
                    g_mask = marray.readDWORD();
                    b_mask = marray.readDWORD();

                } else {
                    r_mask = 0x7C00;
                    g_mask = 0x03E0;
                    b_mask = 0x001F;
                }

            } else if (bitsPerPixel == 32 && compression == 3) {
                r_mask = marray.readDWORD();
                g_mask = marray.readDWORD();
                b_mask = marray.readDWORD();
            }
        }

    }

    public BmpInfoHeader(byte[] bmiHeader, boolean or_rop) {
        this.or_rop = or_rop;

        // The offsets follow the stream layout: the short layout's fields sit at 4 to 10, the long
        // layout's at 4 to 36. get2Bytes returns a signed short, so a stored 0xFFFF width becomes
        // -1.
        headerSize = LEReader.get4Bytes(bmiHeader, 0);

        if (headerSize <= 12) {
            width = LEReader.get2Bytes(bmiHeader, 4);
            height = LEReader.get2Bytes(bmiHeader, 6);
            planes = LEReader.get2Bytes(bmiHeader, 8);
            bitsPerPixel = LEReader.get2Bytes(bmiHeader, 10);

        } else {
            width = LEReader.get4Bytes(bmiHeader, 4);
            height = LEReader.get4Bytes(bmiHeader, 8);
            planes = LEReader.get2Bytes(bmiHeader, 12);
            bitsPerPixel = LEReader.get2Bytes(bmiHeader, 14);
            compression = LEReader.get4Bytes(bmiHeader, 16);
            bmpDataSize = LEReader.get4Bytes(bmiHeader, 20);
            hResolution = LEReader.get4Bytes(bmiHeader, 24);
            vResolution = LEReader.get4Bytes(bmiHeader, 28);
            numOfColors = LEReader.get4Bytes(bmiHeader, 32);
            importantColors = LEReader.get4Bytes(bmiHeader, 36);

        }

        int colorSize = 0;

        if (numOfColors != 0) {
            colorSize = numOfColors;
        } else {
            if (bitsPerPixel < 16) {
                colorSize = (1 << bitsPerPixel);

            } else {
                colorSize = 0;
            }

        }

        // size is computed before the range check but is only used once that check passes.
        int size = colorSize * 4;
        byte[] colors = null;
        if (colorSize >= 0 && colorSize <= Integer.MAX_VALUE / 4) {
            // The colour table is always taken from offset 40, even for a 12-byte header. getBytes
            // returns null if the array ends before 40 + size, which leaves the palette null and
            // the masks 0.
            colors = LEReader.getBytes(bmiHeader, 40, size);
        }

        if (colors != null) {
            biPalette = new BmpPalette(colorSize, bitsPerPixel, colors, or_rop);

            if (bitsPerPixel == 16) {
                if (compression == 3) {
                    // The masks sit directly after the colour table: with 16 entries, size is 64
                    // and the masks are read at 104, 108 and 112.
                    r_mask = LEReader.get4Bytes(bmiHeader, 40 + size);
                    g_mask = LEReader.get4Bytes(bmiHeader, 44 + size);
                    b_mask = LEReader.get4Bytes(bmiHeader, 48 + size);

                } else {
                    r_mask = 0x7C00;
                    g_mask = 0x03E0;
                    b_mask = 0x001F;
                }

            } else if (bitsPerPixel == 32) {
                if (compression == 3) {
                    r_mask = LEReader.get4Bytes(bmiHeader, 40 + size);
                    g_mask = LEReader.get4Bytes(bmiHeader, 44 + size);
                    b_mask = LEReader.get4Bytes(bmiHeader, 48 + size);

                } else {
                    // Unlike the stream constructor, this one gives 32 bits without compression 3
                    // default 8-bit channels.
                    r_mask = 0xFF0000;
                    g_mask = 0x00FF00;
                    b_mask = 0x0000FF;
                }
            }
        }
    }
    
    /**
     * DIBPalette를 보관하는 클래스
     */
    public static class BmpPalette {
        /** size of palette */
        public int size;

        public int bitsPerPixel;

        public int[] colors;

        /**
         * 생성자
         * @param pcount
         *            palette count
         * @param bitsperpixel
         *            bitsPerPixel
         * @param rgb
         *            palette info
         */
        public BmpPalette(int pcount, int bitsperpixel, byte[] rgb, boolean or_rop) {
            // The count is clamped to the whole 4-byte entries present in rgb, so a short array
            // yields fewer colours instead of an index error.
            size = Math.max(0, Math.min(pcount, rgb.length / 4));
            bitsPerPixel = bitsperpixel;
            colors = new int[size];

            for (int i = 0, j = 0; i < size; i++, j += 4) {
                int r = (rgb[j] & 0xFF);
                int g = (rgb[j + 1] & 0xFF) << 8;
                // Byte 0 goes to bits 0 to 7, byte 1 to bits 8 to 15 and byte 2 to bits 16 to 23;
                // the fourth byte of each entry is skipped.
                int b = (rgb[j + 2] & 0xFF) << 16;

                // opaque alpha
                colors[i] = r + g + b - 0x1000000;
            }
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {

        // Labels each field with its bitmap header name, for debug output.
        return "\tbiSize : " + headerSize + " , biWidth : " + width + " , biHeight : " + height + "\n" + "\tbiPlanes : " + planes + ", biBitCount : " + bitsPerPixel + "\n"
                + "\tbiCompression : " + compression + ", biSizeImage : " + bmpDataSize + ", biXPelsPerMeter : " + hResolution + "\n" + "\tbiYPelsPerMeter : " + vResolution + ", biClrUsed : "
                + numOfColors + ", biClrImportant : " + importantColors + "\n";
    }

    /**
     * Returns null when no palette bytes were obtained.
     */
    public BmpPalette getPalette() {
        return biPalette;
    }
}
