package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.AtnInfo;
import com.tf.write.filter.doc.FieldInfo;
import com.tf.write.filter.doc.TextOfOffset;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.xmlmodel.w.IParaLevelElementContainer;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

/**
 * Splits a text range into paragraphs and tables and appends them to a container. The constructor
 * leaves __worddoc null, so it must be set before separateParagraph runs.
 */
abstract public class SepParagraph {

    protected WordDoc __worddoc;

    protected W_wordDocument __w_doc;

    protected W_p __pre_w_p;

    /**
     * One FieldInfo is shared by every paragraph of a separation, so field begin, separate and end
     * state carries across paragraph boundaries. separateParagraph_sect replaces it.
     */
    protected FieldInfo __fieldInfo = new FieldInfo();

    protected boolean __fRMarkDelParagraph = false;

    public SepParagraph() {
    }

    /**
     * 
     * @param oldTextOfOffset start of the paragraph
     * @param cur_iDoc end of the paragraph
     * @param TextType Section = 0, Header = 1, Footnote = 2, Annotation = 3, Micro = 4, Endnote = 5, Textbox = 6, Header Textbox = 7
     */
    private TextOfOffset createParagraph(IParaLevelElementContainer inIWDoc, TextOfOffset oldTextOfOffset, TextOfOffset cur_iDoc, TextOfOffset nextParagraph,
            FieldInfo inFI, int TextType) {

        if (JDebug.DUMP) {

            this.dumpParagraphBound(oldTextOfOffset, cur_iDoc, TextType);
        }

        // Bookmarks are added first so that comment markers come before the paragraph or table in
        // the container.
        this.setBookmark(inIWDoc, oldTextOfOffset);

        TextOfOffset tbTO;

        // A table can span several paragraphs. It returns its own end position, so the loop
        // resumes after the whole table, not after the first cell paragraph.
        if (this.__worddoc.getPAP().get_fInTable() != null) { // table

            XCTable table = new XCTable(this.__worddoc, this.__w_doc, TextType);

            table.startTable(inIWDoc, oldTextOfOffset, cur_iDoc, nextParagraph);

            tbTO = table.get_tblEndText();

        } else { // Normal Paragraph

            W_p w_p = new W_p();
            XCParagraph xCParagraph = new XCParagraph(this.__worddoc, this.__w_doc, inFI, TextType);
            xCParagraph.startParagraph(w_p, oldTextOfOffset, cur_iDoc);

            // add w:p to the container
            inIWDoc.addParaLevelElement(w_p);

            // After a normal paragraph, the previous-paragraph holder is reset to a fresh empty
            // W_p.
            this.__pre_w_p = new W_p(); // Normal Paragraph, because it isn't Table
            // For a normal paragraph, the next paragraph starts where this one ends.
            tbTO = cur_iDoc;

        }

        return tbTO;
    }

    private void dumpParagraphBound(TextOfOffset inoldTOO, TextOfOffset incurTOO, int inTextType) {
        if (JDebug.DUMP) {
            System.out.println(this.getTextTypeNumToString(inTextType) + "  paragraph  start( " + inoldTOO.get_iPCD() + " ) : " + Integer.toHexString(inoldTOO.get_offset()) + "  end( " + incurTOO.get_iPCD() + " ) : " + Integer.toHexString(incurTOO.get_offset()) + "--------------------");
        }
    }

    /**
     * Debug-only label for a text type code. Unknown codes assert in debug builds and otherwise
     * yield "???".
     */
    private String getTextTypeNumToString(int TextTypeNum) {
        String TextTypeStr = null;

        switch (TextTypeNum) {
            case 0:
                TextTypeStr = "Section";
                break;
            case 1:
                TextTypeStr = "Header";
                break;
            case 2:
                TextTypeStr = "Footnote";
                break;
            case 3:
                TextTypeStr = "Annotation";
                break;
            case 4:
                TextTypeStr = "Micro";
                break;
            case 5:
                TextTypeStr = "Endnote";
                break;
            case 6:
                TextTypeStr = "Textbox";
                break;
            case 7:
                TextTypeStr = "Header Texbox";
                break;
            default:
                if (JDebug.DEBUG) {
                    JDebug.ASSERT(false, "Invalid value", true);
                }
                TextTypeStr = "???";
                break;
        }
        return TextTypeStr;
    }

    /**
     * A null paragraph bound means there are no more paragraphs. Otherwise separation continues
     * only while the current position is strictly before the end, so equal positions stop it.
     */
    public boolean isSepPara(TextOfOffset inCurText, TextOfOffset indPara, TextOfOffset inendTOO) {

        // 해당 개체가 존재하지 않는다면 para is end.
        if (indPara == null) {
            return false;
        }

        return inCurText.get_cCh() < inendTOO.get_cCh();

    }

    /**
     * It split text into paragraph. (general method area)
     * @param TextType text type of the paragraphs
     */
    protected void separateParagraph(IParaLevelElementContainer inIWDoc, TextOfOffset inStartTOO, TextOfOffset inEnd, final int TextType) {

        TextOfOffset cur_TextOfOffset = inStartTOO;
        // Computing the bound also sets the normal properties, so the PAP read later in
        // createParagraph describes this paragraph.
        TextOfOffset tmp_endTOO = this.__worddoc.getParagraphBoundTextAndSetNormalProperties(cur_TextOfOffset, inEnd);

        // The bound is recomputed from the position returned by the previous paragraph or table.
        for (; this.isSepPara(cur_TextOfOffset, tmp_endTOO, inEnd); tmp_endTOO = this.__worddoc.getParagraphBoundTextAndSetNormalProperties(cur_TextOfOffset, inEnd)) {

            // push styles that can be lost by other func. 'ChangeCharPropertiesAndCache'.
            // e.g. ppcd value in the text(c.p 0~56) has same ppcd value, so need to store styles, it can be used by con-text
            this.__worddoc.setParaPropertiesFastsave(cur_TextOfOffset, tmp_endTOO);

            // The returned position becomes the next start. For a table, this is the table end.
            cur_TextOfOffset = createParagraph(inIWDoc, cur_TextOfOffset, tmp_endTOO, inEnd, this.__fieldInfo, TextType);
        }

    }

    /**
     * It split text into paragraph. (only in section area) (only main text)
     * @param inFI FieldInfo to use for the paragraphs
     */
    protected void separateParagraph_sect(IParaLevelElementContainer inIWDoc, TextOfOffset inStartTOO, TextOfOffset inEnd, FieldInfo inFI, final int TextType) {

        // The given FieldInfo stays assigned after the call and is used by any later
        // separateParagraph on this object.
        this.__fieldInfo = inFI;

        this.separateParagraph(inIWDoc, inStartTOO, inEnd, TextType);
    }

    protected void setBookmark(IParaLevelElementContainer inIWDoc, TextOfOffset inOldTOO) {

        if (this.__worddoc.getPAP().get_fInTable() == null) { // Normal Paragraph 

            AtnInfo atnInfo = this.__worddoc.get_AtnInfo(inOldTOO);

            // The loop stops only when get_AtnInfo returns null for this position, so each call
            // must yield the next entry. Entries that are not comments are consumed and dropped.
            while (atnInfo != null) {
                if (atnInfo.isComment()) {
                    inIWDoc.addParaLevelElement(XCBookmark.setParaBookmark(atnInfo));
                }
                atnInfo = this.__worddoc.get_AtnInfo(inOldTOO);
            }
        }
    }
}
