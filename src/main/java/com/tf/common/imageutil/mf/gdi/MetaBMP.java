/*
 * Decodes a device-independent bitmap from a little-endian stream into an image of type T, which
 * subclasses build through createBitmap. A caller first sets header and body sizes and flags
 * through a constructor or setBMPMeta, and optionally setIUsageSrc, then calls load. Load reads
 * the info header, works out the padded row size, reads the pixel bytes and dispatches on bits per
 * pixel to a create method. The 24- and 32-bit paths turn rows into opaque ARGB ints, and getImage
 * returns the stored result.
 */
package com.tf.common.imageutil.mf.gdi;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.LittleEndianSerializable;
import com.tf.common.imageutil.mf.data.MFColor;

public abstract class MetaBMP<T, C> implements LittleEndianSerializable, GDIConstants {
    /**
     * Set to -1 by setBMPMeta and changed afterwards only by setIUsageSrc.
     */
    protected int bmiColors;
    protected int offsetOfBody;
    protected int offsetOfHeader;
    /**
     * When zero, load works out the body length from the header instead of reading this many
     * bytes.
     */
    protected int sizeOfBody;
    /**
     * When zero, load lets BmpInfoHeader read straight from the stream rather than from a byte
     * array of this length.
     */
    protected int sizeOfHeader;
    /**
     * Decoded image. It stays null until load decodes a body, and it is left unchanged when
     * monoBrush is set or decoding throws.
     */
    protected T source;
    /**
     * Raw pixel bytes. Load clears this after decoding, so it is kept only when monoBrush is set.
     */
    protected byte[] body;
    protected BmpInfoHeader biHeader;
    /**
     * When true, load still reads the body but skips decoding it.
     */
    protected boolean monoBrush = false;
    /**
     * Passed to BmpInfoHeader during load. setBMPMeta only ever sets it to true, never back to
     * false.
     */
    protected boolean or_rop = false;

    /**
     * All-zero sizes make load read the header and work out the body length from the stream
     * itself.
     */
    public MetaBMP() {
        this(0, 0, 0, 0);
    }

    public MetaBMP(int offset1, int size1, int offset2, int size2) {
        this(offset1, size1, offset2, size2, false);
    }

    public MetaBMP(int offset1, int size1, int offset2, int size2, boolean isMonoBrush) {
        setBMPMeta(offset1, size1, offset2, size2, -1, isMonoBrush);
    }

    protected T create16BitBmp(byte[] body, int widthBytes) {
        throw new InternalError("Badly shrinked");
    }

    protected T create24BitBmp(byte[] body, int widthBytes) {
        int bitCount = biHeader.bitsPerPixel;
        int W = (int) biHeader.width;
        int H = (int) biHeader.height;
        // A negative height marks rows stored top-down. H becomes the absolute row count, while
        // biHeader.height keeps the sign for the branch inside the loop.
        if (H < 0) {
            H *= -1;
        }
        // Checks that the last pixel read fits inside body before any indexing.
        int[] dst = allocatePixels(body, W, H, widthBytes, 3);

        // Each source row starts at i * widthBytes, which skips row padding. For example, with
        // positive height 3, source row 0 goes to destination row 2 (d00) and row 2 goes to row 0.
        // With a negative height, rows keep their place (d0).
        for (int i = 0; i < H; i++) {
            int d00 = (H - 1 - i) * W;
            int d0 = i * W;
            int d = i * widthBytes;
            int sb = 0;
            for (int k = 0; k < W; k++) {
                if (biHeader.height > 0) {
                    sb = body[d++];
                    int sg = body[d++];
                    int sr = body[d++];
                    // Bytes come in blue, green, red order and pack into opaque ARGB: B=0x10,
                    // G=0x20, R=0x30 gives 0xff302010.
                    dst[d00 + k] = 0xff000000 | (sb & 0xff) | ((sg & 0xff) << 8) | ((sr & 0xff) << 16);
                } else {
                    sb = body[d++];
                    int sg = body[d++];
                    int sr = body[d++];
                    dst[d0 + k] = 0xff000000 | (sb & 0xff) | ((sg & 0xff) << 8) | ((sr & 0xff) << 16);
                }
            }
        }

        // The width is passed as both width and canvas width, and the height passed is always
        // positive.
        return createBitmap(dst, (int) biHeader.width, (int) biHeader.width, H, 24);
    }

    protected T create2BitBmp(byte[] body, int widthBytes) {
        throw new InternalError("Badly shrinked");
    }

    protected T create32BitBmp(byte[] body, int widthBytes) {

        int bitCount = biHeader.bitsPerPixel;
        int W = (int) biHeader.width;
        int H = (int) biHeader.height;
        if (H < 0) {
            H *= -1;
        }
        int[] dst = allocatePixels(body, W, H, widthBytes, 4);

        for (int i = 0; i < H; i++) {
            int d00 = (H - 1 - i) * W;
            int d0 = i * W;
            int d = i * widthBytes;
            int sb = 0;
            for (int k = 0; k < W; k++) {
                if (biHeader.height > 0) {
                    // Same row handling as the 24-bit path, but with four bytes per pixel. Only
                    // the first three are read, so the fourth byte never affects the colour and
                    // alpha is always 0xff.
                    sb = body[d];
                    int sg = body[d + 1];
                    int sr = body[d + 2];
                    dst[d00 + k] = 0xff000000 | (sb & 0xff) | ((sg & 0xff) << 8) | ((sr & 0xff) << 16);
                    d += 4;
                } else {
                    sb = body[d];
                    int sg = body[d + 1];
                    int sr = body[d + 2];
                    dst[d0 + k] = 0xff000000 | (sb & 0xff) | ((sg & 0xff) << 8) | ((sr & 0xff) << 16);
                    d += 4;
                }
            }
        }

        return createBitmap(dst, (int) biHeader.width, (int) biHeader.width, H, 32);
    }

    /**
     * Checks the dimensions against body and returns a zero-filled width*height array. The bound
     * is one past the last byte read: width 10, height 2, widthBytes 32 and stride 3 give 32 + 27
     * + 3 = 62, so body needs at least 62 bytes. A zero width or height skips that check and
     * yields an empty array.
     */
    private static int[] allocatePixels(byte[] body, int width, int height, int widthBytes, int pixelStride) {
        if (width < 0 || height < 0 || widthBytes < 0) {
            throw new IllegalArgumentException("Invalid bitmap dimensions");
        }
        // Computed in long so that a product above Integer.MAX_VALUE is caught rather than
        // wrapping round.
        long pixels = (long) width * height;
        if (pixels > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Bitmap too large");
        }
        if (width > 0 && height > 0) {
            long required = (long) (height - 1) * widthBytes + (long) (width - 1) * pixelStride + 3;
            if (required > body.length) {
                throw new IllegalArgumentException("Bitmap data too short");
            }
        }
        return new int[(int) pixels];
    }

    protected T create4BitBmp(byte[] body, int widthBytes) {
        throw new InternalError("Badly shrinked");
    }

    protected T create8BitBmp(byte[] body, int widthBytes) {
        throw new InternalError("Badly shrinked");
    }

    /**
     * Subclasses turn the packed opaque ARGB pixels, row-major with the top row first, into the
     * result type.
     */
    protected abstract T createBitmap(int[] data, int width, int canvasWidth, int canvasHeight, int colorBitCount);

    public abstract T getBufferedImage(MFColor bkColor);

    public T getImage() {
        return source;
    }

    public T getMonoBrushImage(MFColor bkColor, MFColor fgColor) {
        throw new InternalError("Badly shrinked");
    }

    @Override
    public final void load(LittleEndianInputStream stream) {

        // Exceptions such as IllegalArgumentException from allocatePixels are printed and
        // swallowed. InternalError is an Error rather than an Exception, so it passes out of load.
        try {
            if (sizeOfHeader == 0) {
                biHeader = new BmpInfoHeader(stream, or_rop);
            } else {
                byte[] rawHeader = stream.readByte(sizeOfHeader);
                biHeader = new BmpInfoHeader(rawHeader, or_rop);
            }

            // Rows are padded to a multiple of 4 bytes. Width 10 at 24 bits gives (240 + 31) / 32
            // = 8 words, so 32 bytes per row, 2 of them padding.
            int widthBytes = ((int) (((biHeader.width * biHeader.bitsPerPixel) + 31) / 32)) * 4;

            if (sizeOfBody == 0) {
                // Without an explicit size, the body is |height| padded rows.
                body = stream.readByte(Math.abs((int) biHeader.height) * widthBytes);
            } else {
                body = stream.readByte(sizeOfBody);
            }

            if (body != null && !monoBrush) {

                switch (biHeader.bitsPerPixel) {
                case 24:
                    source = create24BitBmp(body, widthBytes);
                    break;
                case 32:
                    source = create32BitBmp(body, widthBytes);
                    break;
                case 16:
                    source = create16BitBmp(body, widthBytes);
                    break;
                case 4:
                    source = create4BitBmp(body, widthBytes);
                    break;
                case 8:
                    source = create8BitBmp(body, widthBytes);
                    break;
                default:
                    // Any depth other than 24, 32, 16, 4 or 8 falls through to here.
                    source = create2BitBmp(body, widthBytes);
                }

                // Dropped after decoding to free the raw bytes.
                body = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores offsets and sizes and resets bmiColors to -1. It sets or_rop only for the two
     * raster-operation values checked; any other value leaves or_rop as it was.
     */
    public final void setBMPMeta(int offset1, int size1, int offset2, int size2, int TromOfBitmap, boolean isMonoBrush) {
        offsetOfHeader = offset1;
        sizeOfHeader = size1;
        offsetOfBody = offset2;
        sizeOfBody = size2;
        monoBrush = isMonoBrush;
        bmiColors = -1;
        // 15597702 is the SRCPAINT raster operation (0x00EE0086)
        if (TromOfBitmap == 15 || TromOfBitmap == 15597702) {
            or_rop = true;
        }
    }

    public final void setBMPMeta(int offset1, int size1, int offset2, int size2, boolean isMonoBrush) {
        setBMPMeta(offset1, size1, offset2, size2, -1, isMonoBrush);
    }

    /**
     * Call this after setBMPMeta, because setBMPMeta resets the field to -1.
     */
    public void setIUsageSrc(int iUsageSrc) {
        bmiColors = iUsageSrc;
    }
}
