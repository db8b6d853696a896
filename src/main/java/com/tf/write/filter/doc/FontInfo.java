/*
 * Holds the document's font table as a list of FFN records in file order, and maps a font index to
 * that font's name.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.FFN;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.Vector;

public class FontInfo {

    public FontInfo() {
        super();
        m_pFFNArray = new Vector<FFN>();
    }

    private Vector<FFN> m_pFFNArray = null;

    public int count() {
        return m_pFFNArray.size();
    }

    public FFN getFFN(int pos) {
        return m_pFFNArray.get(pos);
    }

    public String getFontName(int index) {

        if (JDebug.DEBUG) {
            JDebug.ASSERT(index < m_pFFNArray.size(), "getFontName() assertion Failed : " + index, true);
        }

        String fontName = "";
        if (index > m_pFFNArray.size()) {
        }
        // An index past the end falls back to the last font; for example, with 3 fonts index 5
        // reads entry 2.
        if (index >= m_pFFNArray.size()) {
            index = m_pFFNArray.size() - 1; //가장 마지막 폰트로 설정하도록 한다.
        }
        FFN currentFFN = m_pFFNArray.get(index);
        fontName = currentFFN.getFontName();

        return fontName;
    }

    /**
     * Reads a signed 32-bit count at ptrPos, then that many variable-length FFN records starting 4
     * bytes later. Each record advances the pointer by _cbFfnM1 + 1, so a record with _cbFfnM1 =
     * 39 moves it 40 bytes. A count of zero or less reads nothing, and because records are
     * appended, a second call adds to the fonts already held.
     */
    public void setData(Struct s, int ptrPos) {

        // read cffnM1
        int nElement = (int) s.getINT32At(ptrPos);
        ptrPos += 4;

        for (int i = 0; i < nElement; i++) {
            FFN ffn = new FFN();
            ffn.setData(ptrPos, s);
            m_pFFNArray.add(ffn);
            // FFN 은 size가 가변적이다...
            ptrPos += ffn._cbFfnM1 + 1;

            if (JDebug.DUMP) {
                ffn.dump_font(ffn, i);
            }
        }
    }
}
