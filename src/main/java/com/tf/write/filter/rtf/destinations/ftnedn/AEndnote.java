/*
 * Base for the endnote separator, continuation separator and continuation notice. Each subclass
 * passes a type number to the constructor, which is set on a fresh W_endnote. Paragraphs and
 * tables read in the group are appended to that endnote, which get_endnote exposes.
 */
package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.ParaAddableDst;
import com.tf.write.filter.xmlmodel.w.W_endnote;

/**
 * A special endnote of the document settings (separator, continuation separator, continuation
 * notice): its paragraphs go into the W_endnote that the subclass types.
 */
public abstract class AEndnote extends ParaAddableDst {

    protected final W_endnote endnote = new W_endnote();

    /**
     * The subclasses pass 1 for the separator, 2 for the continuation separator and 3 for the
     * continuation notice.
     */
    public AEndnote(RTFReader reader, int type) {
        super(reader);
        endnote.set_type(type);
    }

    public W_endnote get_endnote() {
        return endnote;
    }

    public void addParagraph() {
        if (par.isInTbl()) {
            par.handleTblPara();
        } else {
            // Clearing PARA afterwards keeps the same paragraph from being added again.
            endnote.addParaLevelElement(par.getPARA());
        }
        par.setPARA(null);
    }

    public void addTable() {
        endnote.addParaLevelElement(par.get_table());
        par.set_table(null);
    }

    public void initParagraph() {
        // Closes any border group still open before a new paragraph starts, then clears the
        // paragraph's borders.
        if (endnote.isBdrGroupBegun()) {
            endnote.endBdrGroup();
        }
        par.set_borders(null);
    }

    public boolean isHdrFtr() {
        return false;
    }
}
