/*
 * Routes paragraphs and tables finished inside a header group into the W_hdr supplied by set_hdr.
 * cur_hdr starts null, so set_hdr must be called before addParagraph, addTable or initParagraph.
 */
package com.tf.write.filter.rtf.destinations.hdrftr;

import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.ParaAddableDst;
import com.tf.write.filter.xmlmodel.w.W_hdr;

public class Dst_Hdr extends ParaAddableDst {

    private W_hdr cur_hdr = null;
    
    public Dst_Hdr(RTFReader reader) {
        super(reader);
    }

    public void addParagraph() {
        
        // Table-cell paragraphs go to the paragraph helper instead of the header. The PARA is
        // cleared in both cases so the next paragraph starts empty.
        if (par.isInTbl()) {
            par.handleTblPara();
        }
        else {
            cur_hdr.addParaLevelElement(par.getPARA());
        }
        
        par.setPARA(null);
    }

    public void addTable() {
        cur_hdr.addParaLevelElement(par.get_table());
        par.set_table(null);
    }

    public void initParagraph() {
        // A border group left open by the previous paragraph is closed before the borders are
        // reset.
        if (cur_hdr.isBdrGroupBegun()) {
            cur_hdr.endBdrGroup();
        }
        par.set_borders(null);
    }

    public boolean isHdrFtr() {
        return true;
    }

    public void set_hdr(W_hdr cur_hdr) {
        this.cur_hdr =cur_hdr;
    }
    
}
