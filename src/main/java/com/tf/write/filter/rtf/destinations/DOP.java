/*
 * Converts RTF document-property control words into settings on the reader's word-document model.
 * The constructor takes the shared docPr object and its compat child from the reader and writes a
 * fixed set of defaults into both. The two handleControlWord overloads then switch on the numeric
 * key of each control word. Each key either flips a docPr or compat flag, fills lazily created
 * footnote, endnote or protection objects, keeps a page or language value in a field of this
 * class, or hands the next group to a more specific destination. Some page values are also
 * forwarded to the reader as section control words.
 */
package com.tf.write.filter.rtf.destinations;

import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.docprops.Dst_FCHAR;
import com.tf.write.filter.rtf.destinations.docprops.Dst_LCHAR;
import com.tf.write.filter.rtf.destinations.ftnedn.AEndnote;
import com.tf.write.filter.rtf.destinations.ftnedn.AFootnote;
import com.tf.write.filter.rtf.destinations.ftnedn.Dst_AFTNCN;
import com.tf.write.filter.rtf.destinations.ftnedn.Dst_AFTNSEP;
import com.tf.write.filter.rtf.destinations.ftnedn.Dst_AFTNSEPC;
import com.tf.write.filter.rtf.destinations.ftnedn.Dst_FTNCN;
import com.tf.write.filter.rtf.destinations.ftnedn.Dst_FTNSEP;
import com.tf.write.filter.rtf.destinations.ftnedn.Dst_FTNSEPC;
import com.tf.write.filter.rtf.destinations.nextfile.Dst_NEXTFILE;
import com.tf.write.filter.rtf.destinations.template.Dst_TEMPLATE;
import com.tf.write.filter.rtf.util.KanjiConverter;
import com.tf.write.filter.xmlmodel.w.W_compat;
import com.tf.write.filter.xmlmodel.w.W_docPr;
import com.tf.write.filter.xmlmodel.w.W_documentProtection;
import com.tf.write.filter.xmlmodel.w.W_endnotePr;
import com.tf.write.filter.xmlmodel.w.W_footnotePr;

/**
 * Destination for document-level properties; it keeps no text and needs no per-group state, so all
 * its work happens inside the two control-word handlers.
 */
public class DOP extends Destination{
    // docPr
    private W_docPr docPr = null;
    /* compat */
    private W_compat compat = null;
    
    /**
     * Page and margin values start at these defaults and keep them unless the matching
     * parameterized control word arrives; the getters below return whatever value is current.
     */
    private int _linestart             = 1;
    private int _paperw                 = 12240;
    private int _paperh                 = 15840;
    private int _margl                     = 1701;
    private int _margr                     = 1701;
    private int _margt                     = 1985;
    private int _margb                     = 1701;
    private int _gutter                 = 0;
    private int paper_code             = 9;            // A4가 기본값
    /**
     * Stored only when the parameter is 0, 1 or 2; any other value leaves the previous setting in
     * place.
     */
    private int ftnEdn_type            = 0;
    /**
     * Language parameters are kept as raw integers exactly as they arrive and are exposed only
     * through the getters.
     */
    private int deflang                = 0;
    private int deflangfe              = 0;
    private int ksulang                = 0;
    /**
     * Only ever switched to true, by key 657, and never cleared again for the life of this
     * destination.
     */
    private boolean lineOnGrid         = false;
   
    /**
     * @param reader
     */
    public DOP(RTFReader reader) {
        // docPr and compat must both be fetched before setToDefault runs, because it dereferences
        // both; a reader whose document has no docPr or compat would fail here.
        super(reader);
        // get ptr of doc setting
        docPr = getReader().getWordDocument().get_docPr();
        // get ptr of compat setting
        compat = docPr.get_compat();
        
        setToDefault(); // docPr와 compat에 default값 세팅
    }
    
    /**
     * @return docPr.endnotePr의 인스턴스를 반환합니다. null이면 새로이 만듭니다.
     */
    private W_endnotePr make_endnotePr() {
        // Lazily creates the endnote properties on docPr, so repeated calls return the same
        // object; the footnote and endnote cases call this before touching docPr.get_endnotePr().
        if(docPr.get_endnotePr() == null) {
            W_endnotePr endnotePr = new W_endnotePr();
            docPr.set_endnotePr(endnotePr);
        }
        return docPr.get_endnotePr();
    }
    /**
     * @return docPr.footnotePr의 인스턴스를 반환합니다. null이면 새로이 만듭니다.
     */
    private W_footnotePr make_footnotePr() {
        // Same lazy creation as make_endnotePr, for the footnote properties held on docPr.
        if(docPr.get_footnotePr() == null) {
            W_footnotePr footnotePr = new W_footnotePr();
            docPr.set_footnotePr(footnotePr);
        }
        return docPr.get_footnotePr();
    }
    /**
     *   docPr와 compat에 default값 세팅
     */
    private void setToDefault() {
        // Baseline values that later control words may reverse; for example
        // useMarginsForDrawingGridOrigin starts true here and key 297 sets it back to false.
        docPr.set_useMarginsForDrawingGridOrigin(true);
        docPr.set_punctuationKerning(true);
        docPr.set_doNotShadeFormData(true);
        docPr.set_validateAgainstSchema(false);
        // 여기부턴 default세팅
        docPr.set_zoom_percent(100);
        docPr.get_characterSpacingControl().set_val(1);
        // Runs before the explicit compat setters below, so those setters decide the final value
        // of every flag they touch no matter what the reset writes.
        compat.resetToRecommendedOption(0);
        compat.set_spaceForUL(true);
        // Many flags set true here are turned off again by single keys in handleControlWord, for
        // example 703 for this flag, 62 for alignTablesRowByRow and 10014 for
        // useWord2002TableStyleRules.
        compat.set_adjustLineHeightInTable(true);
        compat.set_alignTablesRowByRow(true);
        compat.set_balanceSingleByteDoubleByteWidth(true);
        compat.set_doNotExpandShiftReturn(true);
        compat.set_ulTrailSpace(true);
        compat.set_doNotLeaveBackslashAlone(true);
        compat.set_shapeLayoutLikeWW8(true);
        compat.set_footnoteLayoutLikeWW8(true);
        compat.set_doNotUseHTMLParagraphAutoSpacing(true);
        compat.set_forgetLastTabAlignment(true);
        compat.set_layoutRawTableWidth(true);
        compat.set_layoutTableRowsApart(true);
        compat.set_useWord97LineBreakingRules(true);
        compat.set_dontAllowFieldEndSelect(true);
        compat.set_useWord2002TableStyleRules(true);
        compat.set_useFELayout(true);
        
    }
    
    /**
     * Group boundaries need no handling because nothing is buffered between control words.
     */
    @Override
    public void begingroup() {
    }

    @Override
    public void close() {
    }

    @Override
    public void endgroup() {
    }
    
    /**
     * Read-only access to the values gathered from the parameterized control words; each returns
     * its field default if the matching key never arrived.
     */
    public boolean getLineOnGrid() { return lineOnGrid; }
    public int get_deflang() { return deflang; }
    public int get_deflangfe() { return deflangfe; }
    public int get_gutter() { return _gutter; }
    public int get_ksulang() { return ksulang; }
    public int get_margb() { return _margb; }
    public int get_margl() { return _margl; }
    public int get_margr() { return _margr; }
    public int get_margt() { return _margt; }
    public int get_paperh() { return _paperh; }
    public int get_paperw() { return _paperw; }
    public int get_psz() { return paper_code; }

    // 파라미터가 없는 제어어 처리
    @Override
    public boolean handleControlWord(ControlWord word) {
        // Handles keys that take no parameter; it returns true when the key is one of the cases
        // below and false for any other key, including all keys of the parameterized handler.
        boolean result = true;
        switch (word.getKey()) {
        // Endnote position keys 23, 24, 29 and 57 set pos values 3, 0, 1 and 2; each goes through
        // make_endnotePr so the endnote object exists first.
        case 23:
            make_endnotePr().set_pos_val(3);
            break;
        case 24:
            make_endnotePr().set_pos_val(0);
            break;
        case 29:
            make_endnotePr().set_pos_val(1);
            break;
        case 30:
            {
                // make_endnotePr must run before docPr.get_endnotePr() is read a few lines below,
                // otherwise that getter could return null; the new destination is installed on the
                // reader and its endnote is registered in the same step.
                make_endnotePr();
                AEndnote endnote = new Dst_AFTNCN(getReader());
                getReader().changeDestination(endnote);
                docPr.get_endnotePr().addEndnote(endnote.get_endnote());
            }
            break;
        case 31:
            make_endnotePr().set_numFormat_val(4);
            break;
        case 33:
            make_endnotePr().set_numFormat_val(3);
            break;
        case 34:
            make_endnotePr().set_numFormat_val(9);
            break;
        case 35:
            make_endnotePr().set_numFormat_val(25);
            break;
        case 36:
            make_endnotePr().set_numFormat_val(18);
            break;
        case 37:
            make_endnotePr().set_numFormat_val(14);
            break;
        case 38:
            // The number format for keys 38 to 41 comes from KanjiConverter using the reader's
            // current code page, with selectors 0, 1, 3 and 2 in that order, so the same key can
            // give different formats for different code pages.
            make_endnotePr().set_numFormat_val(KanjiConverter.toXmlNumbering(0, getReader().getCodePage()));
            break;
        case 39:
            make_endnotePr().set_numFormat_val(KanjiConverter.toXmlNumbering(1, getReader().getCodePage()));
            break;
        case 40:
            make_endnotePr().set_numFormat_val(KanjiConverter.toXmlNumbering(3, getReader().getCodePage()));
            break;
        case 41:
            make_endnotePr().set_numFormat_val(KanjiConverter.toXmlNumbering(2, getReader().getCodePage()));
            break;
        case 42:
            make_endnotePr().set_numFormat_val(24);
            break;
        case 43:
            make_endnotePr().set_numFormat_val(26);
            break;
        case 44:
            make_endnotePr().set_numFormat_val(27);
            break;
        case 45:
            make_endnotePr().set_numFormat_val(29);
            break;
        case 46:
            make_endnotePr().set_numFormat_val(28);
            break;
        case 47:
            make_endnotePr().set_numFormat_val(2);
            break;
        case 48:
            make_endnotePr().set_numFormat_val(1);
            break;
        case 49:
            make_endnotePr().set_numFormat_val(30);
            break;
        case 50:
            make_endnotePr().set_numFormat_val(31);
            break;
        case 51:
            make_endnotePr().set_numFormat_val(32);
            break;
        case 52:
            // Endnote restart keys offer only values 1 and 0, while the footnote keys further down
            // also allow 2 through key 531.
            make_endnotePr().set_numRestart_val(1);
            break;
        case 53:
            make_endnotePr().set_numRestart_val(0);
            break;
        case 54:
            {
                make_endnotePr();
                AEndnote endnote = new Dst_AFTNSEP(getReader());
                getReader().changeDestination(endnote);
                docPr.get_endnotePr().addEndnote(endnote.get_endnote());
            }
            break;
        case 55:
            {
                make_endnotePr();
                AEndnote endnote = new Dst_AFTNSEPC(getReader());
                getReader().changeDestination(endnote);
                docPr.get_endnotePr().addEndnote(endnote.get_endnote());
            }
            break;
        case 57:
            make_endnotePr().set_pos_val(2);
            break;
        case 60:
            // Reverses a true default from setToDefault; keys 62, 304, 419, 507, 563, 655, 667,
            // 670, 703, 710, 713, 717, 1128, 1353 and 10014 clear other compat defaults in the
            // same way.
            compat.set_dontAllowFieldEndSelect(false);
            break;
        case 62:
            compat.set_alignTablesRowByRow(false);
            break;
        case 70:
            compat.set_applyBreakingRules(true);
            break;
        case 73:
            compat.set_useAsianBreakRules(true);
            break;
        case 95:
            compat.set_printBodyTextBeforeHeader(true);
            break;
        case 96:
            compat.set_ww6BorderRules(true);
            break;
        case 121:
            // Besides the docPr flag, this reports code 2048 to the reader's UCS object; keys 122,
            // 679 and 1324 and parameterized key 123 report the same code.
            docPr.set_bookFoldPrinting(true);
            getReader().getUCS().setUnsupported(2048);
            break;
        case 122:
            docPr.set_bookFoldRevPrinting(true);
            getReader().getUCS().setUnsupported(2048);
            break;
        case 164:
            compat.set_showBreaksInFrames(true);
            break;
        case 275:
            compat.set_convMailMergeEsc(true);
            break;
        case 297:
            docPr.set_useMarginsForDrawingGridOrigin(false);
            break;
        case 304:
            compat.set_balanceSingleByteDoubleByteWidth(false);
            break;
        case 413:
            make_footnotePr().set_pos_val(3);
            break;
        case 415:
            make_footnotePr().set_pos_val(0);
            break;
        case 419:
            compat.set_doNotExpandShiftReturn(false);
            break;
        case 423:
            docPr.set_evenAndOddHeaders(true);
            break;
        case 430:
            // Passes docPr to the new destination so it can write its result into the document
            // properties directly; keys 601 and 1177 do the same with their own destinations.
            getReader().changeDestination(new Dst_FCHAR(getReader(), docPr));
            break;
        case 486:
            // Each call to make_documentProtection reports code 256 to the reader's UCS object, so
            // this case reports it twice while creating the protection object only once.
            make_documentProtection().set_edit(4);
            make_documentProtection().set_enforcement(true);
            break;
        case 487:
            docPr.set_doNotShadeFormData(false);
            break;
        case 490:
            docPr.set_printFractionalCharacterWidth(true);
            break;
        case 504:
            make_footnotePr().set_pos_val(1);
            break;
        case 505:
            {
                make_footnotePr();
                // Same order as the endnote cases: footnote properties are ensured first, then the
                // destination is installed and its footnote is added to the list on footnotePr.
                AFootnote footnote = new Dst_FTNCN(getReader());
                getReader().changeDestination(footnote);
                docPr.get_footnotePr().addFootnote(footnote.get_footnote());
            }
            break;
        case 507:
            compat.set_footnoteLayoutLikeWW8(false);
            break;
        case 508:
            make_footnotePr().set_numFormat_val(4);
            break;
        case 510:
            make_footnotePr().set_numFormat_val(3);
            break;
        case 511:
            make_footnotePr().set_numFormat_val(9);
            break;
        case 512:
            make_footnotePr().set_numFormat_val(25);
            break;
        case 513:
            make_footnotePr().set_numFormat_val(18);
            break;
        case 514:
            make_footnotePr().set_numFormat_val(14);
            break;
        case 515:
            make_footnotePr().set_numFormat_val(KanjiConverter.toXmlNumbering(0, getReader().getCodePage()));
            break;
        case 516:
            make_footnotePr().set_numFormat_val(KanjiConverter.toXmlNumbering(1, getReader().getCodePage()));
            break;
        case 517:
            make_footnotePr().set_numFormat_val(KanjiConverter.toXmlNumbering(3, getReader().getCodePage()));
            break;
        case 518:
            make_footnotePr().set_numFormat_val(KanjiConverter.toXmlNumbering(2, getReader().getCodePage()));
            break;
        case 519:
            make_footnotePr().set_numFormat_val(24);
            break;
        case 520:
            make_footnotePr().set_numFormat_val(26);
            break;
        case 521:
            make_footnotePr().set_numFormat_val(27);
            break;
        case 522:
            make_footnotePr().set_numFormat_val(29);
            break;
        case 523:
            make_footnotePr().set_numFormat_val(28);
            break;
        case 524:
            make_footnotePr().set_numFormat_val(2);
            break;
        case 525:
            make_footnotePr().set_numFormat_val(1);
            break;
        case 526:
            make_footnotePr().set_numFormat_val(30);
            break;
        case 527:
            make_footnotePr().set_numFormat_val(31);
            break;
        case 528:
            make_footnotePr().set_numFormat_val(32);
            break;
        case 529:
            make_footnotePr().set_numRestart_val(1);
            break;
        case 530:
            make_footnotePr().set_numRestart_val(0);
            break;
        case 531:
            // Unlike endnotes, footnotes accept a third restart value, 2, set through this key.
            make_footnotePr().set_numRestart_val(2);
            break;
        case 532:
            {
                make_footnotePr();
                AFootnote footnote = new Dst_FTNSEP(getReader());
                getReader().changeDestination(footnote);
                docPr.get_footnotePr().addFootnote(footnote.get_footnote());
            }
            break;
        case 533:
            {
                make_footnotePr();
                AFootnote footnote = new Dst_FTNSEPC(getReader());
                getReader().changeDestination(footnote);
                docPr.get_footnotePr().addFootnote(footnote.get_footnote());
            }
            break;
        case 535:
            make_footnotePr().set_pos_val(2);
            break;
        case 547:
            docPr.set_gutterAtTop(true);
            break;
        case 563:
            compat.set_doNotUseHTMLParagraphAutoSpacing(false);
            break;
        case 584:
            // Keys 584 and 585 set character spacing control to 1 or 0; the default from
            // setToDefault is already 1, so only 585 changes it.
            docPr.get_characterSpacingControl().set_val(1);
            break;
        case 585:
            docPr.get_characterSpacingControl().set_val(0);
            break;
        case 587:
            docPr.set_strictFirstAndLastChars(true);
            break;
        case 601:
            getReader().changeDestination(new Dst_LCHAR(getReader(), docPr));
            break;
        case 632:
            docPr.set_linkStyles(true);
            break;
        case 655:
            compat.set_useWord97LineBreakingRules(false);
            break;
        case 657:
            // Kept only in this object, not written to docPr; other code reads it through
            // getLineOnGrid.
            lineOnGrid = true;
            break;
        case 667:
            compat.set_layoutRawTableWidth(false);
            break;
        case 668:
            compat.set_noExtraLineSpacing(true);
            break;
        case 669:
            compat.set_usePrinterMetrics(true);
            break;
        case 670:
            compat.set_layoutTableRowsApart(false);
            break;
        case 679:
            docPr.set_mirrorMargins(true);
            getReader().getUCS().setUnsupported(2048);
            break;
        case 687:
            compat.set_mwSmallCaps(true);
            break;
        case 691:
            // The next-file destination gets only the reader, not docPr, so anything it stores
            // goes through the reader.
            getReader().changeDestination(new Dst_NEXTFILE(getReader()));
            break;
        case 692:
            compat.set_breakWrappedTables(true);
            break;
        case 693:
            compat.set_noColumnBalance(true);
            break;
        case 696:
            compat.set_noSpaceRaiseLower(true);
            break;
        case 701:
            compat.set_noLeading(true);
            break;
        case 703:
            compat.set_adjustLineHeightInTable(false);
            break;
        case 710:
            compat.set_spaceForUL(false);
            break;
        case 712:
            compat.set_noTabHangInd(true);
            break;
        case 713:
            compat.set_ulTrailSpace(false);
            break;
        case 717:
            compat.set_doNotLeaveBackslashAlone(false);
            break;
        case 747:
            compat.set_autoSpaceLikeWord95(true);
            break;
        case 752:
            compat.set_lineWrapLikeWord6(true);
            break;
        case 754:
            compat.set_origWordTableRules(true);
            break;
        case 769:
            // Keys 769 and 770 write false to the border settings of footer and header; they never
            // set true.
            docPr.set_bordersDontSurroundFooter(false);
            break;
        case 770:
            docPr.set_bordersDontSurroundHeader(false);
            break;
        case 774:
            docPr.set_alignBordersAndEdges(true);
            break;
        case 939:
            compat.set_printColBlack(true);
            break;
        case 940:
            docPr.set_printFormsData(true);
            break;
        case 942:
            // Hands the following group to an ignore destination; this class does not look at that
            // group's content.
            getReader().changeDestination(new Dst_IGNORE(getReader()));
            break;
        case 945:
            docPr.set_printPostScriptOverText(true);
            break;
        case 975:
            docPr.set_removePersonalInformation(true);
            break;
        case 983:
            docPr.set_trackRevisions(true);
            break;
        case 1120:
            compat.set_snapToGridInCell(true);
            break;
        case 1128:
            compat.set_shapeLayoutLikeWW8(false);
            break;
        case 1129:
            compat.set_suppressBottomSpacing(true);
            break;
        case 1130:
            compat.set_suppressTopSpacingWP(true);
            break;
        case 1131:
            compat.set_suppressSpBfAfterPgBrk(true);
            break;
        case 1132:
            compat.set_suppressTopSpacingMac5(true);
            break;
        case 1133:
            compat.set_suppressTopSpacing(true);
            break;
        case 1149:
            compat.set_subFontBySize(true);
            break;
        case 1153:
            compat.set_swapBordersFacingPages(true);
            break;
        case 1177:
            // The template destination also receives docPr so that it can store what it reads
            // there.
            getReader().changeDestination(new Dst_TEMPLATE(getReader(), docPr));
            break;
        case 1212:
            compat.set_transparentMetafiles(true);
            break;
        case 1266:
            compat.set_truncateFontHeight(true);
            break;
        case 1324:
            docPr.set_printTwoOnOne(true);
            getReader().getUCS().setUnsupported(2048);
            break;
        case 1353:
            compat.set_forgetLastTabAlignment(false);
            break;
        case 1365:
            docPr.set_dontDisplayPageBoundaries(true);
            break;
        case 1378:
            compat.set_wpJustification(true);
            break;
        case 1379:
            compat.set_wpSpaceWidth(true);
            break;
        case 1380:
            compat.set_wrapTrailSpaces(true);
            break;
        case 1381:
            compat.set_wrapTextWithPunct(true);
            break;
        case 10011:
            compat.set_spacingInWholePoints(true);
            break;
        case 10014:
            compat.set_useWord2002TableStyleRules(false);
            break;
        case 10015:
            compat.set_dontGrowAutofit(true);
            break;
        default:
            // Unknown keys leave all state untouched and report false.
            result = false;
            break;
        }
        return result;
    }

    // 파라미터가 있는 제어어 처리
    @Override
    public boolean handleControlWord(ControlWord word, int parm) {
        // Handles keys that carry an integer parameter; like the parameterless handler it returns
        // false only for keys not listed.
        boolean    flag        = true;
        
        switch (word.getKey()) {
        case 56:
            // Endnote and footnote start numbers (keys 56 and 534) are stored as given, with no
            // range check.
            make_endnotePr().set_numStart_val(parm);
            break;
        case 123:
            docPr.set_bookFoldPrintingSheets(parm);
            getReader().getUCS().setUnsupported(2048);
            break;
        case 281:
            this.deflang = parm;
            break;
        case 282:
            deflangfe = parm;
            break;
        case 284:
            docPr.set_defaultTabStop(parm);
            break;
        case 294:
            docPr.set_drawingGridHorizontalOrigin(parm);
            break;
        case 295:
            docPr.set_displayHorizontalDrawingGridEvery(parm);
            break;
        case 296:
            docPr.set_drawingGridHorizontalSpacing(parm);
            break;
        case 299:
            docPr.set_drawingGridVerticalOrigin(parm);
            break;
        case 300:
            docPr.set_displayVerticalDrawingGridEvery(parm);
            break;
        case 301:
            docPr.set_drawingGridVerticalSpacing(parm);
            break;
        case 314:
            switch (parm) {
            case 0:
                // Only parameters 0, 1 and 2 reach docPr; any other value triggers a debug
                // assertion when Debug.DEBUG is set and is ignored otherwise, leaving the document
                // type unchanged.
                docPr.set_documentType(0);
                break;
            case 1:
                docPr.set_documentType(1);
                break;
            case 2:
                docPr.set_documentType(2);
                break;
            default:
                if (Debug.DEBUG)
                    Debug.ASSERT(false, "invalid doctype("
                            + parm + ")", true);
                break;
            }
            break;
        case 433:
            switch (parm) {
            case 0:
            case 1:
            case 2:
                // Values 0 to 2 are stored as they are; 3 or more, or a negative value, leaves
                // ftnEdn_type unchanged and only asserts in debug builds.
                ftnEdn_type = parm;
                break;
            default:
                if (Debug.DEBUG)
                    Debug.ASSERT(false,
                        "\uc798\ubabb\ub41c footnote & endnote \ud0c0\uc785\uc785\ub2c8\ub2e4.. (parameter : "
                        + parm + ")");
                break;
            }
            break;
        case 534:
            make_footnotePr().set_numStart_val(parm);
            break;
        case 546:
            // The gutter is both kept here and replayed to the reader as a section control word,
            // so the section properties receive the same value; the margin and paper-size keys
            // below follow the same pattern.
            _gutter = parm;
            // 섹션 속성으로도 전달
            this.getReader().handleControlWord(
                    "guttersxn", parm);
            break;
        case 567:
            // Any nonzero parameter turns auto hyphenation on, so 1 and 5 both give true and only
            // 0 gives false.
            if (parm == 0) {
                docPr.set_autoHyphenation(false);
            } else {
                docPr.set_autoHyphenation(true);
            }
            break;
        case 568:
            // value를 반전시켜줍니다.
            if (parm == 0) {
                // Parameter 0 yields doNotHyphenateCaps true and any nonzero parameter, for
                // example 1, yields false.
                docPr.set_doNotHyphenateCaps(true);
            } else {
                docPr.set_doNotHyphenateCaps(false);
            }
            break;
        case 569:
            // Hyphenation limit and zone are copied to docPr unchanged, including zero or negative
            // values.
            docPr.set_consecutiveHyphenLimit(parm);
            break;
        case 570:
            docPr.set_hyphenationZone(parm);
            break;
        case 593:
            ksulang = parm;
            break;
        case 628:
            // Stored here only; no getter exposes it, and nothing in this class forwards it to the
            // reader.
            _linestart = parm;
            break;
        case 675:
            // With parameter 1440, _margb becomes 1440 and the reader then handles margbsxn with
            // 1440; the four margin keys differ only in the field and the section word they use.
            _margb = parm;
            this.getReader().handleControlWord(
                    "margbsxn", parm);
            break;
        case 677:
            _margl = parm;
            this.getReader().handleControlWord(
                    "marglsxn", parm);
            break;
        case 680:
            _margr = parm;
            this.getReader().handleControlWord(
                    "margrsxn", parm);
            break;
        case 682:
            _margt = parm;
            this.getReader().handleControlWord(
                    "margtsxn", parm);
            break;
        case 761:
            // Paper height and width override the field defaults 15840 and 12240 and are forwarded
            // to the reader as section words in the same way.
            _paperh = parm;
            this.getReader().handleControlWord(
                    "pghsxn", parm);
            break;
        case 762:
            _paperw = parm;
            this.getReader().handleControlWord(
                    "pgwsxn", parm);
            break;
        case 946:
            // Stored without checks; the value is read back through get_psz.
            paper_code = parm;
            break;
        case 1364:
            switch (parm) {
            case 0:
                // Only 0 to 5 are accepted as view values; anything else leaves the view unchanged
                // apart from the debug assertion.
                docPr.set_view(0);
                break;
            case 1:
                docPr.set_view(1);
                break;
            case 2:
                docPr.set_view(2);
                break;
            case 3:
                docPr.set_view(3);
                break;
            case 4:
                docPr.set_view(4);
                break;
            case 5:
                docPr.set_view(5);
                break;
            default:
                if (Debug.DEBUG)
                    Debug.ASSERT(false, "invalid viewkind("
                            + parm + ")", true);
                break;
            }
            break;
        case 1366:
            // Replaces the zoom percent of 100 set in setToDefault; the parameter is taken as it
            // is.
            docPr.set_zoom_percent(parm);
            break;
        case 1367:
            switch (parm) {
            case 0:
                // Zoom kind accepts 0 to 3; other values are ignored apart from the debug
                // assertion.
                docPr.set_zoom_val(0);
                break;
            case 1:
                docPr.set_zoom_val(1);
                break;
            case 2:
                docPr.set_zoom_val(2);
                break;
            case 3:
                docPr.set_zoom_val(3);
                break;
            default:
                if (Debug.DEBUG)
                    Debug.ASSERT(false, "invalid viewzk("
                            + parm + ")", true);
                break;
            }
            break;
        case 10010:
            if (parm == 0) {
                // Inverted like key 568: parameter 0 keeps punctuation kerning true, matching the
                // default from setToDefault, while any nonzero value turns it off.
                docPr.set_punctuationKerning(true);
            } else {
                docPr.set_punctuationKerning(false);
            }
            break;
        default:
            // Returning false leaves the key for the caller to deal with; no state was changed.
            flag = false;
            break;    
        } // end switch
        
        
        return flag;
    } // end handleControlWord(ControlWord word, parm)
    
    /**
     * 이 그룹은 text를 가지지 않습니다.
     */
    @Override
    public void handleText(String out) {
    }    
    
    public W_documentProtection make_documentProtection() {
        // Reports code 256 to the reader's UCS object on every call, even when protection already
        // exists, before lazily creating the protection object on docPr.
        getReader().getUCS().setUnsupported(256);
        if (docPr.get_documentProtection() == null) {
            W_documentProtection docProt = new W_documentProtection();
            docPr.set_documentProtection(docProt);
        }
        return docPr.get_documentProtection();
    }
    
    @Override
    public void open() {
    }
    
    public void set_alignBordersAndEdges(boolean b) {
        // Gives other code the same effect as key 774 with a chosen value, so the flag can also be
        // cleared.
        docPr.set_alignBordersAndEdges(b);
    }
}
