/*
 * Locates footnote and endnote references in the document text and returns where each note's own
 * text begins and ends. The setData methods first decode position tables from a Struct into int
 * arrays. isFtnRef and isEdnRef then compare a text position against the reference positions,
 * scanning forward from a cursor kept for each kind of note. On a match they store the note's text
 * bounds and suppress flag, which callers read through get_startText, get_endText and
 * isSuppressRef. The cursor stays on the matched entry until increaseFtnIndex or increaseEdnIndex
 * moves it on.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.xmlmodel.Struct;

public class FtnEdnDocument {

    private WordDoc _worddoc;
    /**
     * Reference positions hold one more entry than there are notes, and the last entry closes the
     * table; the text positions are indexed in step with them, and the FRD array holds one signed
     * 16-bit value per note.
     */
    private int[] m_pFtnRef_FC;
    private int[] m_pFtnTxt_FC;
    private int[] m_pFtnFRD;

    private int[] m_pEdnRef_FC;
    private int[] m_pEdnTxt_FC;
    private int[] m_pEdnFRD;

    private int _iFtn = 0;
    private int _iEdn = 0;

    /**
     * Bounds of the most recently matched note's text; both stay null until some isFtnRef or
     * isEdnRef call matches.
     */
    private TextOfOffset _startText = null;
    private TextOfOffset _endText = null;
    private boolean _suppressRef = false;

    public FtnEdnDocument(WordDoc worddoc) {
        _worddoc = worddoc;
    }

    /**
     * Reads the endnote value at the cursor _iEdn as it stands when called; zero or a negative
     * value yields true.
     */
    private boolean setSuppressRef_edn() {
        boolean bSuppressRef = false;
        if (m_pEdnFRD[_iEdn] <= 0) {
            bSuppressRef = true;
        }
        return bSuppressRef;
    }

    /**
     * Same test as setSuppressRef_edn, applied to the footnote value at the cursor _iFtn.
     */
    private boolean setSuppressRef_ftn() {
        boolean bSuppressRef = false;
        if (m_pFtnFRD[_iFtn] <= 0) {
            bSuppressRef = true;
        }
        return bSuppressRef;
    }

    public TextOfOffset get_endText() {
        return _endText;
    }

    public TextOfOffset get_startText() {
        return _startText;
    }

    public void increaseEdnIndex() {
        ++_iEdn;
    }

    public void increaseFtnIndex() {
        ++_iFtn;
    }

    public boolean isEdnRef(TextOfOffset t, int col) {
        if (m_pEdnRef_FC == null) {
            return false;
        }
        if (_iEdn >= m_pEdnRef_FC.length) {
            return false;
        }
        // The position tested is the run's character start plus the column. Example: with
        // reference positions {10, 25, 40}, cursor 0 and offset 25, the match is i = 1 and the
        // note text spans text entries 1 to 2; offset 40 never matches because the loop stops
        // before the closing entry.
        int offset = t.get_cCh() + col;

        for (int i = _iEdn; i < m_pEdnRef_FC.length - 1; ++i) { // the last CP ends the PLC
            if (offset == m_pEdnRef_FC[i]) {
                _startText = _worddoc.getTextOfOffset_FC_Endnote(m_pEdnTxt_FC[i]);
                _endText = _worddoc.getTextOfOffset_FC_Endnote(m_pEdnTxt_FC[i + 1]);

                _suppressRef = setSuppressRef_edn();

                // The cursor rests on the matched index, so unless increaseEdnIndex is called the
                // same reference matches again on the next search.
                _iEdn = i;

                return true;
            }
        }
        return false;
    }

    public boolean isFtnRef(TextOfOffset t, int col) {
        if (m_pFtnRef_FC == null) {
            return false;
        }
        if (_iFtn >= m_pFtnRef_FC.length) {
            return false;
        }

        int offset = t.get_cCh() + col;

        for (int i = _iFtn; i < m_pFtnRef_FC.length - 1; ++i) { // the last CP ends the PLC
            if (offset == m_pFtnRef_FC[i]) {
                _startText = _worddoc.getTextOfOffset_FC_Footnote(m_pFtnTxt_FC[i]);
                _endText = _worddoc.getTextOfOffset_FC_Footnote(m_pFtnTxt_FC[i + 1]);

                _suppressRef = setSuppressRef_ftn();

                // As with endnotes, the cursor rests on the match until increaseFtnIndex advances
                // it.
                _iFtn = i;
                return true;
            }
        }
        return false;
    }

    public boolean isSuppressRef() {
        return _suppressRef;
    }

    /**
     * Reads length + 1 unsigned 32-bit positions, then, directly after them, length signed 16-bit
     * values. For length 2 that is 12 bytes of positions, followed by 4 bytes starting at offset +
     * 12; each cast keeps the low 32 bits of a position.
     */
    public void setDataEdnRef(Struct data, int offset, int length) {
        {
            m_pEdnRef_FC = new int[length + 1];
            for (int i = 0; i < length + 1; ++i) {
                m_pEdnRef_FC[i] = (int) data.getUINT32At(offset);
                offset += 4;
            }
        }
        {
            m_pEdnFRD = new int[length];
            for (int i = 0; i < length; ++i) {
                m_pEdnFRD[i] = data.getINT16At(offset);
                offset += 2;
            }
        }
    }

    /**
     * isEdnRef reads the text entry after each matched reference, so length must reach one past
     * the last reference index that can match.
     */
    public void setDataEdnTxt(Struct data, int offset, int length) {
        m_pEdnTxt_FC = new int[length];
        for (int i = 0; i < length; ++i) {
            m_pEdnTxt_FC[i] = (int) data.getUINT32At(offset);
            offset += 4;
        }
    }

    public void setDataFtnRef(Struct data, int offset, int length) {
        {
            m_pFtnRef_FC = new int[length + 1];
            for (int i = 0; i < length + 1; ++i) {
                m_pFtnRef_FC[i] = (int) data.getUINT32At(offset);
                offset += 4;
            }
        }
        {
            m_pFtnFRD = new int[length];
            for (int i = 0; i < length; ++i) {
                m_pFtnFRD[i] = data.getINT16At(offset);
                offset += 2;
            }
        }
    }

    public void setDataFtnTxt(Struct data, int offset, int length) {
        m_pFtnTxt_FC = new int[length + 1];
        for (int i = 0; i < length; ++i) {
            m_pFtnTxt_FC[i] = (int) data.getUINT32At(offset);
            offset += 4;
        }
    }
}
