/*
 * Reads an OBJ record buffer as a chain of sub-records, each a little-endian 2-byte type and
 * 2-byte length followed by its data. It keeps only the 4-byte id from a sub-record of type 9,
 * PICTFMLA. The constructor runs the whole scan, so getOleId is ready at once and stays null when
 * no such sub-record comes before an END of type 0 or the buffer's end.
 */
package com.tf.cvcalc.ctrl.filter;

public class CVObjParser {

    private byte[] m_buf;
    private String m_oleId = null;
    private int m_offset;
    private int m_type;
    private int m_subLength;

    private final int END = 0;
    private final int MACRO = 4;
    private final int BUTTON = 5;
    private final int GMO = 6;
    private final int CF = 7;
    private final int PIOGRBIT = 8;
    private final int PICTFMLA = 9;
    private final int CBLS = 10;
    private final int RBO = 11;
    private final int SBS = 12;
    private final int NTS = 13;
    private final int SBSFMLA = 14;
    private final int GBODATA = 15;
    private final int EBODATA = 16;
    private final int RBODATA = 17;
    private final int CBLSDATA = 18;
    private final int LBSDATA = 19;
    private final int CBLSFMLA = 20;
    private final int CMO = 21;

    /**
     * @param objBuffer
     *            :OBJ record data
     */
    public CVObjParser(byte[] objBuffer) {
        m_buf = objBuffer;
        m_offset = 0;

        parse();
    }

    private void parse() {
        while (m_offset < m_buf.length) {
            readHeader();
            readLength();
            int subEnd = m_offset + m_subLength;

            switch (m_type) {
            case END:
                return;
            case PICTFMLA:
                // Inside PICTFMLA a 2-byte count of bytes to skip precedes the id; after the id
                // the offset jumps to the declared sub-record end, so any trailing bytes are
                // ignored.
                skip(readShort());
                setOleId(readOleId());
                m_offset = subEnd;
                break;
            default:
                skip(m_subLength);
                break;
            }

        }
    }

    private void readHeader() {
        m_type = readShort();
    }

    private void readLength() {
        m_subLength = readShort();
    }

    /**
     * Reads a 4-byte little-endian id as a hex string.
     */
    private String readOleId() {
        // Bytes 01 02 03 04 at the offset yield "04030201".
        String id1 = toHexString(m_buf[m_offset + 3]);
        String id2 = toHexString(m_buf[m_offset + 2]);
        String id3 = toHexString(m_buf[m_offset + 1]);
        String id4 = toHexString(m_buf[m_offset]);

        m_offset += 4;
        return id1 + id2 + id3 + id4;
    }

    private final int readShort() {
        // Masking with 0xFF stops sign extension: bytes 0x34, 0x12 give 0x1234, and 0x80 stays 128
        // instead of -128.
        int i1 = m_buf[m_offset] & 0xFF;
        int i2 = (m_buf[m_offset + 1] & 0xFF) << 8;

        m_offset += 2;

        return i1 | i2;
    }

    private void setOleId(String id) {
        m_oleId = id;
    }

    private void skip(int skipLen) {
        m_offset += skipLen;
    }

    /**
     * @param data
     * @return the low byte of data as two upper-case hex digits
     */
    public static String toHexString(int data) {
        String i;

        if (data == 0) {
            i = "00"; // NON-NLS
        } else {
            // A negative byte widens to a negative int, e.g. (byte) 0xAB gives "FFFFFFAB", so only
            // the last two digits are kept; a single digit gets a leading zero.
            i = Integer.toHexString(data).toUpperCase();
            int iLen = i.length();
            if (iLen == 1) {
                i = "0" + i; // NON-NLS
            } else if (iLen > 2) {
                i = i.substring(iLen - 2);
            }
        }

        return i;
    }

    public String getOleId() {
        return m_oleId;
    }

}
