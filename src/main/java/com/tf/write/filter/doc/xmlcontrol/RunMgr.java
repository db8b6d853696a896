package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.doc.AnnotationDocument;
import com.tf.write.filter.doc.FieldInfo;
import com.tf.write.filter.doc.FtnEdnDocument;
import com.tf.write.filter.doc.ShapeDocument;
import com.tf.write.filter.doc.TextOfOffset;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.FLD;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.TAP;
import com.tf.write.filter.xmlmodel.IRunLevelElementContainer;
import com.tf.write.filter.xmlmodel.w.W_endnote;
import com.tf.write.filter.xmlmodel.w.W_footnote;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

/**
 * This class is needed to split paragraph into Runs.
 */
public class RunMgr {
    private WordDoc __worddoc;

    private W_wordDocument __w_doc; // for XCRun

    private int __textType;

    private IRunLevelElementContainer __iAddRun; // for start*()

    private FieldInfo __fieldInfo; // for XCRun

    private CHP __chp; // for XCRun

    private XCFtnEdn __xcFtnEdn = null;

    private StringBuffer __strBuf = new StringBuffer();

    public RunMgr(WordDoc inWordDoc, W_wordDocument inW_doc, IRunLevelElementContainer inITableCell, int inTextType, FieldInfo inFI, CHP inCHP) {

        // Set initial information
        this.__worddoc = inWordDoc;
        this.__w_doc = inW_doc;
        this.__textType = inTextType;
        this.__iAddRun = inITableCell;
        this.__fieldInfo = inFI;
        this.__chp = inCHP;
    }

    private void clear() {
        this.__strBuf.delete(0, this.__strBuf.length());
    }

    /**
     * Creates Run for floating image.
     * @param inTOO
     * @param inCP
     */
    private void controlDrawingObject(TextOfOffset inTOO, int inCP) {

        ShapeDocument shapeDocument = this.__worddoc.getShapeDoc();

        if (shapeDocument == null) {
            this.createRunEmptyPict();
        } else {
            if (shapeDocument.isShape_MOM(inTOO, inCP)) { // true means 'Shape', false means 'not have
                // Shape'
                this.createRunPict_MOM();
            } else if (shapeDocument.isShape_HDR(inTOO, inCP)) {
                this.createRunPict_HDR();
            } else {
                this.createRunEmptyPict();
            }

        }
    }

    /**
     * Creates Endnote. <br>
     */
    private void createEdn() {
        // create Run (normal text)
        if (this.__xcFtnEdn != null) {
            this.createRunNormalText();
        }

        FtnEdnDocument ftnEdnDoc = this.__worddoc.getFtnEdnDoc();
        if (ftnEdnDoc != null) {

            ftnEdnDoc.increaseEdnIndex();

            this.__xcFtnEdn = new XCFtnEdn(this.__worddoc, this.__w_doc);
            this.__xcFtnEdn.setAllProperties((CHP) this.__chp.clone(), (PAP) this.__worddoc.getPAP().clone(), (TAP) this.__worddoc.getTAP().clone());
            this.__xcFtnEdn.startEdnInRun();
            this.__xcFtnEdn.set_fFootnote(false);
        }
    }

    /**
     * Creates Footnote. <br>
     */
    private void createFtn() {
        // create Run (normal text)
        if (this.__xcFtnEdn != null) {
            this.createRunNormalText();
        }

        FtnEdnDocument ftnEdnDoc = this.__worddoc.getFtnEdnDoc();
        if (ftnEdnDoc != null) {

            ftnEdnDoc.increaseFtnIndex();

            this.__xcFtnEdn = new XCFtnEdn(this.__worddoc, this.__w_doc);
            // to apply CharacterStyle to footnote
            this.__xcFtnEdn.setAllProperties((CHP) this.__chp.clone(), (PAP) this.__worddoc.getPAP().clone(), (TAP) this.__worddoc.getTAP().clone());
            this.__xcFtnEdn.startFtnInRun();
            this.__xcFtnEdn.set_fFootnote(true);
        }
    }

    /**
     * Creates Run. <br>
     * 
     * @return XCRun
     */
    private XCRun createRun() {

        W_r elem_run = new W_r();

        // add run
        this.__iAddRun.addRunLevelElement(elem_run);

        XCRun xcRun = new XCRun(this.__worddoc, elem_run);
        if (this.__xcFtnEdn != null) { // In Footnote and Endnote Case, 'xcFtnEdn._note' Object

            if (this.__xcFtnEdn.is_fFootnote()) {
                elem_run.set_footnote((W_footnote) this.__xcFtnEdn.get_note());
            } else {
                elem_run.set_endnote((W_endnote) this.__xcFtnEdn.get_note());
            }
            this.__xcFtnEdn = null;
        }

        return xcRun;
    }

    /**
     * Creates Run for the buffered text, even when the buffer is empty. <br>
     */
    private void createRunAllowEmptyText() {

        this.createRunText();

    }

    /**
     * Creates Run / Annotation <br>
     */
    private void createRunAtn() { // Annotation Reference
        XCRun xcRun = this.createRun();
        xcRun.startRunAtn();

        AnnotationDocument atnDoc = this.__worddoc.getAtnDoc();
        if (atnDoc == null) { // Not Assert this situation
        }
    }

    /**
     * Creates Run / Annotation Reference <br>
     */
    private void createRunAtnRef() {
        if (this.__chp.isSpecialChar()) {
            XCRun xcRun = this.createRun();
            xcRun.startRunAtnRef();
        } else {
            this.createRunAllowEmptyText();
        }
    }

    /**
     * Creates Run / Carriage Return(Enter).
     */
    private void createRunCr() { // carrige return

        if (this.__fieldInfo.isDeleteFld() == false) {
            XCRun xcRun = this.createRun();
            xcRun.startRunCr();
        }
    }

    /**
     * Creates Run / CulumnBreak. <br>
     */
    private void createRunCulumnBreak() { // Culumn Break

        if (this.__fieldInfo.isDeleteFld() == false) {
            XCRun xcRun = this.createRun();
            xcRun.startRunColumnBreak();
        }
    }

    /**
     * Creates Run / empty image (not have image data). <br>
     */
    private void createRunEmptyPict() { // PICTURE Run
        XCRun xcRun = this.createRun();
        xcRun.startRunEmptyPict(this.__w_doc, this.__textType, this.__fieldInfo);
    }

    /**
     * Creats Run / FieldBegin. <br>
     * 
     * - Push FLD elment Information to stock in FieldInfo
     */
    private void createRunFieldBegin(TextOfOffset inTOO, int inCP) { // field Begin

        if (this.__chp.isSpecialChar()) {
            this.createRunNormalText();
            int fld_startCP = inTOO.get_cCh() + inCP;

            FLD fltFld = this.getFLD_flt(fld_startCP); // fld in flt

            this.__fieldInfo.push(fltFld);

            if (this.__fieldInfo.isDeleteFld() == false) {
                XCRun xcRun = this.createRun();
                xcRun.startRunFieldBegin(this.__fieldInfo);
            }

        } else {
            this.createRunAllowEmptyText();
        }
    }

    /**
     * Creates Run / FieldEnd. <br>
     * 
     * @param inTOO TextOfOffset
     * @param inCP current charater position
     */
    private void createRunFieldEnd(TextOfOffset inTOO, int inCP) { // field END

        if (this.__chp.isSpecialChar()) {

            if (this.__fieldInfo.isDeleteFld() == false) {
                int fld_startCP = inTOO.get_cCh() + inCP; // Field의 CP
                FLD fld_findFld = this.__worddoc.findFld(fld_startCP, this.__textType); // fld in
                // doc
                XCRun xcRun = this.createRun();
                xcRun.startRunFieldEnd(fld_findFld);
            }
        }
    }

    /**
     * Creates Run / FieldSeparate (16 0x0014). <br>
     * 
     * - When OLE & OCX objects, Create new and move "_12352" from Picture char to 'Objectid' elements (hyper)
     */
    private void createRunFieldSeparate() { // field SEPARATE

        if (this.__chp.isSpecialChar()) {
            this.createRunNormalText();

            if (this.__fieldInfo.getCurFLD().isOLE_OCX() == true) { // create _12352
                if (this.__chp.get_fcPic() != null) {
                    this.__fieldInfo.setObjectID("_" + this.__chp.get_fcPic().intValue());
                }
            }

            this.__fieldInfo.setPassedSeparate();

            if (this.__fieldInfo.isDeleteFld() == false) {
                XCRun xcRun = this.createRun();
                xcRun.startRunFieldSeparate();
            }
        } else {
            this.createRunAllowEmptyText();
        }

    }

    /**
     * Creates Run / FtnContinuationSeparator. <br>
     */
    private void createRunFtnContiSep() {
        XCRun xcRun = this.createRun();
        xcRun.startRunFtnContiSep();
    }

    /**
     * Creates Run / Footnote Reference. (Footnote, Endnote) <br>
     */
    private void createRunFtnEdnRef() {

        // create run for 'Footnote Reference' & 'empty note'
        //
        // <<< structure of 'note' of Footnote and Endnote >>>
        // docx format treat Footnote as note structure <w:footnote ... >
        // In this structure, There are two types to have differene style
        //
        // 1. implicit (empty note) ==> maybe this type is used
        // ==> <w:r>
        // <w:rPr>
        // <w:footnoteRef />
        // <w:rPr>
        // </w:r>
        //
        // 2. not implicit (replaced) ==> maybe this type is lack of use
        // ==> <w:r>
        // <w:footnoteReference w:id="nnn" />
        // <w:r>

        // 적용 우선순위
        // 1. 상위가 Footnote여야 함.
        if (this.__xcFtnEdn != null) {
            // Footnote 상태
            XCRun xcRun = this.createRun();
            xcRun.startEmptyRun(this.__w_doc, this.__chp);
        } else {

            // 2. Footnote 홀로 사용 될 때
            if (this.__textType == 2) { // footnote text
                // Reference / Footnote ==> <w:footnoteRef />
                // Reference / Endnote ==> <w:endnoteRef />
                XCRun xcRun = this.createRun();
                xcRun.startRunFtnRef();
            } else if (this.__textType == 5) { // endnote text
                XCRun xcRun = this.createRun();
                xcRun.startRunEdnRef();
            } else {
                XCRun xcRun = this.createRun();
                xcRun.startRunFtnRef();
            }

        }
    }

    /**
     * Creates Run / FtnSeparator. <br>
     */
    private void createRunFtnSep() { // was made footnote, so need not attention to condition

        XCRun xcRun = this.createRun();
        xcRun.startRunFtnSep();

    }

    /**
     * Create Run / InLinePict. <br>
     * 
     * - Case (Field Deleted && InlinePict) -> Only Created 'Run' for dump - Case (vanish && OCX) -> Create 'Run / OLE Object Element' - Else -> Create Run for InlinePict
     */
    private void createRunInLinePict() { // Pictuer Object in line

        if (this.__fieldInfo.isDeleteFldExceptionOfInLinePict()) {

            XCRun xcRun = new XCRun(this.__worddoc, this.__worddoc.getCHP());

            xcRun.dumpInlinePict();

        } else {

            if (this.__chp.get_fVanish() != null && this.__chp.is_vanish(this.__worddoc) == true) {
                if (this.__fieldInfo.isOCX() == true) {
                    XCRun xcRun = this.createRun();
                    xcRun.startRunInLinePict(this.__fieldInfo, this.__textType);
                }
            } else { // normal
                XCRun xcRun = this.createRun();
                xcRun.startRunInLinePict(this.__fieldInfo, this.__textType);
            }

        }

    }

    /**
     * Creates Run / No Break Hyphen.
     */
    private void createRunNoBreakHyphen() {

        if (this.__fieldInfo.isDeleteFld() == false) {

            XCRun xcRun = this.createRun();
            xcRun.startRunNoBreakHyphen();
        }
    }

    /**
     * Creates Run / Normal Text.
     */
    private void createRunNormalText() {
        if (this.__strBuf.length() != 0) {

            this.createRunText();
        }
    }

    /**
     * Creates Run / Page Break.
     */
    private void createRunPageBreak() { // Page Break

        if (this.__fieldInfo.isDeleteFld() == false) {

            XCRun xcRun = this.createRun();
            xcRun.startRunPageBreak();
        }

    }

    /**
     * Creates Run / Page Number.
     */
    private void createRunPageNum() {

        if (this.__fieldInfo.isDeleteFld() == false) {

            XCRun xcRun = this.createRun();
            xcRun.startRunPageNum();
        }
    }

    /**
     * Creates Run / Picture. (Header). <br>
     * 
     * - Create 'Run' - Increase SpaHdr Index
     */
    private void createRunPict_HDR() {

        ShapeDocument shapeDocument = this.__worddoc.getShapeDoc();

        XCRun xcRun = this.createRun();
        xcRun.startRunPict(this.__w_doc, shapeDocument.getCurFSPAHdr(), this.__textType, this.__fieldInfo);

        shapeDocument.increaseSpaHdrIndex();
    }

    /**
     * Creates Run / Picture. (Main Document). <br>
     * 
     * - Create 'Run' - Increase SpaIndex
     */
    private void createRunPict_MOM() { // in main / Picture
        ShapeDocument shapeDocument = this.__worddoc.getShapeDoc();

        XCRun xcRun = this.createRun();
        xcRun.startRunPict(this.__w_doc, shapeDocument.getCurFSPA(), this.__textType, this.__fieldInfo);

        shapeDocument.increaseSpaIndex();
    }

    /**
     * Creates Run / Soft Hyphen.
     */
    private void createRunSoftHyphen() {

        if (this.__fieldInfo.isDeleteFld() == false) {

            XCRun xcRun = this.createRun();
            xcRun.startRunSoftHyphen();
        }
    }

    /**
     * Creates Run / Sym.
     */
    private void createRunSym() {

        if (this.__fieldInfo.isDeleteFld() == false) {

            XCRun xcRun = this.createRun();
            xcRun.startRunSym();
        }
    }

    /**
     * Creates Run / Tab.
     */
    private void createRunTab() { // ('\t')

        if (this.__fieldInfo.isDeleteFld() == false) {

            XCRun xcRun = this.createRun();
            xcRun.startRunTab();
        }
    }

    /**
     * Creates Run / Text.
     */
    private void createRunText() {
        if (this.__fieldInfo.isNestedFld()) {
            if (this.__fieldInfo.isDeleteFld() == false) {

                XCRun xcRun = this.createRun();
                xcRun.startRunInstrText(this.__strBuf.toString());

            }
        } else {
            if (this.__chp.isSkipRMDel()) {
                XCRun xcRun = this.createRun();
                xcRun.startRunDelText(this.__strBuf.toString());
            } else {
                XCRun xcRun = this.createRun();
                xcRun.startRunText(this.__strBuf.toString());
            }

        }
        this.clear();
    }

    /**
     * Creates Run / Text Wrapping Break. <br>
     * 
     * - Action like Line Breaking
     */
    private void createRunTextWrappingBreak() { // ('\v')

        if (this.__fieldInfo.isDeleteFld() == false) {

            XCRun xcRun = this.createRun();
            xcRun.startRunTextWrappingBreak();
        }
    }

    /**
     * Gets FLD info from document
     * @param inCP character position of the field, looked up in the current text type
     */
    private FLD getFLD_flt(int inCP) {

        FLD fltFld = this.__worddoc.findFld(inCP, this.__textType);

        return fltFld == null ? new FLD() : fltFld;
    }

    /**
     * Start RunManager to split document text into RUNs. <br>
     * 
     * @param inTextArr original text character
     * @param inCurText text position information
     */
    public void separteRun(char[] inTextArr, TextOfOffset inCurText) {

        // a comment reference starting with the annotation char (0x05) becomes an annotation run
        if (this.__worddoc.isCmtRef(inCurText) && ('\u0005' == inTextArr[0])) {
            this.createRunAtn();
        } else {
            int strLen = inTextArr.length;
            for (int i = 0; i < strLen; i++) {

                // check that reference is 'footnote' or 'endnote'
                if (this.__worddoc.isFtnRef(inCurText, i)) { // footnote

                    this.createFtn();

                } else if (this.__worddoc.isEdnRef(inCurText, i)) { // endnote

                    this.createEdn();
                }

                switch (inTextArr[i]) {
                    case '\b': // drawing object

                        this.controlDrawingObject(inCurText, i);
                        break;
                    case '\u0002': // footnote / endnote reference

                        this.createRunFtnEdnRef();

                        break;

                    case '\u0005': // comment reference

                        this.createRunAtnRef();

                        break;
                    case '\u0006':
                    case '\u0007':
                    case '\u000f':
                    case '\u0010':
                    case '\u0011':
                    case '\u0012':
                    case '\u0016':
                    case '\u0017':
                    case '\u0018':
                    case '\u0019':
                    case '\u001a':
                    case '\u001b':
                    case '\u001c':
                    case '\u001d':

                        this.createRunAllowEmptyText();
                        break;
                    case '\0': // page number

                        this.createRunPageNum();
                        break;
                    case '\u0003': // footnote separator

                        this.createRunFtnSep();

                        break;
                    case '\u0004': // footnote continuation separator

                        this.createRunFtnContiSep();
                        break;
                    case '\u0013': // field begin

                        this.createRunFieldBegin(inCurText, i);

                        break;
                    case '\u0014': // field separator

                        this.createRunFieldSeparate();

                        break;
                    case '\u0001': // inline picture

                        this.createRunInLinePict();

                        break;

                    case '\u0015': // field end

                        this.createRunNormalText();

                        this.createRunFieldEnd(inCurText, i);

                        if (this.__chp.isSpecialChar()) {
                            this.__fieldInfo.pop();
                        }

                        break;
                    case '\f': // page break

                        this.createRunNormalText();
                        this.createRunPageBreak();
                        break;
                    case '\t': // tab

                        this.createRunNormalText();
                        this.createRunTab();

                        break;
                    case '\u001e': // non-breaking hyphen

                        this.createRunNormalText();
                        this.createRunNoBreakHyphen();

                        break;

                    case '\u001f': // soft hyphen

                        this.createRunNormalText();
                        this.createRunSoftHyphen();
                        break;

                    case '\r': // carriage return

                        this.createRunNormalText();

                        this.createRunCr();

                        break;

                    case '\u000e': // column break

                        this.createRunNormalText();
                        this.createRunCulumnBreak();
                        break;

                    case '\u000b': // text wrapping break

                        this.createRunNormalText();
                        this.createRunTextWrappingBreak();
                        break;

                    case (char) 40: // '('

                        // In 'symbol' font, '(' or ')' is a special character too!
                        if (this.__chp.isSpecialChar()) {
                            this.createRunSym();
                            break;
                        }
                        // thru
                    default:
                        if ((inTextArr[i] >= (char) 0) && (inTextArr[i] < (char) 32)) {
                            break;
                        }

                        this.__strBuf.append(inTextArr[i]);

                        break;
                }

            }
            if (this.__strBuf.length() != 0) {
                this.createRunNormalText();
            }
        }

    }

}
