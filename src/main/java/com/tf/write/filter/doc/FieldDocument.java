/*
 * Keeps, for each of eight text kinds, a table of field positions and the FLD records read from a
 * Struct: main, header, footnote, annotation, macro, endnote, textbox and header textbox. A caller
 * loads each table through its setDataFLD* method, which reads a block of nElement+1 32-bit
 * positions followed by nElement 2-byte FLD entries. findFld then picks a table by text-type
 * number and scans it for a given position. Every kind except main converts each stored value
 * through the matching get_FC_* method of the shared WordDoc before comparing. A table that was
 * never loaded makes its lookups return null.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.FLD;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.Vector;

/**
  * FLD, FLDAtn 등을 읽어 들인다...
  */
public class FieldDocument {

    /**
     * Supplies the per-kind position conversions used by every getCurFLD* method except getCurFLD.
     */
    private WordDoc wordDoc = null;

    public FieldDocument(WordDoc wordDoc) {
        this.wordDoc = wordDoc;
    }

    /**
     * 일단 FC부분만 루프를 돌면서 값을 다 읽어온다.그리고 CbA는 그 아래에서 들어온다.
     */
    private void setData(Struct s, int pos, int nElement, int[] pFC, Vector pFLD,String debugInfo) {
        // The block at pos holds nElement+1 unsigned 32-bit values, read into pFC, followed by
        // nElement 2-byte FLD entries, read into pFLD. For nElement = 2 the values come from pos,
        // pos+4 and pos+8, and the FLDs from pos+12 and pos+14. pFC must have at least nElement+1
        // slots.
        int i;

        // * FC * FC * FC * FC * FC * FC * FC * FC
        for (i = 0; i < nElement + 1; i++) {

            // Narrowing to int turns stored values above Integer.MAX_VALUE negative.
            pFC[i] = (int) s.getUINT32At(pos);
            pos += 4;

        }

        // * CbA * CbA * CbA * CbA * CbA * CbA * CbA * CbA * CbA 
        for (i = 0; i < nElement; i++) {
            FLD fld = new FLD();
            fld.setData(s, pos);
            pFLD.add(fld); /* 필드의 배열 */
            pos += 2;

        }
    }

    /**
     * SPRA selects the table: 0 main, 1 header, 2 footnote, 3 annotation, 4 macro, 5 endnote, 6
     * textbox, 7 header textbox. Any other value triggers an assertion when JDebug.DEBUG is set
     * and then returns null.
     */
    public FLD findFld(int pCp, int SPRA) {

        switch (SPRA) {
            case 0:
                return getCurFLD(pCp);

            case 1:
                return getCurFLDHdr(pCp);

            case 2:
                return getCurFLDFtn(pCp);

            case 3:
                return getCurFLDAtn(pCp);

            case 4:
                return getCurFLDMcr(pCp);

            case 5:
                return getCurFLDEdn(pCp);

            case 6:
                return getCurFLDTxbx(pCp);

            case 7:
                return getCurFLDHdrTxbx(pCp);
        }

        if (JDebug.DEBUG) {
            JDebug.ASSERT(false, "Invalid Value - textType: " + SPRA, true);
        }

        return (FLD) null;
    }

    public FLD getCurFLD(int pCp) {

        // Linear scan that returns the FLD paired with the first stored position equal to pCp,
        // compared directly with no conversion. It returns null when the table was never loaded or
        // nothing matches.
        if (m_pFLD_FC != null) {
            int i = 0;
            while (i < m_pFLD_FC.length) {
                if (m_pFLD_FC[i] == pCp)
                    return (FLD) m_pFLD.get(i);
                else
                    i++;
            }
        } else {
            return (FLD) null;
        }
        return (FLD) null;
    }

    public FLD getCurFLDAtn(int pCp) {
        if (m_pFLDAtn_FC != null) {
            int i = 0;
            while (i < m_pFLDAtn_FC.length) {
                // Each stored value goes through wordDoc.get_FC_annotation before the comparison,
                // so pCp is matched against the converted form. The other per-kind lookups below
                // follow the same pattern with their own converter.
                if (wordDoc.get_FC_annotation(m_pFLDAtn_FC[i]) == pCp)
                    return (FLD) m_pFLDAtn.get(i);
                else
                    i++;
            }
        } else {
            return (FLD) null;
        }
        return (FLD) null;
    }

    public FLD getCurFLDEdn(int pCp) {
        if (m_pFLDEdn_FC != null) {
            int i = 0;
            while (i < m_pFLDEdn_FC.length) {
                if (wordDoc.get_FC_endnote(m_pFLDEdn_FC[i]) == pCp)
                    return (FLD) m_pFLDEdn.get(i);
                else
                    i++;
            }
        } else {
            return (FLD) null;
        }
        return (FLD) null;
    }

    public FLD getCurFLDFtn(int pCp) {
        if (m_pFLDFtn_FC != null) {
            int i = 0;
            while (i < m_pFLDFtn_FC.length) {
                if (wordDoc.get_FC_footnote(m_pFLDFtn_FC[i]) == pCp)
                    return (FLD) m_pFLDFtn.get(i);
                else
                    i++;
            }
        } else {
            return (FLD) null;
        }
        return (FLD) null;
    }

    public FLD getCurFLDHdr(int pCp) {
        if (m_pFLDHdr_FC != null) {
            int i = 0;
            while (i < m_pFLDHdr_FC.length) {
                if (wordDoc.get_FC_header(m_pFLDHdr_FC[i]) == pCp)
                    return (FLD) m_pFLDHdr.get(i);
                else
                    i++;
            }
        } else {
            return (FLD) null;
        }

        return (FLD) null;
    }

    public FLD getCurFLDHdrTxbx(int pCp) {
        if (m_pFLDHdrTxbx_FC != null) {
            int i = 0;
            while (i < m_pFLDHdrTxbx_FC.length) {
                if (wordDoc.get_FC_HeaderTextbox(m_pFLDHdrTxbx_FC[i]) == pCp)
                    return (FLD) m_pFLDHdrTxbx.get(i);
                else
                    i++;
            }
        } else {
            return (FLD) null;
        }
        return (FLD) null;
    }

    public FLD getCurFLDMcr(int pCp) {
        if (m_pFLDMcr_FC != null) {
            int i = 0;
            while (i < m_pFLDMcr_FC.length) {
                if (wordDoc.get_FC_macro(m_pFLDMcr_FC[i]) == pCp)
                    return (FLD) m_pFLDMcr.get(i);
                else
                    i++;
            }
        } else {
            return (FLD) null;
        }

        return (FLD) null;
    }

    public FLD getCurFLDTxbx(int pCp) {
        if (m_pFLDTxbx_FC != null) {
            int i = 0;
            while (i < m_pFLDTxbx_FC.length) {
                if (wordDoc.get_FC_textbox(m_pFLDTxbx_FC[i]) == pCp)
                    return (FLD) m_pFLDTxbx.get(i);
                else
                    i++;
            }
        } else {
            return (FLD) null;
        }
        return (FLD) null;
    }

    public void setDataFLD(Struct s, int pos, int nElement) {
        // Both containers are replaced on each call, so loading the same kind twice discards the
        // earlier table.
        m_pFLD_FC = new int[nElement + 1];
        m_pFLD = new Vector<FLD>(nElement); // FLD array 때문에 초기화가 필요
        setData(s, pos, nElement, m_pFLD_FC, m_pFLD,"Main");
    }

    /**
     * Positions for main text (nElement+1 entries) and their FLDs (nElement entries). Index i in
     * one pairs with index i in the other, and each kind below keeps the same pairing.
     */
    private int[] m_pFLD_FC;
    private Vector m_pFLD;

    public void setDataFLDAtn(Struct s, int pos, int nElement) {
        m_pFLDAtn_FC = new int[nElement + 1];
        m_pFLDAtn = new Vector<FLD>(nElement); // FLD array 때문에 초기화가 필요
        setData(s, pos, nElement, m_pFLDAtn_FC, m_pFLDAtn,"Annotation");
    }

    private int[] m_pFLDAtn_FC;
    private Vector m_pFLDAtn;

    public void setDataFLDEdn(Struct s, int pos, int nElement) {
        m_pFLDEdn_FC = new int[nElement + 1];
        m_pFLDEdn = new Vector<FLD>(nElement); // FLD array 때문에 초기화가 필요
        setData(s, pos, nElement, m_pFLDEdn_FC, m_pFLDEdn,"Endnote");
    }

    private int[] m_pFLDEdn_FC;
    private Vector m_pFLDEdn;

    public void setDataFLDFtn(Struct s, int pos, int nElement) {
        m_pFLDFtn_FC = new int[nElement + 1];
        m_pFLDFtn = new Vector<FLD>(nElement); // FLD array 때문에 초기화가 필요
        setData(s, pos, nElement, m_pFLDFtn_FC, m_pFLDFtn,"Footnote");
    }

    private int[] m_pFLDFtn_FC;
    private Vector m_pFLDFtn;

    public void setDataFLDHdr(Struct s, int pos, int nElement) {
        m_pFLDHdr_FC = new int[nElement + 1];
        m_pFLDHdr = new Vector<FLD>(nElement); // FLD array 때문에 초기화가 필요
        setData(s, pos, nElement, m_pFLDHdr_FC, m_pFLDHdr,"Header");
    }

    private int[] m_pFLDHdr_FC;
    private Vector m_pFLDHdr;

    public void setDataFLDMcr(Struct s, int pos, int nElement) {
        m_pFLDMcr_FC = new int[nElement + 1];
        m_pFLDMcr = new Vector<FLD>(nElement); // FLD array 때문에 초기화가 필요
        setData(s, pos, nElement, m_pFLDMcr_FC, m_pFLDMcr,"Macro");
    }

    private int[] m_pFLDMcr_FC;
    private Vector m_pFLDMcr;

    /**
     * Same as the other setters, but for fields inside header textboxes.
     */
    public void setDataFldHdrTxbx(Struct s, int pos, int nElement) {
        m_pFLDHdrTxbx_FC = new int[nElement + 1];
        m_pFLDHdrTxbx = new Vector<FLD>(nElement);
        setData(s, pos, nElement, m_pFLDHdrTxbx_FC, m_pFLDHdrTxbx,"Header Textbox");
    }

    private int[] m_pFLDHdrTxbx_FC;
    private Vector m_pFLDHdrTxbx;

    public void setDataFldTxbx(Struct s, int pos, int nElement) {
        m_pFLDTxbx_FC = new int[nElement + 1];
        m_pFLDTxbx = new Vector<FLD>(nElement); // FLD array 때문에 초기화가 필요
        setData(s, pos, nElement, m_pFLDTxbx_FC, m_pFLDTxbx,"Textbox");
    }

    private int[] m_pFLDTxbx_FC;
    private Vector m_pFLDTxbx;
}
