/*
 * Collects a note's paragraphs and tables into a W_footnote or W_endnote. On close, the note is
 * placed in a new run of bodyPar, the paragraph holding the reference. When \ftnalt comes before
 * any content, this destination pops itself and pushes a Dst_ENDNOTE for the same paragraph.
 * \chftn adds a reference-mark run matching the note's kind.
 */
package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.RtfFileException;
import com.tf.write.filter.rtf.destinations.PAR;
import com.tf.write.filter.rtf.destinations.ParaAddableDst;
import com.tf.write.filter.xmlmodel.w.INote;
import com.tf.write.filter.xmlmodel.w.W_endnote;
import com.tf.write.filter.xmlmodel.w.W_footnote;
import com.tf.write.filter.xmlmodel.w.W_r;

/**
 * {\footnote ...}: a footnote's paragraphs. When the group ends, the note goes into a run of
 * the paragraph that holds its reference. \ftnalt at its start makes the group an endnote, which
 * Dst_ENDNOTE then reads; \chftn inside is the note's own reference mark.
 */
public class Dst_FOOTNOTE extends ParaAddableDst {

    private final PAR bodyPar;
    private final INote note;
    /**
     * Set by text, \chftn or a finished paragraph; once set, a later \ftnalt no longer turns the
     * note into an endnote.
     */
    private boolean hasContent = false;

    public Dst_FOOTNOTE(RTFReader reader, PAR bodyPar) {
        this(reader, bodyPar, new W_footnote());
    }

    protected Dst_FOOTNOTE(RTFReader reader, PAR bodyPar, INote note) {
        super(reader);
        this.bodyPar = bodyPar;
        this.note = note;
    }

    @Override
    public boolean handleControlWord(ControlWord cw) {
        switch (cw.getKey()) {
            case 0x1f7: // ftnalt
                // The instanceof test stops a Dst_ENDNOTE from replacing itself again on a second
                // \ftnalt.
                if (!hasContent && note instanceof W_footnote) {
                    try {
                        getReader().popDestination();
                        // The new endnote destination takes this one's place on the stack, with
                        // the same body paragraph.
                        getReader().changeDestination(new Dst_ENDNOTE(getReader(), bodyPar));
                    } catch (RtfFileException e) {
                        // this destination is on the stack, so the pop does not fail
                    }
                }
                return true;
            case 0xc8: { // chftn
                // The run is flagged as an endnote or footnote reference, matching the note being
                // read.
                W_r run = par.makeRUN();
                if (note instanceof W_endnote)
                    run.set_endnoteRef(true);
                else
                    run.set_footnoteRef(true);
                par.handleText(null);
                hasContent = true;
                return true;
            }
            default:
                return super.handleControlWord(cw);
        }
    }

    @Override
    public void handleText(String text) {
        // Any text, even whitespace, counts as content.
        hasContent = true;
        super.handleText(text);
    }

    @Override
    public void close() {
        super.close();
        // After the note's own paragraphs are flushed, the whole note goes into one run of the
        // referencing paragraph.
        W_r run = bodyPar.makeRUN();
        if (note instanceof W_endnote)
            run.set_endnote((W_endnote) note);
        else
            run.set_footnote((W_footnote) note);
        bodyPar.handleText(null);
    }

    public void addParagraph() {
        hasContent = true;
        if (par.isInTbl()) {
            par.handleTblPara();
        } else {
            note.addParaLevelElement(par.getPARA());
        }
        par.setPARA(null);
    }

    public void addTable() {
        note.addParaLevelElement(par.get_table());
        par.set_table(null);
    }

    public void initParagraph() {
        // Ends the open border group of whichever note kind is held before borders are cleared.
        if (note instanceof W_footnote && ((W_footnote) note).isBdrGroupBegun()) {
            ((W_footnote) note).endBdrGroup();
        } else if (note instanceof W_endnote && ((W_endnote) note).isBdrGroupBegun()) {
            ((W_endnote) note).endBdrGroup();
        }
        par.set_borders(null);
    }

    public boolean isHdrFtr() {
        return false;
    }
}
