/*
 * Decodes one string entry from a byte buffer: an option byte, then an optional run count and
 * extended-data size, then cch characters in 8-bit or 16-bit form, then formatting runs, after
 * which the extended data is skipped. Each parse resets the shared buffer, offset, text and run
 * state. After parse, getNextPos gives the offset just past the consumed bytes, so the caller can
 * read the next entry. Any exception during decoding makes parse return null.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVUnicodeString;

import java.io.IOException;

/**
 * CVStringReader.
 */
public class CVStringReader {
    
    /**
     * Reads one unsigned byte and moves the offset by one.
     */
    private int readByte() throws IOException {
        return ((m_buf[m_offset++]) & 0xFF);
    }
    
    /**
     * Reads a little-endian 32-bit int and moves the offset by four.
     */
    private int readInt() throws IOException {
        int result = ((m_buf[m_offset]) & 0xFF) | ((m_buf[m_offset+1] & 0xFF) << 8)
            | ((m_buf[m_offset+2] & 0xFF) << 16)
            | ((m_buf[m_offset+3] & 0xFF) << 24);
        
        m_offset += 4;
        return result;
    }
    
    /**
     * The cast to short sign-extends, so bytes 0xFF 0xFF give -1; a later cast to char gives back
     * 0xFFFF, but a count read this way can be negative.
     */
    private int readShort() throws IOException {
        short result = (short)(((m_buf[m_offset]) & 0xFF) | ((m_buf[m_offset+1] & 0xFF) << 8));
        m_offset += 2;
        return result;
    }

    /**
     * After a failed parse this is wherever reading stopped, not the end of the entry.
     */
    public int getNextPos() {
        return m_offset;
    }

    /**
     * Parses to the Unicode String.
     */
    public CVUnicodeString parse(byte[] buf, int cch, int offset){
        m_buf = buf;
        m_offset = offset;
        m_unicode = "";
        m_runs = null;
        
        // The option byte is read outside the try block, so an offset past the buffer end throws
        // instead of returning null.
        byte bt = m_buf[m_offset++];
        // Bit 0 selects 16-bit characters, bit 2 says extended data follows, and bit 3 says
        // formatting runs follow.
        int bHighByte = (bt & 0xFF) & 0x1; // 16-bit characters
        int bExtSt = ((bt & 0xFF) & 0x4) >> 2; // extended data follows
        int bRichSt = ((bt & 0xFF) & 0x8) >> 3; // formatting runs follow
        int cRun = 0;
        int cbExtRst = 0;
        CVUnicodeString s = null;
        try {
            if (bExtSt == 1) {
                if (bRichSt == 1) {
                    // Run count comes first, then the extended-data size, matching the byte order;
                    // swapping these reads would misplace all later fields.
                    cRun = readShort();
                    cbExtRst = readInt();
                    
                    if (bHighByte == 1) {
                        // The loop counter steps by two up to cch*2, so it reads exactly cch
                        // 16-bit characters.
                        for (int count = 0; count < cch * 2; count += 2) {
                            char c = (char)readShort();
                            m_unicode = m_unicode + c;
                        }
                    } else {
                        for (int count = 0; count < cch; count++) {
                            char c = (char)readByte();
                            m_unicode = m_unicode + c;
                        }
                    }
                    
                    m_runs = new Strun[cRun];
                    for (int count = 0; count < cRun; count++) {
                        // Each run takes four bytes: a 16-bit character position followed by a
                        // 16-bit font index.
                        int ichLen = readShort();
                        int ifnt = readShort();
                        // Indexes above 4 drop by one, so 5 becomes 4 and 6 becomes 5, while 0 to
                        // 4 are kept.
                        if (ifnt > 0x0004) {
                            // font index 4 is not used, so higher indexes shift down
                            ifnt = ifnt - 1;
                        }
                        m_runs[count] = new Strun((short)ichLen, (short)ifnt);
                    }
                    // The extended data is skipped unread; only the offset moves past it.
                    m_offset = m_offset + cbExtRst;
                } else {
                    cbExtRst = readInt();
                    if (bHighByte == 1) {
                        for (int count = 0; count < cch * 2; count += 2) {
                            char c = (char)readShort();
                            m_unicode = m_unicode + c;
                        }
                    } else {
                        for (int count = 0; count < cch; count++) {
                            char c = (char)readByte();
                            m_unicode = m_unicode + c;
                        }
                    }
                   
                    // Without runs, the extended data still follows the characters and is skipped
                    // the same way.
                    m_offset = m_offset + cbExtRst;
                }
            } else {
                if (bRichSt == 1) {
                    // Without extended data, only the run count comes before the characters.
                    cRun = readShort();
                    
                    if (bHighByte == 1) {
                        for (int count = 0; count < cch * 2; count += 2) {
                            char c = (char)readShort();
                            m_unicode = m_unicode + c;
                        }
                    } else {
                        for (int count = 0; count < cch; count++) {
                            char c = (char)readByte();
                            m_unicode = m_unicode + c;
                        }
                    }
                    
                    m_runs = new Strun[cRun];
                    for (int count = 0; count < cRun; count++) {
                        int ichLen = readShort();
                        short ifnt = (short)readShort();
                        if (ifnt > 0x0004) {
                            // font index 4 is not used, so higher indexes shift down
                            ifnt = (short)(ifnt - 1);
                        }
                        m_runs[count] = new Strun((short)ichLen, ifnt);
                    }
                } else {
                    if (bHighByte == 1) {
                        for (int count = 0; count < cch * 2; count += 2) {
                            char c = (char)readShort();
                            m_unicode = m_unicode + c;
                        }
                    } else {
                        for (int count = 0; count < cch; count++) {
                            char c = (char)readByte();
                            m_unicode = m_unicode + c;
                        }
                    }
                }
            }
        
            // The run array is null when the option byte has no runs flag.
            s = new CVUnicodeString(m_unicode, m_runs);
            
        } catch (Exception e) {}

        // Null when any read inside the try block failed, for example past the buffer end or with
        // a negative run count.
        return s;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // FIELDs
    ///////////////////////////////////////////////////////////////////////////////////////////////
    
    private byte[] m_buf;
    
    /**
     * Runs of the last parse, or null if that string had none.
     */
    private Strun[] m_runs;
    
    /**
     * Read position in m_buf, moved forward by every read helper.
     */
    private int m_offset;
    
    /**
     * Text built character by character during parse.
     */
    private String m_unicode;
}
