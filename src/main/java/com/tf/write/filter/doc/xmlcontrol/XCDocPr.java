/*
 * Converts the binary document's DOP settings into the document-properties element of an XML
 * word-document model. setDocPr is the only public entry point. It reads the DOP from the parsed
 * WordDoc, copies view, print, font, border, protection, hyphenation, grid, typography and save
 * options into the existing W_docPr, and then calls setCompat. setCompat dispatches on a
 * per-document value to one of four builders that each fill a fresh W_compat. The far-east flag is
 * stored in a field by setDocPr before setCompat runs, because only the setCompat_97 builder reads
 * it.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.SttbfAssocInfo;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.COPTS2;
import com.tf.write.filter.doc.structure.COPTS3;
import com.tf.write.filter.doc.structure.DOGRID;
import com.tf.write.filter.doc.structure.DOP;
import com.tf.write.filter.doc.structure.DOPTYPOGRAPHY;
import com.tf.write.filter.doc.structure.STD;
import com.tf.write.filter.xmlmodel.w.KinsokuProperty;
import com.tf.write.filter.xmlmodel.w.W_characterSpacingControl;
import com.tf.write.filter.xmlmodel.w.W_clickAndTypeStyle;
import com.tf.write.filter.xmlmodel.w.W_compat;
import com.tf.write.filter.xmlmodel.w.W_docPr;
import com.tf.write.filter.xmlmodel.w.W_documentProtection;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

/**
 * Stateful converter: each call to setDocPr overwrites _fFarEast, so one instance should not be
 * shared by concurrent conversions.
 */
public class XCDocPr {
    /**
     * Far-east flag of the file being converted, taken from the FIB in setDocPr; it is read only
     * by setCompat_97 to decide whether the double-byte compatibility options are copied.
     */
    private boolean _fFarEast;

    /**
     * Picks one compatibility builder from the value returned by dop.getSize(); exactly one
     * W_compat is attached to wPr for the values 1 to 4, and any other value leaves wPr without a
     * compat element.
     */
    private void setCompat(W_docPr wPr, DOP dop) {
        int rbCompatible = dop.getSize();

        // 1: Word 97, 2: Word 2000, 3: Word 2002, 4: Word 2003
        switch (rbCompatible) {
        case 1:
            setCompat_97(wPr, dop);
            break;
        case 2:
            setCompat_2000(wPr, dop);
            break;
        case 3:
            setCompat_2002(wPr, dop);
            break;
        case 4:
            setCompat_2003(wPr, dop);
            break;
        // An unknown selector is not treated as an error in normal runs; the assertion only fires
        // when JDebug.DEBUG is on, and the conversion continues without compatibility settings.
        default:
            if (JDebug.DEBUG) {
                JDebug.ASSERT(false, "invalid value(compat) : " + rbCompatible, true);
            }
            break;
        }
    }

    /**
     * Builds the compatibility block from COPTS3 for selector value 2. The list is the same as
     * setCompat_2002 minus the table-wrapping, grid-snap, field-end, punctuation-wrap and
     * Asian-break options.
     */
    private void setCompat_2000(W_docPr wPr, DOP dop) {
        // Each builder passes its own constant to the W_compat constructor (3 here, 2, 1 and 5 in
        // the others), so the constant must stay paired with its builder when options are added or
        // moved.
        W_compat compat = new W_compat(3);
        wPr.set_compat(compat);

        // Unlike setCompat_97, this builder reads COPTS3 and copies the double-byte options
        // whatever the far-east flag is.
        COPTS3 copts = dop.getCOPTS3();

        compat.set_origWordTableRules(copts.isOrigWordTableRules());
        compat.set_noTabHangInd(copts.isNoTabForInd());
        compat.set_noLeading(copts.isNoLeading());
        compat.set_noColumnBalance(copts.isNoColumnBalance());
        compat.set_transparentMetafiles(copts.isTransparentMetafiles());
        compat.set_spacingInWholePoints(copts.isTruncDxaExpand());
        compat.set_printBodyTextBeforeHeader(copts.isPrintBodyBeforeHdr());
        compat.set_printColBlack(copts.isMapPrintTextColor());
        compat.set_showBreaksInFrames(copts.isShowBreaksInFrames());
        compat.set_suppressTopSpacing(copts.isSuppressTopSpacing());
        compat.set_suppressTopSpacingMac5(copts.isSuppressTopSpacingMac5());
        compat.set_suppressSpBfAfterPgBrk(copts.isSuppressSpbfAfterPageBreak());
        compat.set_swapBordersFacingPages(copts.isSwapBordersFacingPgs());
        compat.set_convMailMergeEsc(copts.isConvMailMergeEsc());
        compat.set_mwSmallCaps(copts.isMWSmallCaps());
        compat.set_noSpaceRaiseLower(copts.isNoSpaceRaiseLower());
        compat.set_wrapTrailSpaces(copts.isWrapTrailSpaces());
        // Several setters take a getter whose sense reads as the opposite (No/Do versus the setter
        // name); the value is passed through unchanged, so any inversion happens inside W_compat
        // or COPTS3, not here.
        compat.set_balanceSingleByteDoubleByteWidth(copts.isNoBalanceSingleByteDoubleByteWidth());
        compat.set_doNotLeaveBackslashAlone(copts.isDoLeaveBackslashAlone());
        compat.set_ulTrailSpace(copts.isNoUlTrailSpace());
        compat.set_doNotExpandShiftReturn(copts.isDoExpandShiftReturn());
        compat.set_wpJustification(copts.isWpJustification());
        compat.set_spaceForUL(copts.isNoSpaceForUL());
        compat.set_noExtraLineSpacing(copts.isNoExtraLineSpacing());
        compat.set_lineWrapLikeWord6(copts.isLineWrapLikeWord6());
        compat.set_wpSpaceWidth(copts.isWpSpaceWidth());
        compat.set_subFontBySize(copts.isSubFontBySize());
        compat.set_suppressBottomSpacing(copts.isSuppressBottomSpacing());
        compat.set_suppressTopSpacingWP(copts.isSuppressTopSpacingWP());
        compat.set_truncateFontHeight(copts.isTruncateFontHeight());
        compat.set_usePrinterMetrics(copts.isUsePrintMetrics());
        compat.set_ww6BorderRules(copts.isWw6BorderRules());
        compat.set_footnoteLayoutLikeWW8(copts.isFootnoteLayoutLikeWW8());
        compat.set_shapeLayoutLikeWW8(copts.isShapeLayoutLikeWW8());
        compat.set_alignTablesRowByRow(copts.isAlignTableRowByRow());
        compat.set_forgetLastTabAlignment(copts.isForgetLastTabAlignment());
        compat.set_adjustLineHeightInTable(copts.isNoAdjustLineHeightInTable());
        compat.set_autoSpaceLikeWord95(copts.isAutoSpaceLikeWord95());
        compat.set_doNotUseHTMLParagraphAutoSpacing(copts.isDoNotUseHTMLParagraphAutoSpacing());
        compat.set_layoutRawTableWidth(copts.isLayoutRawTableWidth());
        compat.set_layoutTableRowsApart(copts.isLayoutTableRowsApart());
        compat.set_useWord97LineBreakingRules(copts.isUseWord97LineBreakingRules());
        compat.set_applyBreakingRules(copts.isApplyBreakingRules());
    }

    /**
     * Builds the compatibility block from COPTS3 for selector value 3. It is the setCompat_2000
     * list plus breakWrappedTables, snapToGridInCell, dontAllowFieldEndSelect, wrapTextWithPunct
     * and useAsianBreakRules.
     */
    private void setCompat_2002(W_docPr wPr, DOP dop) {
        W_compat compat = new W_compat(2);
        wPr.set_compat(compat);

        COPTS3 copts = dop.getCOPTS3();

        compat.set_origWordTableRules(copts.isOrigWordTableRules());
        compat.set_noTabHangInd(copts.isNoTabForInd());
        compat.set_noLeading(copts.isNoLeading());
        compat.set_noColumnBalance(copts.isNoColumnBalance());
        compat.set_transparentMetafiles(copts.isTransparentMetafiles());
        compat.set_spacingInWholePoints(copts.isTruncDxaExpand());
        compat.set_printBodyTextBeforeHeader(copts.isPrintBodyBeforeHdr());
        compat.set_printColBlack(copts.isMapPrintTextColor());
        compat.set_showBreaksInFrames(copts.isShowBreaksInFrames());
        compat.set_suppressTopSpacing(copts.isSuppressTopSpacing());
        compat.set_suppressTopSpacingMac5(copts.isSuppressTopSpacingMac5());
        compat.set_suppressSpBfAfterPgBrk(copts.isSuppressSpbfAfterPageBreak());
        compat.set_swapBordersFacingPages(copts.isSwapBordersFacingPgs());
        compat.set_convMailMergeEsc(copts.isConvMailMergeEsc());
        compat.set_mwSmallCaps(copts.isMWSmallCaps());
        compat.set_noSpaceRaiseLower(copts.isNoSpaceRaiseLower());
        compat.set_wrapTrailSpaces(copts.isWrapTrailSpaces());
        compat.set_balanceSingleByteDoubleByteWidth(copts.isNoBalanceSingleByteDoubleByteWidth());
        compat.set_doNotLeaveBackslashAlone(copts.isDoLeaveBackslashAlone());
        compat.set_ulTrailSpace(copts.isNoUlTrailSpace());
        compat.set_doNotExpandShiftReturn(copts.isDoExpandShiftReturn());
        compat.set_wpJustification(copts.isWpJustification());
        compat.set_spaceForUL(copts.isNoSpaceForUL());
        compat.set_noExtraLineSpacing(copts.isNoExtraLineSpacing());
        compat.set_lineWrapLikeWord6(copts.isLineWrapLikeWord6());
        compat.set_wpSpaceWidth(copts.isWpSpaceWidth());
        compat.set_subFontBySize(copts.isSubFontBySize());
        compat.set_suppressBottomSpacing(copts.isSuppressBottomSpacing());
        compat.set_suppressTopSpacingWP(copts.isSuppressTopSpacingWP());
        compat.set_truncateFontHeight(copts.isTruncateFontHeight());
        compat.set_usePrinterMetrics(copts.isUsePrintMetrics());
        compat.set_ww6BorderRules(copts.isWw6BorderRules());
        compat.set_footnoteLayoutLikeWW8(copts.isFootnoteLayoutLikeWW8());
        compat.set_shapeLayoutLikeWW8(copts.isShapeLayoutLikeWW8());
        compat.set_alignTablesRowByRow(copts.isAlignTableRowByRow());
        compat.set_forgetLastTabAlignment(copts.isForgetLastTabAlignment());
        compat.set_adjustLineHeightInTable(copts.isNoAdjustLineHeightInTable());
        compat.set_autoSpaceLikeWord95(copts.isAutoSpaceLikeWord95());
        compat.set_doNotUseHTMLParagraphAutoSpacing(copts.isDoNotUseHTMLParagraphAutoSpacing());
        compat.set_layoutRawTableWidth(copts.isLayoutRawTableWidth());
        compat.set_layoutTableRowsApart(copts.isLayoutTableRowsApart());
        compat.set_useWord97LineBreakingRules(copts.isUseWord97LineBreakingRules());
        // These options appear only in this builder and setCompat_2003, so a document whose
        // selector is 1 or 2 never gets them set.
        compat.set_breakWrappedTables(copts.isDoNotBreakWrappedTables());
        compat.set_snapToGridInCell(copts.isDoNotSnapToGridInCell());
        compat.set_dontAllowFieldEndSelect(copts.isDontAllowFieldEndSelect());
        compat.set_applyBreakingRules(copts.isApplyBreakingRules());
        compat.set_wrapTextWithPunct(copts.isNoWrapTextWithPunct());
        compat.set_useAsianBreakRules(copts.isDoNotUseAsianBreakRules());
    }

    /**
     * Builds the largest compatibility block, for selector value 4. It is the setCompat_2002 list
     * plus the table-style-rule and autofit-growth options, so an option added to the smaller
     * builders usually belongs here too.
     */
    private void setCompat_2003(W_docPr wPr, DOP dop) {
        W_compat compat = new W_compat(1);
        wPr.set_compat(compat);

        COPTS3 copts = dop.getCOPTS3();

        compat.set_origWordTableRules(copts.isOrigWordTableRules());
        compat.set_noTabHangInd(copts.isNoTabForInd());
        compat.set_noLeading(copts.isNoLeading());
        compat.set_noColumnBalance(copts.isNoColumnBalance());
        compat.set_transparentMetafiles(copts.isTransparentMetafiles());
        compat.set_spacingInWholePoints(copts.isTruncDxaExpand());
        compat.set_printBodyTextBeforeHeader(copts.isPrintBodyBeforeHdr());
        compat.set_printColBlack(copts.isMapPrintTextColor());
        compat.set_showBreaksInFrames(copts.isShowBreaksInFrames());
        compat.set_suppressTopSpacing(copts.isSuppressTopSpacing());
        compat.set_suppressTopSpacingMac5(copts.isSuppressTopSpacingMac5());
        compat.set_suppressSpBfAfterPgBrk(copts.isSuppressSpbfAfterPageBreak());
        compat.set_swapBordersFacingPages(copts.isSwapBordersFacingPgs());
        compat.set_convMailMergeEsc(copts.isConvMailMergeEsc());
        compat.set_mwSmallCaps(copts.isMWSmallCaps());
        compat.set_noSpaceRaiseLower(copts.isNoSpaceRaiseLower());
        compat.set_wrapTrailSpaces(copts.isWrapTrailSpaces());
        compat.set_balanceSingleByteDoubleByteWidth(copts.isNoBalanceSingleByteDoubleByteWidth());
        compat.set_doNotLeaveBackslashAlone(copts.isDoLeaveBackslashAlone());
        compat.set_ulTrailSpace(copts.isNoUlTrailSpace());
        compat.set_doNotExpandShiftReturn(copts.isDoExpandShiftReturn());
        compat.set_wpJustification(copts.isWpJustification());
        compat.set_spaceForUL(copts.isNoSpaceForUL());
        compat.set_noExtraLineSpacing(copts.isNoExtraLineSpacing());
        compat.set_lineWrapLikeWord6(copts.isLineWrapLikeWord6());
        compat.set_wpSpaceWidth(copts.isWpSpaceWidth());
        compat.set_subFontBySize(copts.isSubFontBySize());
        compat.set_suppressBottomSpacing(copts.isSuppressBottomSpacing());
        compat.set_suppressTopSpacingWP(copts.isSuppressTopSpacingWP());
        compat.set_truncateFontHeight(copts.isTruncateFontHeight());
        compat.set_usePrinterMetrics(copts.isUsePrintMetrics());
        compat.set_ww6BorderRules(copts.isWw6BorderRules());
        compat.set_footnoteLayoutLikeWW8(copts.isFootnoteLayoutLikeWW8());
        compat.set_shapeLayoutLikeWW8(copts.isShapeLayoutLikeWW8());
        compat.set_alignTablesRowByRow(copts.isAlignTableRowByRow());
        compat.set_forgetLastTabAlignment(copts.isForgetLastTabAlignment());
        compat.set_adjustLineHeightInTable(copts.isNoAdjustLineHeightInTable());
        compat.set_autoSpaceLikeWord95(copts.isAutoSpaceLikeWord95());
        compat.set_doNotUseHTMLParagraphAutoSpacing(copts.isDoNotUseHTMLParagraphAutoSpacing());
        compat.set_layoutRawTableWidth(copts.isLayoutRawTableWidth());
        compat.set_layoutTableRowsApart(copts.isLayoutTableRowsApart());
        compat.set_useWord97LineBreakingRules(copts.isUseWord97LineBreakingRules());
        compat.set_breakWrappedTables(copts.isDoNotBreakWrappedTables());
        compat.set_snapToGridInCell(copts.isDoNotSnapToGridInCell());
        compat.set_dontAllowFieldEndSelect(copts.isDontAllowFieldEndSelect());
        compat.set_applyBreakingRules(copts.isApplyBreakingRules());
        compat.set_wrapTextWithPunct(copts.isNoWrapTextWithPunct());
        compat.set_useAsianBreakRules(copts.isDoNotUseAsianBreakRules());
        // The getter and setter names carry different numbers here; the boolean is copied as is.
        compat.set_useWord2002TableStyleRules(copts.isUseWord2000TableStyleRules());
        compat.set_dontGrowAutofit(copts.isGrowAutoFit());
    }

    /**
     * Builds the compatibility block for selector value 1 from COPTS2 rather than COPTS3. It sets
     * fewer options than the other builders and makes part of them depend on the document's
     * far-east flag.
     */
    private void setCompat_97(W_docPr pPr, DOP dop) {
        // The parameter is named pPr here, but it is the same W_docPr that the other builders
        // receive as wPr.
        W_compat compat = new W_compat(5);
        pPr.set_compat(compat);

        COPTS2 copts = dop.getCOPTS2();

        compat.set_origWordTableRules(copts.isOrigWordTableRules());
        compat.set_noTabHangInd(copts.isNoTabForInd());
        compat.set_noLeading(copts.isNoLeading());
        compat.set_noColumnBalance(copts.isNoColumnBalance());
        compat.set_transparentMetafiles(copts.isTransparentMetafiles());
        compat.set_spacingInWholePoints(copts.isTruncDxaExpand());
        // printBodyTextBeforeHeader is not copied in this builder, unlike the three COPTS3-based
        // builders.
        compat.set_printColBlack(copts.isMapPrintTextColor());
        compat.set_showBreaksInFrames(copts.isShowBreaksInFrames());
        compat.set_suppressTopSpacing(copts.isSuppressTopSpacing());
        compat.set_suppressTopSpacingMac5(copts.isSuppressTopSpacingMac5());
        compat.set_suppressSpBfAfterPgBrk(copts.isSuppressSpbfAfterPageBreak());
        compat.set_swapBordersFacingPages(copts.isSwapBordersFacingPgs());
        compat.set_convMailMergeEsc(copts.isConvMailMergeEsc());
        compat.set_mwSmallCaps(copts.isMWSmallCaps());
        compat.set_noSpaceRaiseLower(copts.isNoSpaceRaiseLower());
        compat.set_wrapTrailSpaces(copts.isWrapTrailSpaces());

        // The double-byte width, backslash, underline-trailing-space, shift-return and
        // space-for-underline options are copied only when setDocPr found the FIB far-east flag
        // on. Otherwise these W_compat fields keep whatever defaults the constructor gives them.
        if (_fFarEast) {
            compat.set_balanceSingleByteDoubleByteWidth(copts.isNoBalanceSingleByteDoubleByteWidth());
            compat.set_doNotLeaveBackslashAlone(copts.isDoLeaveBackslashAlone());
            compat.set_ulTrailSpace(copts.isNoUlTrailSpace());
            compat.set_doNotExpandShiftReturn(copts.isDoExpandShiftReturn());
            compat.set_spaceForUL(copts.isNoSpaceForUL());
        }

        compat.set_wpJustification(copts.isWpJustification());
        compat.set_noExtraLineSpacing(copts.isNoExtraLineSpacing());
        compat.set_lineWrapLikeWord6(copts.isLineWrapLikeWord6());
        compat.set_wpSpaceWidth(copts.isWpSpaceWidth());
        compat.set_subFontBySize(copts.isSubFontBySize());
        compat.set_suppressBottomSpacing(copts.isSuppressBottomSpacing());
        compat.set_suppressTopSpacingWP(copts.isSuppressTopSpacingWP());
        compat.set_truncateFontHeight(copts.isTruncateFontHeight());
        compat.set_usePrinterMetrics(copts.isUsePrintMetrics());
        compat.set_ww6BorderRules(copts.isWw6BorderRules());
    }

    /**
     * Fills wordML's existing docPr from doc.m_Dop. When the DOP is null the method does nothing
     * at all, so no compatibility, protection or footnote settings are written either. Many
     * properties are written only when m_Dop.isValidValue accepts a given argument, so a
     * maintainer adding a property must choose the same guard that the DOP field needs.
     */
    public void setDocPr(WordDoc doc, W_wordDocument wordML) {

        DOP m_Dop = doc.m_Dop;
        if (m_Dop != null) {
            // The flag has to be stored before setCompat runs at the end of this method, because
            // setCompat_97 reads _fFarEast instead of taking it as an argument.
            _fFarEast = Util.isONOrOFF(doc.getDocReader().getFIB().get_fFarEast());

            // docPr is fetched, not created, so wordML must already hold a W_docPr; every setter
            // below mutates that shared object.
            W_docPr docPr = wordML.get_docPr();

            docPr.set_view(m_Dop.get_wvkSaved());

            // The saved zoom kind and the saved scale percentage are written as two separate
            // attributes of the same zoom setting.
            int nZoomLevel = m_Dop.get_zkSaved();
            docPr.set_zoom_val(nZoomLevel);

            docPr.set_zoom_percent(m_Dop.get_wScaleSaved());

            docPr.set_removePersonalInformation(m_Dop.isRevomePersonalInformation());

            if (m_Dop.isValidValue(2)) {
                docPr.set_dontDisplayPageBoundaries(m_Dop.isDontDisplayPageBoundaries());
            }

            // displayBackgroundShape is the only guarded property with an else branch: when the
            // guard fails it is written as false instead of being left unset.
            if (m_Dop.isValidValue(4)) {
                docPr.set_displayBackgroundShape(m_Dop.isDisplayBackgraoundShape());
            } else {
                docPr.set_displayBackgroundShape(false);
            }

            docPr.set_printPostScriptOverText(m_Dop.isPrintPostScriptOverText());

            docPr.set_printFractionalCharacterWidth(m_Dop.isPrintFractionalCharacterWidth());

            docPr.set_printFormsData(m_Dop.isPrintFormData());

            docPr.set_embedTrueTypeFonts(m_Dop.isEmbedFonts());

            // Subset-font saving and the system-font embedding option share one guard, so both are
            // written or neither is.
            if (m_Dop.isValidValue(3)) {
                docPr.set_saveSubsetFonts(m_Dop.isSubsetFonts());
                docPr.set_doNotEmbedSystemFonts(m_Dop.isDoNotEmbedSystemFonts());
            }

            docPr.set_mirrorMargins(m_Dop.isMirrorMargins());

            docPr.set_alignBordersAndEdges(m_Dop.isSnapBorder());

            // The DOP stores whether page borders include the header and footer, while the model
            // stores the opposite, hence the negation. For example, isIncludeHeader() true gives
            // bordersDontSurroundHeader false.
            docPr.set_bordersDontSurroundHeader(!m_Dop.isIncludeHeader());

            docPr.set_bordersDontSurroundFooter(!m_Dop.isIncludeFooter());

            docPr.set_gutterAtTop(m_Dop.get_iGutterPos());


            docPr.set_hideSpellingErrors(m_Dop.isHideSpellingErrors());

            docPr.set_hideGrammaticalErrors(m_Dop.isHideGrammaticalErrors());

            // The attached template is written only when the document has an association string
            // table; otherwise the property is left unset.
            SttbfAssocInfo sttbfAssoc = doc.getSttbfAssoc();
            if (sttbfAssoc != null) {
                docPr.set_attachedTemplate(sttbfAssoc.get_ibstAssocDot());
            }

            docPr.set_linkStyles(m_Dop.isLinkStyles());

            docPr.set_documentType(m_Dop.get_adt());

            docPr.set_trackRevisions(m_Dop.isTrackRevisions());

            // Protection comes from one of two sources, in priority order. The newer DOP fields
            // are used when isValidValue(4) accepts and the protection data is valid; otherwise
            // the older fields are tried. If neither check passes, no documentProtection element
            // is attached.
            if (m_Dop.isValidValue(4) && m_Dop.isVaildDocumentProtection()) {
                boolean fEnforcement = m_Dop.isDpEnforcement();

                W_documentProtection documentProtection = new W_documentProtection();
                documentProtection.set_formatting((m_Dop.isDpFormatting()));
                documentProtection.set_enforcement(fEnforcement);
                documentProtection.set_edit(m_Dop.get_dpEdit());

                // The unprotect password is carried over only when enforcement is on, so a
                // non-enforced protection block never holds a password.
                if (fEnforcement) {
                    documentProtection.set_unprotectPassword(m_Dop.getUnprotectPassword());
                }

                docPr.set_documentProtection(documentProtection);
            } else if (m_Dop.isVaildOldDocumentProtection()) {
                W_documentProtection documentProtection = new W_documentProtection();
                documentProtection.set_enforcement(true);

                documentProtection.set_edit(m_Dop.get_oldDpEdit());
                documentProtection.set_unprotectPassword(m_Dop.getUnprotectPassword());

                docPr.set_documentProtection(documentProtection);
            }

            if (m_Dop.isValidValue(4)) {
                docPr.set_autoFormatOverride(m_Dop.isAutoFormatOverride());
            }

            docPr.set_defaultTabStop(m_Dop.get_dxaTab());

            docPr.set_autoHyphenation(m_Dop.isAutoHyphenation());

            // Tab stop and hyphenation zone values are passed through unchanged, with no unit
            // conversion done here.
            docPr.set_hyphenationZone(m_Dop.getHyphenationZone());

            docPr.set_doNotHyphenateCaps(m_Dop.isDoNotHyphenateCaps());

            docPr.set_showEnvelope(m_Dop.isShowEnvelope());

            // A click-and-type style index of 0 is treated as "none" and skipped. Any other value
            // is looked up in the style sheet, and its style id together with its sti written as a
            // decimal string (sti 15 gives "15") forms the click-and-type style.
            if (m_Dop.isValidValue(2)) {
                if (m_Dop.getClickAndTypeStyle() != 0) {
                    // get_STD is trusted to resolve the index; saveSTD is used without a null
                    // check, so an index that does not resolve to a style would fail on the next
                    // line.
                    STD saveSTD = doc.getStyles().get_STD(m_Dop.getClickAndTypeStyle());
                    W_clickAndTypeStyle clickAndTypeStyle = new W_clickAndTypeStyle(saveSTD
                            .get_styleId(), Integer.toString(saveSTD.get_sti()));
                    docPr.set_clickAndTypeStyle(clickAndTypeStyle);
                }
            }

            docPr.set_evenAndOddHeaders(m_Dop.get_fFacingPages());

            // The three book-fold settings share one guard so that the sheet count is never
            // written without the two flags.
            if (m_Dop.isValidValue(3)) {
                docPr.set_bookFoldRevPrinting(m_Dop.isBookFoldRevPrinting());
                docPr.set_bookFoldPrinting(m_Dop.isBookFoldPrinting());
                docPr.set_bookFoldPrintingSheets(m_Dop.get_bookFoldPrintingSheets());
            }

            {
                // The drawing-grid values are copied from the DOGRID substructure as they are
                // stored, spacing first, then display frequency, origin mode and origin.
                DOGRID dogrid = m_Dop.getDOGRID();

                docPr.set_drawingGridHorizontalSpacing(dogrid.get_dxaGrid());

                docPr.set_drawingGridVerticalSpacing(dogrid.get_dyaGrid());

                docPr.set_displayHorizontalDrawingGridEvery(dogrid.get_dxGridDisplay());

                docPr.set_displayVerticalDrawingGridEvery(dogrid.get_dyGridDisplay());

                docPr.set_useMarginsForDrawingGridOrigin(dogrid.isUseMarginsForDrawingGridOrigin());

                docPr.set_drawingGridHorizontalOrigin(dogrid.get_xaGrid());

                docPr.set_drawingGridVerticalOrigin(dogrid.get_yaGrid());
            }

            docPr.set_doNotShadeFormData(m_Dop.isDoNotShadeFormData());

            {
                // Typography settings come from the DOPTYPOGRAPHY substructure. The
                // character-spacing control is always created, even when the justification value
                // is zero.
                DOPTYPOGRAPHY doptypography = m_Dop.getDOPTYPOGRAPHY();

                docPr.set_punctuationKerning(doptypography.isKerningPunct());

                W_characterSpacingControl charspaceControl = new W_characterSpacingControl(
                        doptypography.get_iJustification());
                docPr.set_characterSpacingControl(charspaceControl);

                docPr.set_printTwoOnOne(doptypography.is2on1());

                docPr.set_strictFirstAndLastChars(doptypography.isStrictFirstAndLastChars());

                // Custom kinsoku lists are written only when the typography level is marked
                // custom. Both the no-break-after and the no-break-before property then get the
                // same language, so the two lists always share one language.
                if (doptypography.isLevelOfKinsokuCustom()) {

                    KinsokuProperty kinsokuAfter = new KinsokuProperty();
                    kinsokuAfter.set_lang(doptypography.get_lang());
                    kinsokuAfter.set_val(doptypography.get_noLineBreaksAfter());
                    docPr.set_noLineBreaksAfter(kinsokuAfter);

                    KinsokuProperty kinsokuBefore = new KinsokuProperty();
                    kinsokuBefore.set_lang(doptypography.get_lang());
                    kinsokuBefore.set_val(doptypography.get_noLineBreaksBefore());
                    docPr.set_noLineBreaksBefore(kinsokuBefore);
                }
            }

            // These web and file-saving options are written one by one behind the same
            // isValidValue(2) guard; each block is independent, so reordering them does not change
            // the result.
            if (m_Dop.isValidValue(2)) {
                docPr.set_relyOnVML(m_Dop.isRelyOnVML());
            }

            if (m_Dop.isValidValue(2)) {
                docPr.set_allowPNG(m_Dop.isAllowPNG());
            }

            if (m_Dop.isValidValue(2)) {
                docPr.set_doNotRelyOnCSS(m_Dop.isDoNotRelyOnCss());
            }

            if (m_Dop.isValidValue(2)) {
                docPr.set_doNotOrganizeInFolder(m_Dop.isDoNotOrganizeInFolder());
            }

            if (m_Dop.isValidValue(2)) {
                docPr.set_doNotUseLongFileNames(m_Dop.isDoNotUseLongFileNames());
            }

            // The XML-schema options use either guard 4 or guard 2; saveInvalidXML is the only one
            // in this group that is written under the weaker guard.
            if (m_Dop.isValidValue(4)) {
                docPr.set_validateAgainstSchema(m_Dop.isValidateAgainstSchema());
            }
            if (m_Dop.isValidValue(2)) {
                docPr.set_saveInvalidXML(m_Dop.isSaveInvalidXML());
            }
            if (m_Dop.isValidValue(4)) {
                docPr.set_ignoreMixedContent(m_Dop.isIgnoreMixedContent());
            }
            if (m_Dop.isValidValue(4)) {
                docPr.set_alwaysShowPlaceholderText(m_Dop.isAlwaysShowPlaceholderText());
            }
            if (m_Dop.isValidValue(4)) {
                docPr.set_doNotUnderlineInvalidXML(m_Dop.isDoNotUnderlineInvalidXML());
            }

            // Compatibility settings are built after all other properties and after _fFarEast was
            // set above, which the 97 branch depends on.
            setCompat(docPr, m_Dop);

            // Footnote and endnote properties are written last into the same docPr, using a fresh
            // XCFtnEdn created from the same document and XML model.
            new XCFtnEdn(doc, wordML).startFtnEdnPrInDopPr(docPr, m_Dop);
        }

    }
}
