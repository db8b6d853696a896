/*
 * Reads a font description record field by field. On playback it asks JDC to create a font from
 * the height, width, escapement, weight, style flags, charset, family-and-pitch byte and face
 * name. The handle passed is always -1, because nothing here changes it.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class CreateFontIndirect implements MetaFileRecord {

    private int height;
    private int width;
    private int escapement;
    private int orientation;
    private int weight;
    private boolean italic;
    private boolean underline;
    private boolean strikeout;
    private int charset;
    private byte outPrecision;
    private byte clipPrecision;
    private byte Quality;
    private byte familyAndPitch;
    private String fontName;

    private int handle = -1;

    /**
     * Keeps only the low 8 bits as an unsigned value: shifting left 24 and then logically right 24
     * turns byte -1 (0xFF) into 255.
     */
    public int extractUpper24(int value) {
        int temp = value << 24;
        temp = temp >>> 24;
        return temp;
    }

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {
        short temp = stream.readWORD();
        // A zero height becomes 12. Otherwise the word is kept with its sign, since readWORD's
        // value is held in a short.
        if (temp == 0) {
            height = 12;
        } else {
            height = temp;
        }

        width = stream.readWORD();
        escapement = stream.readWORD();
        orientation = stream.readWORD();
        weight = stream.readWORD();

        // Any non-zero byte counts as true.
        italic = stream.readByte() != 0x00;
        underline = stream.readByte() != 0x00;
        strikeout = stream.readByte() != 0x00;

        // The byte is signed, so this turns it into an unsigned charset value from 0 to 255.
        charset = extractUpper24(stream.readByte());
        outPrecision = stream.readByte();
        clipPrecision = stream.readByte();
        Quality = stream.readByte();
        familyAndPitch = stream.readByte();

        // the face name is only set when a terminating zero byte is found within 32 bytes
        byte[] tmpArr = new byte[32];
        byte tmp = 0;
        int i = 0;
        // Reading stops at the first zero byte, so at most 32 bytes are consumed and bytes after
        // the terminator are not read here.
        for (; i < 32; i++) {
            tmp = stream.readByte();

            if (tmp != 0) {
                tmpArr[i] = (byte) extractUpper24(tmp);
            } else {
                byte[] tmpName = new byte[i];
                for (int j = 0; j < i; j++) {
                    tmpName[j] = tmpArr[j];
                }

                // Decoded with the platform default charset. A zero byte at index 0 gives an empty
                // name.
                fontName = new String(tmpName);
                break;
            }
        }
    }

    @Override
    public final void play(JDC jdc) {
        jdc.createFont(handle, height, width, escapement, weight, italic, underline, strikeout, charset, familyAndPitch,
                fontName);
    }
}
