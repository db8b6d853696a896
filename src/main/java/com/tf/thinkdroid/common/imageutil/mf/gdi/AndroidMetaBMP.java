/*
 * Turns device-independent bitmap pixel data in several bit depths into Android Bitmaps, reading
 * width, height, palette and channel masks from biHeader. Each conversion expands the rows of the
 * byte array into one ARGB int per pixel. When the header height is positive, rows are mirrored so
 * the last source row becomes the top bitmap row. The ints then pass through createBitmap, which
 * picks a Bitmap config from the bit depth. Every conversion clears biHeader and body afterwards,
 * so both must be set again before the next one.
 */
package com.tf.thinkdroid.common.imageutil.mf.gdi;

import android.graphics.Bitmap;

import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.gdi.BmpInfoHeader;
import com.tf.common.imageutil.mf.gdi.MetaBMP;
import com.tf.thinkdroid.common.imageutil.mf.DEBUG;

public class AndroidMetaBMP extends MetaBMP<Bitmap, Void> {

    /**
     * Each source byte carries eight pixels, with the high bit as the leftmost; a bit picks entry
     * 0 or 1 of the palette.
     */
    @Override
    protected Bitmap create2BitBmp(byte[] a, int stride) {

        DEBUG.DEBUG(6, "AndroidMetaBMP", "create 2bit bitmap", new Object[0]);

        int width = (int) biHeader.width;
        int height = (int) biHeader.height;

        // The absolute value is the row count, while the sign of biHeader.height still chooses
        // between mirrored (offset1) and in-order (offset2) output below.
        if (height < 0) {
            height = -height;
        }

        BmpInfoHeader.BmpPalette pal = biHeader.getPalette();

        int[] data = new int[(height + 1) * width];
        int[] palette = null;

        if (pal != null) {
            palette = pal.colors;
        }

        for (int i = 0; i < height; ++i) {
            // offset1 puts source row i at bitmap row height-1-i (with height 4, row 0 lands on
            // row 3); offset3 starts each source row at its padded stride.
            int offset1 = (height - 1 - i) * width;
            int offset2 = i * width;
            int offset3 = i * stride;

            int size;

            // one source byte holds eight pixels
            for (size = 0; size < width - 8; size += 8) {
                if (biHeader.height > 0)
                    data[offset1 + size + 7] = palette[a[offset3] & 1];
                else
                    data[offset2 + size + 7] = palette[a[offset3] & 1];
                if (biHeader.height > 0)
                    data[offset1 + size + 6] = palette[a[offset3] >>> 1 & 1];
                else
                    data[offset2 + size + 6] = palette[a[offset3] >>> 1 & 1];
                if (biHeader.height > 0)
                    data[offset1 + size + 5] = palette[a[offset3] >>> 2 & 1];
                else
                    data[offset2 + size + 5] = palette[a[offset3] >>> 2 & 1];
                if (biHeader.height > 0)
                    data[offset1 + size + 4] = palette[a[offset3] >>> 3 & 1];
                else
                    data[offset2 + size + 4] = palette[a[offset3] >>> 3 & 1];
                if (biHeader.height > 0)
                    data[offset1 + size + 3] = palette[a[offset3] >>> 4 & 1];
                else
                    data[offset2 + size + 3] = palette[a[offset3] >>> 4 & 1];
                if (biHeader.height > 0)
                    data[offset1 + size + 2] = palette[a[offset3] >>> 5 & 1];
                else
                    data[offset2 + size + 2] = palette[a[offset3] >>> 5 & 1];
                if (biHeader.height > 0)
                    data[offset1 + size + 1] = palette[a[offset3] >>> 6 & 1];
                else
                    data[offset2 + size + 1] = palette[a[offset3] >>> 6 & 1];
                if (biHeader.height > 0)
                    data[offset1 + size] = palette[a[offset3] >>> 7 & 1];
                else
                    data[offset2 + size] = palette[a[offset3] >>> 7 & 1];
                offset3++;
            }

            // The tail fills the last one to eight pixels from bit 7-j of the current byte and
            // skips any position at or past the width.
            for (int j = 7; j >= 0; j--) {
                if (j + size < biHeader.width) {
                    if (biHeader.height > 0)
                        data[offset1 + size + j] = palette[a[offset3] >>> 7 - j & 1];
                    else
                        data[offset2 + size + j] = palette[a[offset3] >>> 7 - j & 1];
                }
            }
        }

        // Bit depth 2 makes createBitmap choose ARGB_8888.
        Bitmap bmp = createBitmap(data, width, width, height, 2);

        biHeader = null;
        body = null;

        return bmp;

    }

    @Override
    protected Bitmap create4BitBmp(byte[] a, int stride) {

        DEBUG.DEBUG(6, "AndroidMetaBMP", "create 4bit bitmap", new Object[0]);

        int width = (int) biHeader.width;
        int height = (int) biHeader.height;

        if (height < 0) {
            height = -height;
        }

        int[] data = new int[(height + 1) * width];
        BmpInfoHeader.BmpPalette pal = biHeader.getPalette();

        int[] palette = pal.colors;

        for (int i = 0; i < height; ++i) {
            int offset1 = (height - 1 - i) * width;
            int offset2 = i * width;
            int offset3 = i * stride;

            int size;

            // Two pixels per byte, the high nibble first, each an index into a 16-entry palette.
            // The loop stops early if the row would read past the end of a. With width 5 it runs
            // for size 0 and 2, so pixels 0 to 3 are written and pixel 4 keeps its initial 0.
            for (size = 0; size < width - 1; size += 2) {
                if (offset3 >= a.length) {
                    break;
                }
                int x;

                if (biHeader.height > 0)
                    data[offset1 + size] = palette[x = a[offset3] >> 4 & 15];
                else
                    data[offset2 + size] = palette[x = a[offset3] >> 4 & 15];
                if (biHeader.height > 0)
                    data[offset1 + size + 1] = palette[x = a[offset3] & 15];
                else
                    data[offset2 + size + 1] = palette[x = a[offset3] & 15];
                offset3++;
            }

            // final byte is ignored, if length is reached
        }

        Bitmap bmp = createBitmap(data, width, width, height, 4);

        biHeader = null;
        body = null;

        return bmp;

    }

    @Override
    protected Bitmap create8BitBmp(byte[] a, int stride) {

        DEBUG.DEBUG(6, "AndroidMetaBMP", "create 8bit bitmap", new Object[0]);

        int width = (int) biHeader.width;
        int height = (int) biHeader.height;

        if (height < 0) {
            height = -height;
        }

        int[] data = new int[width * height];
        BmpInfoHeader.BmpPalette pal = biHeader.getPalette();
        int[] palette = pal.colors;

        for (int i = 0; i < height; i++) {
            int offset1 = (height - 1 - i) * width;
            int offset2 = i * width;
            int offset3 = i * stride;

            for (int j = 0, k = 0; j < width; j++, k++) {
                // Java bytes are signed, so masking maps them to palette indexes 0 to 255; byte -1
                // becomes 255.
                int x = a[offset3++];

                if (x < 0)
                    x = x & 0xff;
                if (biHeader.height > 0)
                    data[offset1 + k] = palette[x];
                else
                    data[offset2 + k] = palette[x];
            }
        }

        Bitmap bmp = createBitmap(data, width, width, height, 8);
        biHeader = null;
        body = null;
        return bmp;

    }

    @Override
    protected Bitmap create16BitBmp(byte[] a, int stride) {

        DEBUG.DEBUG(6, "AndroidMetaBMP", "create 16bit bitmap", new Object[0]);

        int width = (int) biHeader.width;
        int height = (int) biHeader.height;

        if (height < 0) {
            height = -height;
        }

        int[] data = new int[width * height];

        // Compression value 3 is the BMP bit-fields mode, where the header masks define where each
        // channel sits in the 16-bit pixel.
        boolean bitFields = biHeader.compression == 3;

        for (int y = 0; y < height; y++) {
            int offset1 = (height - 1 - y) * width;
            int offset2 = y * width;
            int offset3 = y * stride;

            if (bitFields) {
                for (int x = 0; x < width; x++) {
                    // Pixels are little-endian: the low byte comes first.
                    int val = a[offset3++] & 0xff;
                    val |= (a[offset3++] & 0xff) << 8;

                    // scaleChannel stretches each masked field to 0..255, and alpha is forced
                    // opaque.
                    int pixel = 0xff000000 | (scaleChannel(val, biHeader.r_mask) << 16)
                            | (scaleChannel(val, biHeader.g_mask) << 8) | scaleChannel(val, biHeader.b_mask);
                    if (biHeader.height > 0)
                        data[offset1 + x] = pixel;
                    else
                        data[offset2 + x] = pixel;
                }
            } else {
                for (int x = 0; x < width; x++) {
                    int val = a[offset3++] & 0xff;
                    val |= (a[offset3++] & 0xff) << 8;

                    // Without bit fields, a 5-5-5 layout is assumed: red at bit 10 and green at
                    // bit 5. Each 5-bit value is shifted left by 3, so 31 becomes 248.
                    int r = (val & biHeader.r_mask) >> 10;
                    int g = (val & biHeader.g_mask) >> 5;
                    int b = (val & biHeader.b_mask);

                    r = r << 3;
                    g = g << 3;
                    b = b << 3;
                    int alpha = 0xff;

                    if (biHeader.height > 0)
                        data[offset1 + x] = (alpha << 24) | (r << 16) | (g << 8) | b;
                    else
                        data[offset2 + x] = (alpha << 24) | (r << 16) | (g << 8) | b;
                }
            }
        }

        // Depth 16 selects RGB_565 in createBitmap, so the alpha set above is not kept.
        Bitmap bmp = createBitmap(data, (int) biHeader.width, (int) biHeader.width, height, 16);
        biHeader = null;
        body = null;
        return bmp;
    }

    @Override
    protected Bitmap create24BitBmp(byte[] a, int stride) {

        DEBUG.DEBUG(6, "AndroidMetaBMP", "create 24bit bitmap", new Object[0]);

        // Pixel conversion is done by the base class; this override only logs and clears the
        // header and body like the other depths.
        Bitmap image = super.create24BitBmp(a, stride);
        biHeader = null;
        body = null;
        return image;
    }

    @Override
    protected Bitmap create32BitBmp(byte[] a, int stride) {

        DEBUG.DEBUG(6, "AndroidMetaBMP", "create 32bit bitmap", new Object[0]);

        Bitmap image = super.create32BitBmp(a, stride);
        biHeader = null;
        body = null;
        return image;
    }

    /**
     * Depths 8 and 16 map to RGB_565; 2, 4, 24, 32 and any other value use ARGB_8888. Stride is
     * counted in ints, not bytes.
     */
    @Override
    protected Bitmap createBitmap(int data[], int stride, int width, int height, int bitsPerPixel) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        switch (bitsPerPixel) {
        case 16: {
            config = Bitmap.Config.RGB_565;
            break;
        }

        case 32: {
            config = Bitmap.Config.ARGB_8888;
            break;
        }

        case 24: {
            config = Bitmap.Config.ARGB_8888;
            break;
        }

        case 8: {
            config = Bitmap.Config.RGB_565;
            break;
        }

        case 4: {
            config = Bitmap.Config.ARGB_8888;
            break;
        }

        case 2: {
            config = Bitmap.Config.ARGB_8888;
            break;
        }
        }

        return Bitmap.createBitmap(data, 0, stride, width, height, config);
    }

    /**
     * Ignores the color and returns the stored source bitmap.
     */
    @Override
    public final Bitmap getBufferedImage(MFColor color) {
        return source;
    }

    @Override
    public Bitmap getMonoBrushImage(MFColor bgColor, MFColor column) {
        // Bits per row are rounded up to a 32-bit boundary and expressed in bytes. Width 10 at 1
        // bit per pixel gives (10+31)/32 = 1, times 4, so 4 bytes.
        int rowStride = (int) ((biHeader.width * biHeader.bitsPerPixel + 31) / 32) * 4;
        // Reuses the one-bit-per-pixel expansion on body, ignoring both colors; this also clears
        // biHeader and body.
        return create2BitBmp(body, rowStride);
    }

    /**
     * For mask 0x7C00 the shift is 10 and the maximum field value is 31, so a field of 16 gives
     * 16*255/31 = 131. A zero mask yields 0, which avoids dividing by zero.
     */
    private static int scaleChannel(int val, int mask) {
        if (mask == 0) {
            return 0;
        }
        int shift = Integer.numberOfTrailingZeros(mask);
        return ((val & mask) >>> shift) * 255 / (mask >>> shift);
    }
}
