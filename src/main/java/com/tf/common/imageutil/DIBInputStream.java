/*
 * Presents a device-independent bitmap as a complete BMP file stream. The constructor wraps the
 * source in a BufferedInputStream and reads its first two bytes. If they equal 0x4D42, the same
 * value written as 19778 into the synthesized header, the stream already has a file header and is
 * read unchanged from its start. Otherwise the data is taken to begin with an info header. Its
 * fields give the palette and pixel sizes, a 14-byte file header is built from them, and that
 * header plus every remaining byte is buffered in memory. If validation throws, the buffered
 * stream is reset and read as-is.
 */
package com.tf.common.imageutil;

import com.tf.io.LittleEndian;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reader for DIB
 * 
 */
public class DIBInputStream extends FilterInputStream {

    /**
     * Assembles four bytes low byte first. OR-ing them is negative only when some read returned
     * -1, which signals end of stream.
     */
    private final int readInt(InputStream in) throws IOException {
        int ch1 = in.read();
        int ch2 = in.read();
        int ch3 = in.read();
        int ch4 = in.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        }
        return ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
    }

    /**
     * The cast to short makes values of 0x8000 and above negative.
     */
    private final short readShort(InputStream in) throws IOException {
        int ch1 = in.read();
        int ch2 = in.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        return (short)((ch1 << 0) + (ch2 << 8));
    }

    /**
     * Keeps the bytes it has read so that mark/reset can replay the header. close() closes it as
     * well as in.
     */
    private BufferedInputStream bin;

    public DIBInputStream(InputStream in) {
        super(in);
        try {
            // Any IOException falls back to the buffered stream, rewound to its mark.
            validateFileHeader();
        } catch (IOException e) {
            e.printStackTrace();
            if (bin != null) {
                try {
                    bin.reset();
                } catch (IOException ignored) {
                }
                this.in = bin;
            }
        }
    }

    private void validateFileHeader() throws IOException {
        final int FH_SIZE = 14;

        final int IH_SIZE = 40;

        bin = new BufferedInputStream(in);
        // A mark limit of 54 bytes (14 + 40) keeps reset valid after reading either header.
        bin.mark(FH_SIZE + IH_SIZE);

        int magic = readShort(bin);

        if (magic == 0x4D42) {
            readShort(bin);
            readShort(bin);
            bin.reset();
            // the buffered stream already holds the leading bytes, so read through it
            in = bin;
        } else {
            bin.reset();
            bin.mark(IH_SIZE);

            // read i - header
            int size = readInt(bin);
            int width = readInt(bin);
            int height = readInt(bin);
            readShort(bin); // planes
            int bitCount = readShort(bin);
            int compr = readInt(bin); // compr
            int sizeImage = readInt(bin);
            readInt(bin); // xPelsPerMeter
            readInt(bin); // yPelsPerMeter
            int clrUsed = readInt(bin);
            readInt(bin); // clrImportant

            // Rewinds so the info header is copied into the output right after the synthesized
            // file header.
            bin.reset();

            // flesh out rgbQuad and total size
            if (clrUsed == 0) {
                // Zero means a full palette for depths below 16. For example, 8 bits gives 256
                // entries and 24 bits gives none.
                clrUsed = bitCount < 16 ? 1 << bitCount : 0;
            }

            // The pixel offset is file header + info header + 4 bytes per palette entry. For
            // example, 14+40+256*4 = 1078. When compr is 3 and the header is 40 bytes, 12 more
            // bytes are added.
            int fhSize = FH_SIZE + size + (clrUsed * 4) + (compr == 3 && size == IH_SIZE ? 12 : 0);

            if (sizeImage == 0) {
                // Rows are padded to 4 bytes. For example, width 10 at 24 bits gives (240+31)/32*4
                // = 32 bytes.
                int ls = (width * bitCount + 31) / 32 * 4;

                // Math.abs keeps the size positive for a negative height.
                sizeImage = ls * Math.abs(height);
            }

            int fsize = sizeImage + fhSize;

            // flesh out file header
            int off = fhSize;

            byte[] fh = new byte[FH_SIZE];
            // Layout: magic at 0, total size at 2, two zero words at 6 and 8, pixel offset at 10.
            LittleEndian.putShort(fh, 0, (short)19778);
            LittleEndian.putInt(fh, 2, fsize);
            LittleEndian.putShort(fh, 6, (short)0);
            LittleEndian.putShort(fh, 8, (short)0);
            LittleEndian.putInt(fh, 10, off);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.write(fh);

            byte[] buf = new byte[1024];
            int read;
            while ((read = bin.read(buf)) != -1) {
                bos.write(buf, 0, read);
            }

            in = new ByteArrayInputStream(bos.toByteArray());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.InputStream#close()
     */
    @Override
    public void close() throws IOException {
        bin.close();
        in.close();
    }
}
