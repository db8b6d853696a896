/*
 * Builds the headers and footers of one section in the XML model from stored text in the WordDoc's
 * header table. startHdrAndFtr walks the six entries belonging to the section; each present entry
 * becomes a W_hdr added to the section properties and filled by the inherited separateParagraph
 * from the text between that entry's offset and the next one.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.xmlmodel.w.W_hdr;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class XCHeaderAndFooter extends SepParagraph {

    private W_sectPr __w_sectPr;
    private int      __iSect;

    public XCHeaderAndFooter(WordDoc worddoc, W_wordDocument w_doc,
            W_sectPr w_sectPr, int iSect) {
        __worddoc = worddoc;
        __w_doc = w_doc;
        __w_sectPr = w_sectPr;
        __iSect = iSect;
    }

    // each section owns six header/footer entries after the first six note entries
    private int getIndexFC() {
        // Section 0 starts at entry 6 and section 2 at entry 18.
        return (__iSect + 1) * 6;
    }

    private void setHdrAndFtrType(int iFC, boolean bHdr, int iType) {
        int[] ifcPlcfhdd = __worddoc.get_fcPlcfhdd();
        W_hdr w_hdr = new W_hdr(bHdr);
        w_hdr.set_type(iType);
        if (bHdr) {
            __w_sectPr.add_header(w_hdr);
        } else {
            __w_sectPr.add_footer(w_hdr);
        }
        // The element is attached before its paragraphs are separated; the text ends at the next
        // entry's offset, so the section's last entry, iFC+5, reads the first offset of the
        // following section.
        separateParagraph(w_hdr, __worddoc.getTextOfOffset_FC_Header(
                ifcPlcfhdd[iFC], 0), __worddoc.getTextOfOffset_FC_Header(
                ifcPlcfhdd[iFC + 1], 1), 1);
    }

    public void startHdrAndFtr() {
        int iFC = getIndexFC();
        // Entries in order: headers of type 2 and 1, footers of type 2 and 1, then a header and a
        // footer of type 4; absent entries are skipped.
        if (__worddoc.isHeader(iFC) == true) {
            setHdrAndFtrType(iFC, true, 2);
        }
        if (__worddoc.isHeader(iFC + 1) == true) {
            setHdrAndFtrType(iFC + 1, true, 1);
        }
        if (__worddoc.isHeader(iFC + 2) == true) {
            setHdrAndFtrType(iFC + 2, false, 2);
        }
        if (__worddoc.isHeader(iFC + 3) == true) {
            setHdrAndFtrType(iFC + 3, false, 1);
        }
        if (__worddoc.isHeader(iFC + 4) == true) {
            setHdrAndFtrType(iFC + 4, true, 4);
        }
        if (__worddoc.isHeader(iFC + 5) == true) {
            setHdrAndFtrType(iFC + 5, false, 4);
        }
    }

}
