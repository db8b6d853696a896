/*
 * Converts footnote and endnote data from a parsed WordDoc into the XML model: document-wide note
 * properties, per-section note properties, and the body of one note met in a run. Document-level
 * properties come from a DOP plus stored separator text in the WordDoc's header table, with
 * generated separator paragraphs as a fallback. Section-level properties copy only the SEP values
 * that are present. The run-level entry points fill _note from the WordDoc's current
 * FtnEdnDocument through the inherited separateParagraph, then push the CHP, PAP and TAP saved by
 * setAllProperties back into the WordDoc, so those should be stored first; until then they are
 * null.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.FtnEdnDocument;
import com.tf.write.filter.doc.TextOfOffset;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.DOP;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.SEP;
import com.tf.write.filter.doc.structure.TAP;
import com.tf.write.filter.xmlmodel.w.INote;
import com.tf.write.filter.xmlmodel.w.W_docPr;
import com.tf.write.filter.xmlmodel.w.W_endnote;
import com.tf.write.filter.xmlmodel.w.W_endnotePr;
import com.tf.write.filter.xmlmodel.w.W_footnote;
import com.tf.write.filter.xmlmodel.w.W_footnotePr;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class XCFtnEdn extends SepParagraph {

    /**
     * Starts true; only startEdnInRun and set_fFootnote change it, so startFtnInRun leaves
     * whatever value is already there.
     */
    private boolean _fFootnote = true;
    /**
     * Holds the note built by the last startFtnInRun or startEdnInRun that found a FtnEdnDocument;
     * stays null if none did.
     */
    private INote _note = null;
    /**
     * Formatting saved by setAllProperties and written back into the WordDoc after a note body has
     * been separated.
     */
    private CHP _chp = null;
    private PAP _pap = null;
    private TAP _tap = null;

    public INote get_note() {
        return _note;
    }

    public boolean is_fFootnote() {
        return _fFootnote;
    }

    public XCFtnEdn(WordDoc worddoc, W_wordDocument w_doc) {
        __worddoc = worddoc;
        __w_doc = w_doc;
    }

    /**
     * Adds a fresh endnote to the properties before its paragraphs are separated from the given
     * text range, then tags it with Type, which setEdnPrDocPr passes as 1, 2 or 3.
     */
    private void controlEndnoteInEndnotePr(W_endnotePr w_endnotePr, int Type,
            TextOfOffset startTextOfOffset, TextOfOffset endTextOfOffset) {
        W_endnote w_endnote = new W_endnote();
        w_endnotePr.addEndnote(w_endnote);
        separateParagraph(w_endnote, startTextOfOffset, endTextOfOffset, 5);
        w_endnote.set_type(Type);
    }

    /**
     * Footnote counterpart of controlEndnoteInEndnotePr, separating with 2 instead of 5 as the
     * last argument.
     */
    private void controlFootnoteInFootnotePr(W_footnotePr w_footnotePr,
            int Type, TextOfOffset startTextOfOffset,
            TextOfOffset endTextOfOffset) {
        W_footnote w_footnote = new W_footnote();
        w_footnotePr.addFootnote(w_footnote);
        separateParagraph(w_footnote, startTextOfOffset, endTextOfOffset, 2);
        w_footnote.set_type(Type);
    }

    /**
     * Footnote properties get stored separator text when any of header-table entries 0 to 2
     * exists, otherwise generated separators only if the WordDoc reports notes at all; endnotes
     * follow the same rule with entries 3 to 5. When neither branch applies, the matching property
     * element is never set on w_docPr.
     */
    private void controlFtnEdnPrInDocPr(W_docPr w_docPr, DOP dop) {
        if (__worddoc.isHeader(0) || __worddoc.isHeader(1)
                || __worddoc.isHeader(2) == true) {
            W_footnotePr w_footnotePr = new W_footnotePr();
            setFtnPrDocPr(w_footnotePr, dop);
            w_docPr.set_footnotePr(w_footnotePr);
        } else {
            if (__worddoc.isFtnEdn() == true) {
                W_footnotePr w_footnotePr = new W_footnotePr();
                setDefaultFtnPrDocPr(w_footnotePr, dop);
                w_docPr.set_footnotePr(w_footnotePr);
            }
        }
        if (__worddoc.isHeader(3) || __worddoc.isHeader(4)
                || __worddoc.isHeader(5) == true) {
            W_endnotePr w_endnotePr = new W_endnotePr();
            setEdnPrDocPr(w_endnotePr, dop);
            w_docPr.set_endnotePr(w_endnotePr);
        } else {
            if (__worddoc.isFtnEdn() == true) {
                W_endnotePr w_endnotePr = new W_endnotePr();
                setDefaultEdnPrDocPr(w_endnotePr, dop);
                w_docPr.set_endnotePr(w_endnotePr);
            }
        }
    }

    // 1 builds a separator run, 2 a continuation separator run
    private W_p make_w_p(int endnote_Type) {
        W_p w_p = new W_p();
        W_r w_r = new W_r();
        switch (endnote_Type) {
        case 1:
            w_r.set_separator(true);
            break;
        case 2:
            w_r.set_continuationSeparator(true);
            break;
        default:
            // Any type other than 1 or 2 still yields a paragraph holding one plain run; the
            // assertion runs only when JDebug.DEBUG is set.
            if (JDebug.DEBUG) {
                JDebug.ASSERT(false, "Invalid Value", true);
            }
            break;
        }
        w_p.addRunLevelElement(w_r);
        return w_p;
    }

    /**
     * Fallback when no stored endnote separators exist: the DOP values plus a separator note of
     * type 1 followed by a continuation separator note of type 2, added in that order.
     */
    private void setDefaultEdnPrDocPr(W_endnotePr w_endnotePr, DOP dop) {
        setEdnPr(w_endnotePr, dop);
        setDefaultEndnote_separator(w_endnotePr);
        setDefaultEndnote_continu_separator(w_endnotePr);
    }

    private void setDefaultEndnote_continu_separator(W_endnotePr w_endnotePr) {
        W_endnote w_endnote = new W_endnote();
        w_endnote.set_type(2);
        w_endnote.addParaLevelElement(make_w_p(2));
        w_endnotePr.addEndnote(w_endnote);
    }

    private void setDefaultEndnote_separator(W_endnotePr w_endnotePr) {
        W_endnote w_endnote = new W_endnote();
        w_endnote.set_type(1);
        w_endnote.addParaLevelElement(make_w_p(1));
        w_endnotePr.addEndnote(w_endnote);
    }

    private void setDefaultFootnote_continu_separator(
            W_footnotePr w_footnotePr) {
        W_footnote w_footnote = new W_footnote();
        w_footnote.set_type(2);
        w_footnote.addParaLevelElement(make_w_p(2));
        w_footnotePr.addFootnote(w_footnote);
    }

    private void setDefaultFootnote_separator(W_footnotePr w_footnotePr) {
        W_footnote w_footnote = new W_footnote();
        w_footnote.set_type(1);
        w_footnote.addParaLevelElement(make_w_p(1));
        w_footnotePr.addFootnote(w_footnote);
    }

    private void setDefaultFtnPrDocPr(W_footnotePr w_footnotePr, DOP dop) {
        setFtnPr(w_footnotePr, dop);
        setDefaultFootnote_separator(w_footnotePr);
        setDefaultFootnote_continu_separator(w_footnotePr);
    }

    /**
     * Position, number format and restart rule are always copied from the DOP; the starting number
     * only when the DOP marks it non-default, so a default start leaves numStart unset.
     */
    private void setEdnPr(W_endnotePr w_endnotePr, DOP dop) {
        w_endnotePr.set_pos_val(dop.get_etr_pos());
        w_endnotePr.set_numFormat_val(dop.get_etr_numFmt());
        if (dop.isDefault_nEdn() == false) {
            w_endnotePr.set_numStart_val(dop.getEdnNumStart());
        }
        w_endnotePr.set_numRestart_val(dop.get_etr_numRestart());
    }

    private void setEdnPrDocPr(W_endnotePr w_endnotePr, DOP dop) {
        setEdnPr(w_endnotePr, dop);
        // Entry i of this table marks where stored text i begins and entry i+1 where it ends, so
        // entry 5 ends at offsetOfPlcfhdd[6]; the array must hold at least seven values whenever
        // entry 5 is present.
        int[] offsetOfPlcfhdd = __worddoc.get_fcPlcfhdd();
        // Entries 3, 4 and 5 become endnotes of type 1, 2 and 3; each is checked on its own, so
        // any subset may appear, in this order.
        if (__worddoc.isHeader(3) == true) {
            TextOfOffset startTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[3], 0);
            TextOfOffset endTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[4], 1);
            controlEndnoteInEndnotePr(w_endnotePr, 1,
                    startTextOfOffset, endTextOfOffset);
        }
        if (__worddoc.isHeader(4) == true) {
            TextOfOffset startTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[4], 0);
            TextOfOffset endTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[5], 1);
            controlEndnoteInEndnotePr(w_endnotePr, 2,
                    startTextOfOffset, endTextOfOffset);
        }
        if (__worddoc.isHeader(5) == true) {
            TextOfOffset startTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[5], 0);
            TextOfOffset endTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[6], 1);
            controlEndnoteInEndnotePr(w_endnotePr, 3,
                    startTextOfOffset, endTextOfOffset);
        }
    }

    /**
     * Only non-null SEP fields are copied, so a section that sets none still gets an empty
     * endnotePr attached by startEdnPrSectPr.
     */
    private void setEdnPrSectPr(W_endnotePr w_endnotePr, SEP sep) {
        if (sep.get_epc() != null) {
            w_endnotePr.set_pos_val(sep.get_epc());
        }
        if (sep.get_nfcEdnRef() != null) {
            w_endnotePr.set_numFormat_val(sep.get_nfcEdnRef());
        }
        if (sep.get_nEdn() != null) {
            w_endnotePr.set_numStart_val(sep.get_nEdn());
        }
        if (sep.get_rncEdn() != null) {
            w_endnotePr.set_numRestart_val(sep.get_rncEdn());
        }
    }

    /**
     * Unlike setEdnPr, position and restart rule are also skipped when the DOP marks them default;
     * only the number format is always written.
     */
    private void setFtnPr(W_footnotePr w_footnotePr, DOP dop) {
        if (dop.isDefault_fpc() == false) {
            w_footnotePr.set_pos_val(dop.get_ftr_pos());
        }
        w_footnotePr.set_numFormat_val(dop.get_ftr_numFmt());
        if (dop.isDefault_nFtn() == false) {
            w_footnotePr.set_numStart_val(dop.getFtnNumStart());
        }
        if (dop.isDefault_rncFtn() == false) {
            w_footnotePr.set_numRestart_val(dop.get_ftr_numRestart());
        }
    }

    private void setFtnPrDocPr(W_footnotePr w_footnotePr, DOP dop) {
        setFtnPr(w_footnotePr, dop);
        // Same layout as in setEdnPrDocPr but for entries 0 to 2, which become footnotes of types
        // 1 to 3; entry 2 ends at offsetOfPlcfhdd[3].
        int[] offsetOfPlcfhdd = __worddoc.get_fcPlcfhdd();
        if (__worddoc.isHeader(0) == true) {
            TextOfOffset startTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[0], 0);
            TextOfOffset endTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[1], 1);
            controlFootnoteInFootnotePr(w_footnotePr,
                    1, startTextOfOffset,
                    endTextOfOffset);
        }
        if (__worddoc.isHeader(1) == true) {
            TextOfOffset startTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[1], 0);
            TextOfOffset endTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[2], 1);
            controlFootnoteInFootnotePr(w_footnotePr, 2,
                    startTextOfOffset, endTextOfOffset);
        }
        if (__worddoc.isHeader(2) == true) {
            TextOfOffset startTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[2], 0);
            TextOfOffset endTextOfOffset = __worddoc
                    .getTextOfOffset_FC_Header(offsetOfPlcfhdd[3], 1);
            controlFootnoteInFootnotePr(w_footnotePr, 3,
                    startTextOfOffset, endTextOfOffset);
        }
    }

    /**
     * Mirrors setEdnPrSectPr for footnotes: each absent SEP value leaves its attribute unset.
     */
    private void setFtnPrSectPr(W_footnotePr w_footnotePr, SEP sep) {
        if (sep.get_fpc() != null) {
            w_footnotePr.set_pos_val(sep.get_fpc());
        }
        if (sep.get_nfcFtnRef() != null) {
            w_footnotePr.set_numFormat_val(sep.get_nfcFtnRef());
        }
        if (sep.get_nFtn() != null) {
            w_footnotePr.set_numStart_val(sep.get_nFtn());
        }
        if (sep.get_rncFtn() != null) {
            w_footnotePr.set_numRestart_val(sep.get_rncFtn());
        }
    }

    /**
     * Stores the formatting that the run-level note methods restore on the WordDoc after
     * separating a note's paragraphs; none of it is copied.
     */
    public void setAllProperties(CHP chp, PAP pap, TAP tap) {
        _chp = chp;
        _pap = pap;
        _tap = tap;
    }

    public void set_fFootnote(boolean f) {
        _fFootnote = f;
    }

    /**
     * Section-level endnote properties taken from the document DOP rather than a SEP, with no
     * separator notes added.
     */
    public void startDefaultEdnPrSectPr(W_sectPr w_sectPr) {
        W_endnotePr w_endnotePr = new W_endnotePr();
        setEdnPr(w_endnotePr, __worddoc.m_Dop);
        w_sectPr.set_endnotePr(w_endnotePr);
    }

    public void startDefaultFtnPrSectPr(W_sectPr w_sectPr) {
        W_footnotePr w_footnotePr = new W_footnotePr();
        setFtnPr(w_footnotePr, __worddoc.m_Dop);
        w_sectPr.set_footnotePr(w_footnotePr);
    }

    /**
     * The flag is cleared before checking for data, so it changes even when no FtnEdnDocument is
     * available and _note keeps its previous value.
     */
    public void startEdnInRun() {
        _fFootnote = false;
        FtnEdnDocument ednDoc = __worddoc.getFtnEdnDoc();
        if (ednDoc != null) {
            W_endnote w_endnote = new W_endnote();
            w_endnote.set_suppressRef(ednDoc.isSuppressRef());
            separateParagraph(w_endnote, ednDoc.get_startText(),
                    ednDoc.get_endText(), 5);
            _note = w_endnote;
            // The saved formatting is put back after separation in the order PAP, TAP, CHP;
            // without a prior setAllProperties these calls pass null.
            __worddoc.setPAP(_pap);
            __worddoc.setTAP(_tap);
            __worddoc.setCHP(_chp);
        }
    }

    public void startEdnPrSectPr(W_sectPr w_sectPr, SEP sep) {
        W_endnotePr w_endnotePr = new W_endnotePr();
        setEdnPrSectPr(w_endnotePr, sep);
        w_sectPr.set_endnotePr(w_endnotePr);
    }

    public void startFtnEdnPrInDopPr(W_docPr w_docPr, DOP dop) {
        controlFtnEdnPrInDocPr(w_docPr, dop);
    }

    /**
     * Same steps as startEdnInRun for a footnote, except separation uses 2 instead of 5 as the
     * last argument and _fFootnote is not touched.
     */
    public void startFtnInRun() {
        FtnEdnDocument ftnDoc = __worddoc.getFtnEdnDoc();
        if (ftnDoc != null) {
            W_footnote w_footnote = new W_footnote();
            w_footnote.set_suppressRef(ftnDoc.isSuppressRef());
            separateParagraph(w_footnote, ftnDoc.get_startText(),
                    ftnDoc.get_endText(), 2);
            _note = w_footnote;
            __worddoc.setPAP(_pap);
            __worddoc.setTAP(_tap);
            __worddoc.setCHP(_chp);
        }
    }

    public void startFtnPrSectPr(W_sectPr w_sectPr, SEP sep) {
        W_footnotePr w_footnotePr = new W_footnotePr();
        setFtnPrSectPr(w_footnotePr, sep);
        w_sectPr.set_footnotePr(w_footnotePr);
    }

}
