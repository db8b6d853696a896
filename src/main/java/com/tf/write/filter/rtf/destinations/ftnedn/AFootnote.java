/*
 * Base for the footnote separator, continuation separator and continuation notice. Each subclass
 * passes a type number to the constructor, which is set on a fresh W_footnote. Paragraphs and
 * tables read in the group are appended to that footnote, which get_footnote exposes.
 */
package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.ParaAddableDst;
import com.tf.write.filter.xmlmodel.w.W_footnote;

/**
 * A special footnote of the document settings (separator, continuation separator, continuation
 * notice): its paragraphs go into the W_footnote that the subclass types.
 */
public abstract class AFootnote extends ParaAddableDst {

    protected final W_footnote footnote = new W_footnote();

    public AFootnote(RTFReader reader, int type) {
        // The type is fixed at construction; Dst_FTNCN, for example, passes 3.
        super(reader);
        footnote.set_type(type);
    }

    public W_footnote get_footnote() {
        return footnote;
    }

    public void addParagraph() {
        // A paragraph inside a table is handed to the table handler, and the table is added whole
        // through addTable.
        if (par.isInTbl()) {
            par.handleTblPara();
        } else {
            footnote.addParaLevelElement(par.getPARA());
        }
        par.setPARA(null);
    }

    public void addTable() {
        footnote.addParaLevelElement(par.get_table());
        par.set_table(null);
    }

    public void initParagraph() {
        // An open border group ends before the next paragraph, so borders do not run across
        // paragraphs.
        if (footnote.isBdrGroupBegun()) {
            footnote.endBdrGroup();
        }
        par.set_borders(null);
    }

    public boolean isHdrFtr() {
        return false;
    }
}
