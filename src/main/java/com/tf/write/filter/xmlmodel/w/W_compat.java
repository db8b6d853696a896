/*
 * Holds a document's layout compatibility options as bits packed into two int fields, and writes
 * the options that are on as empty children of a w:compat element. Both constructors go through
 * resetToRecommendedOption, which zeroes the fields and then turns on one of the presets numbered
 * 0 to 10 through the public setters. Callers may then flip single options with the set_ methods.
 * Each setter and getter wraps one fixed bit through a private helper for its field, and each
 * write_ method checks its getter and emits one element only when the bit is on. exportXML calls
 * all 51 writers in a fixed sequence between the start and end of w:compat.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * The compatibility options of a document, exported as the w:compat element.
 * The options are kept as bit flags in two int fields, _flag1 and _flag2.
 */
public class W_compat implements IXMLExporter {

    /**
     * Options stored in the first word. All 32 bits are taken, one option per bit, from 0x1 for
     * origWordTableRules up to 0x80000000 for footnoteLayoutLikeWW8, so a new option cannot go
     * here without reusing a bit. Because the top bit is the sign bit, the field is negative
     * whenever footnoteLayoutLikeWW8 is on, as it is after presets 4 to 8 and 10.
     */
    private int _flag1 = 0;
    /**
     * Options stored in the second word, using the 19 bits from 0x1 (shapeLayoutLikeWW8) to
     * 0x40000 (useFELayout); bits above 0x40000 are free. The getter, setter and writer of an
     * option must all agree on which field and which bit it lives in.
     */
    private int _flag2 = 0;

    /**
     * Constructs the object with the recommended option set 1.
     */
    public W_compat() {
        // Preset 1 leaves _flag1 at 0x10 | 0x200 | 0x400 | 0x800 = 0xE10 and _flag2 at 0x8 | 0x400
        // | 0x800 | 0x4000 | 0x8000 | 0x20000 | 0x40000 = 0x6CC08, so a default object exports
        // eleven child elements.
        this(1);
    }

    /**
     * Constructs the object with a given recommended option set.
     * @param flag the option set to start with.
     */
    public W_compat(int flag) {
        // The field initializers already give zero, but resetToRecommendedOption clears both
        // fields again itself, so the preset is the whole starting state; an out-of-range value
        // leaves every option off.
        resetToRecommendedOption(flag);
    }

    /**
     * Tests with != 0 rather than > 0, so the sign bit 0x80000000 reads back correctly. If the
     * mask held several bits, any one of them being set would return true, but every caller passes
     * a single-bit mask.
     */
    private boolean is_flag1(int flag) {
        return (_flag1 & flag) != 0;
    }

    /**
     * Same test as is_flag1, applied to _flag2.
     */
    private boolean is_flag2(int flag) {
        return (_flag2 & flag) != 0;
    }

    /**
     * Changes only the bits in the mask and keeps the rest, so options can be set in any order.
     * Setting a bit that is already on, or clearing one already off, leaves the field unchanged.
     */
    private void set_flag1(int flag, boolean bool) {
        if (bool) {
            _flag1 |= flag;
        } else {
            // ~flag is every bit except the mask: with _flag1 at 0xE10, clearing 0x200 gives 0xE10
            // & ~0x200 = 0xC10, and setting it again restores 0xE10.
            _flag1 &= (~flag);
        }
    }

    /**
     * Works like set_flag1 but on _flag2; calling the wrong helper would store the option in the
     * other word, under a bit that belongs to a different option.
     */
    private void set_flag2(int flag, boolean bool) {
        if (bool) {
            _flag2 |= flag;
        } else {
            _flag2 &= (~flag);
        }
    }

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output) throws InvalidFormatException, IOException {
        // The start tag is written even when both fields are zero, so an object with every option
        // off still yields an empty w:compat element.
        output.writeStartElement("w:compat");

        // The writers run in ascending bit order: all of _flag1 from 0x1 to 0x80000000, then
        // _flag2 from 0x1 to 0x40000. This fixes the order of the children in the output. For the
        // default preset they come out as spaceForUL, doNotLeaveBackslashAlone, ulTrailSpace and
        // doNotExpandShiftReturn, then adjustLineHeightInTable through useFELayout. A new option
        // needs its writer inserted here as well, or it is kept but never exported.
        write_origWordTableRules(output);
        write_wpJustification(output);
        write_noTabHangInd(output);
        write_noLeading(output);
        write_spaceForUL(output);
        write_noColumnBalance(output);
        write_balanceSingleByteDoubleByteWidth(output);
        write_transparentMetafiles(output);
        write_noExtraLineSpacing(output);
        write_doNotLeaveBackslashAlone(output);
        write_ulTrailSpace(output);
        write_doNotExpandShiftReturn(output);
        write_spacingInWholePoints(output);
        write_lineWrapLikeWord6(output);
        write_printBodyTextBeforeHeader(output);
        write_printColBlack(output);
        write_wpSpaceWidth(output);
        write_showBreaksInFrames(output);
        write_subFontBySize(output);
        write_suppressBottomSpacing(output);
        write_suppressTopSpacing(output);
        write_suppressTopSpacingMac5(output);
        write_suppressTopSpacingWP(output);
        write_suppressSpBfAfterPgBrk(output);
        write_swapBordersFacingPages(output);
        write_convMailMergeEsc(output);
        write_truncateFontHeight(output);
        write_mwSmallCaps(output);
        write_usePrinterMetrics(output);
        write_ww6BorderRules(output);
        write_wrapTrailSpaces(output);
        // Last _flag1 writer; from the next line on, the writers read _flag2.
        write_footnoteLayoutLikeWW8(output);
        write_shapeLayoutLikeWW8(output);
        write_alignTablesRowByRow(output);
        write_forgetLastTabAlignment(output);
        write_adjustLineHeithgInTable(output);
        write_autoSpaceLikeWord95(output);
        write_noSpaceRaiseLower(output);
        write_doNotUseHTMLParagraphAutoSpacing(output);
        write_layoutRawTableWidth(output);
        write_layoutTableRowsApart(output);
        write_useWord97LineBreakingRules(output);
        write_breakWrappedTables(output);
        write_snapToGridInCell(output);
        write_dontAllowFieldEndSelect(output);
        write_applyBreakingRules(output);
        write_wrapTextWithPunct(output);
        write_useAsianBreakRules(output);
        write_useWord2002TableStyleRules(output);
        write_dontGrowAutofit(output);
        write_useFELayout(output);

        // Pairs with the start tag above; anything written between the two lands inside w:compat.
        output.writeEndElement();
    }

    /**
     * Each getter reads one fixed bit. This one shares 0x8 of _flag2 with
     * set_adjustLineHeightInTable and write_adjustLineHeithgInTable, so changing the mask means
     * changing all three.
     */
    public boolean is_adjustLineHeightInTable() {
        return is_flag2(0x8);
    }

    public boolean is_alignTablesRowByRow() {
        return is_flag2(0x2);
    }

    /**
     * No preset turns this bit on, so it is true only after set_applyBreakingRules(true).
     */
    public boolean is_applyBreakingRules() {
        return is_flag2(0x2000);
    }

    public boolean is_autoSpaceLikeWord95() {
        return is_flag2(0x10);
    }

    /**
     * Like applyBreakingRules, this is never set by a preset. The same holds for noColumnBalance,
     * transparentMetafiles, noExtraLineSpacing, lineWrapLikeWord6, printBodyTextBeforeHeader,
     * wpJustification, wpSpaceWidth, subFontBySize, suppressBottomSpacing, suppressTopSpacingWP,
     * truncateFontHeight and wrapTrailSpaces.
     */
    public boolean is_balanceSingleByteDoubleByteWidth() {
        return is_flag1(0x40);
    }

    public boolean is_breakWrappedTables() {
        return is_flag2(0x400);
    }

    /**
     * Bit 0x2000000 of _flag1; only preset 8 turns it on.
     */
    public boolean is_convMailMergeEsc() {
        return is_flag1(0x2000000);
    }

    public boolean is_doNotExpandShiftReturn() {
        return is_flag1(0x800);
    }

    public boolean is_doNotLeaveBackslashAlone() {
        return is_flag1(0x200);
    }

    public boolean is_doNotUseHTMLParagraphAutoSpacing() {
        return is_flag2(0x40);
    }

    public boolean is_dontAllowFieldEndSelect() {
        return is_flag2(0x1000);
    }

    public boolean is_dontGrowAutofit() {
        return is_flag2(0x20000);
    }

    /**
     * Reads the sign bit of _flag1, so it returns true exactly when _flag1 is negative.
     */
    public boolean is_footnoteLayoutLikeWW8() {
        return is_flag1(0x80000000);
    }

    public boolean is_forgetLastTabAlignment() {
        return is_flag2(0x4);
    }

    public boolean is_layoutRawTableWidth() {
        return is_flag2(0x80);
    }

    public boolean is_layoutTableRowsApart() {
        return is_flag2(0x100);
    }

    public boolean is_lineWrapLikeWord6() {
        return is_flag1(0x2000);
    }

    public boolean is_mwSmallCaps() {
        return is_flag1(0x8000000);
    }

    /**
     * Bit 0x20 of _flag1, which no preset turns on.
     */
    public boolean is_noColumnBalance() {
        return is_flag1(0x20);
    }

    public boolean is_noExtraLineSpacing() {
        return is_flag1(0x100);
    }

    public boolean is_noLeading() {
        return is_flag1(0x8);
    }

    public boolean is_noSpaceRaiseLower() {
        return is_flag2(0x20);
    }

    public boolean is_noTabHangInd() {
        return is_flag1(0x4);
    }

    /**
     * Bit 0x1 of _flag1, the lowest, which is why its writer produces the first child exported.
     */
    public boolean is_origWordTableRules() {
        return is_flag1(0x1);
    }

    public boolean is_printBodyTextBeforeHeader() {
        return is_flag1(0x4000);
    }

    public boolean is_printColBlack() {
        return is_flag1(0x8000);
    }

    /**
     * Bit 0x1 of _flag2. It has the same mask value as origWordTableRules, and the two differ only
     * in which field they read.
     */
    public boolean is_shapeLayoutLikeWW8() {
        return is_flag2(0x1);
    }

    /**
     * Bit 0x20000 of _flag1; presets 8, 9 and 10 turn it on.
     */
    public boolean is_showBreaksInFrames() {
        return is_flag1(0x20000);
    }

    public boolean is_snapToGridInCell() {
        return is_flag2(0x800);
    }

    public boolean is_spaceForUL() {
        return is_flag1(0x10);
    }

    public boolean is_spacingInWholePoints() {
        return is_flag1(0x1000);
    }

    public boolean is_subFontBySize() {
        return is_flag1(0x40000);
    }

    public boolean is_suppressBottomSpacing() {
        return is_flag1(0x80000);
    }

    /**
     * Bit 0x800000 of _flag1; presets 8 and 10 turn it on.
     */
    public boolean is_suppressSpBfAfterPgBrk() {
        return is_flag1(0x800000);
    }

    public boolean is_suppressTopSpacing() {
        return is_flag1(0x100000);
    }

    public boolean is_suppressTopSpacingMac5() {
        return is_flag1(0x200000);
    }

    /**
     * Bit 0x400000 of _flag1. Preset 9 sets suppressTopSpacing and suppressTopSpacingMac5, but no
     * preset sets this one.
     */
    public boolean is_suppressTopSpacingWP() {
        return is_flag1(0x400000);
    }

    public boolean is_swapBordersFacingPages() {
        return is_flag1(0x1000000);
    }

    public boolean is_transparentMetafiles() {
        return is_flag1(0x80);
    }

    public boolean is_truncateFontHeight() {
        return is_flag1(0x4000000);
    }

    public boolean is_ulTrailSpace() {
        return is_flag1(0x400);
    }

    public boolean is_useAsianBreakRules() {
        return is_flag2(0x8000);
    }

    /**
     * Bit 0x40000, the highest bit in use in _flag2. Every preset except 0 turns it on.
     */
    public boolean is_useFELayout() {
        return is_flag2(0x40000);
    }

    /**
     * Bit 0x10000000 of _flag1; presets 6, 7 and 8 turn it on.
     */
    public boolean is_usePrinterMetrics() {
        return is_flag1(0x10000000);
    }

    public boolean is_useWord2002TableStyleRules() {
        return is_flag2(0x10000);
    }

    public boolean is_useWord97LineBreakingRules() {
        return is_flag2(0x200);
    }

    /**
     * Written as 0x00000002, the same value as 0x2.
     */
    public boolean is_wpJustification() {
        return is_flag1(0x00000002);
    }

    public boolean is_wpSpaceWidth() {
        return is_flag1(0x10000);
    }

    public boolean is_wrapTextWithPunct() {
        return is_flag2(0x4000);
    }

    public boolean is_wrapTrailSpaces() {
        return is_flag1(0x40000000);
    }

    public boolean is_ww6BorderRules() {
        return is_flag1(0x20000000);
    }

    /**
     * Clears all the flags and then sets those of the given recommended
     * option set. Values outside 0 to 10 leave all the flags cleared.
     * @param flag the option set to apply.
     */
    public void resetToRecommendedOption(int flag) {

        // Both fields are zeroed first, so the preset replaces every earlier option instead of
        // adding to them; options turned on by setters before this call are lost.
        _flag1 = 0;
        _flag2 = 0;

        switch (flag) {
            // Preset 0 keeps every option off, and the export then has no children.
            case 0:
                break;
            // Sets four _flag1 options and seven _flag2 options; the default constructor lists the
            // resulting values.
            case 1:
                set_spaceForUL(true);
                set_doNotLeaveBackslashAlone(true);
                set_ulTrailSpace(true);
                set_doNotExpandShiftReturn(true);
                set_adjustLineHeightInTable(true);
                set_breakWrappedTables(true);
                set_snapToGridInCell(true);
                set_wrapTextWithPunct(true);
                set_useAsianBreakRules(true);
                set_dontGrowAutofit(true);
                set_useFELayout(true);
                break;
            // Same as preset 1, except that useWord2002TableStyleRules (0x10000) replaces
            // dontGrowAutofit (0x20000). This gives _flag2 = 0x5CC08, while _flag1 stays 0xE10.
            case 2:
                set_spaceForUL(true);
                set_doNotLeaveBackslashAlone(true);
                set_ulTrailSpace(true);
                set_doNotExpandShiftReturn(true);
                set_adjustLineHeightInTable(true);
                set_breakWrappedTables(true);
                set_snapToGridInCell(true);
                set_wrapTextWithPunct(true);
                set_useAsianBreakRules(true);
                set_useWord2002TableStyleRules(true);
                set_useFELayout(true);
                break;
            // Keeps the four _flag1 options and adjustLineHeightInTable of preset 2, drops
            // breakWrappedTables, snapToGridInCell, wrapTextWithPunct and useAsianBreakRules, and
            // adds dontAllowFieldEndSelect. _flag2 becomes 0x8 | 0x1000 | 0x10000 | 0x40000 =
            // 0x51008.
            case 3:
                set_spaceForUL(true);
                set_doNotLeaveBackslashAlone(true);
                set_ulTrailSpace(true);
                set_doNotExpandShiftReturn(true);
                set_adjustLineHeightInTable(true);
                set_dontAllowFieldEndSelect(true);
                set_useWord2002TableStyleRules(true);
                set_useFELayout(true);
                break;
            // Besides the four _flag1 options shared with presets 1 to 3, this turns on
            // footnoteLayoutLikeWW8, which is the sign bit, so _flag1 becomes 0x80000E10, a
            // negative int.
            case 4:
                set_spaceForUL(true);
                set_doNotLeaveBackslashAlone(true);
                set_ulTrailSpace(true);
                set_doNotExpandShiftReturn(true);
                set_footnoteLayoutLikeWW8(true);
                set_shapeLayoutLikeWW8(true);
                set_alignTablesRowByRow(true);
                set_forgetLastTabAlignment(true);
                set_doNotUseHTMLParagraphAutoSpacing(true);
                set_layoutRawTableWidth(true);
                set_layoutTableRowsApart(true);
                set_useWord97LineBreakingRules(true);
                set_dontAllowFieldEndSelect(true);
                set_useWord2002TableStyleRules(true);
                set_useFELayout(true);
                break;
            // Identical to preset 4 without spaceForUL, doNotLeaveBackslashAlone, ulTrailSpace and
            // doNotExpandShiftReturn, so _flag1 holds only 0x80000000.
            case 5:
                set_footnoteLayoutLikeWW8(true);
                set_shapeLayoutLikeWW8(true);
                set_alignTablesRowByRow(true);
                set_forgetLastTabAlignment(true);
                set_doNotUseHTMLParagraphAutoSpacing(true);
                set_layoutRawTableWidth(true);
                set_layoutTableRowsApart(true);
                set_useWord97LineBreakingRules(true);
                set_dontAllowFieldEndSelect(true);
                set_useWord2002TableStyleRules(true);
                set_useFELayout(true);
                break;
            // Preset 4 plus usePrinterMetrics, ww6BorderRules and autoSpaceLikeWord95.
            case 6:
                set_spaceForUL(true);
                set_doNotLeaveBackslashAlone(true);
                set_ulTrailSpace(true);
                set_doNotExpandShiftReturn(true);
                set_usePrinterMetrics(true);
                set_ww6BorderRules(true);
                set_footnoteLayoutLikeWW8(true);
                set_shapeLayoutLikeWW8(true);
                set_alignTablesRowByRow(true);
                set_forgetLastTabAlignment(true);
                set_autoSpaceLikeWord95(true);
                set_doNotUseHTMLParagraphAutoSpacing(true);
                set_layoutRawTableWidth(true);
                set_layoutTableRowsApart(true);
                set_useWord97LineBreakingRules(true);
                set_dontAllowFieldEndSelect(true);
                set_useWord2002TableStyleRules(true);
                set_useFELayout(true);
                break;
            // Preset 6 without the same four _flag1 options that preset 5 drops from preset 4.
            case 7:
                set_usePrinterMetrics(true);
                set_ww6BorderRules(true);
                set_footnoteLayoutLikeWW8(true);
                set_shapeLayoutLikeWW8(true);
                set_alignTablesRowByRow(true);
                set_forgetLastTabAlignment(true);
                set_autoSpaceLikeWord95(true);
                set_doNotUseHTMLParagraphAutoSpacing(true);
                set_layoutRawTableWidth(true);
                set_layoutTableRowsApart(true);
                set_useWord97LineBreakingRules(true);
                set_dontAllowFieldEndSelect(true);
                set_useWord2002TableStyleRules(true);
                set_useFELayout(true);
                break;
            // The only preset that turns on printColBlack, swapBordersFacingPages and
            // convMailMergeEsc. Like presets 4 to 7 it includes footnoteLayoutLikeWW8 and
            // shapeLayoutLikeWW8, so _flag1 is negative here too.
            case 8:
                set_printColBlack(true);
                set_showBreaksInFrames(true);
                set_suppressSpBfAfterPgBrk(true);
                set_swapBordersFacingPages(true);
                set_convMailMergeEsc(true);
                set_usePrinterMetrics(true);
                set_footnoteLayoutLikeWW8(true);
                set_shapeLayoutLikeWW8(true);
                set_alignTablesRowByRow(true);
                set_forgetLastTabAlignment(true);
                set_noSpaceRaiseLower(true);
                set_doNotUseHTMLParagraphAutoSpacing(true);
                set_layoutRawTableWidth(true);
                set_layoutTableRowsApart(true);
                set_useWord97LineBreakingRules(true);
                set_dontAllowFieldEndSelect(true);
                set_useWord2002TableStyleRules(true);
                set_useFELayout(true);
                break;
            // The only preset that sets origWordTableRules, noLeading, spacingInWholePoints,
            // suppressTopSpacing, suppressTopSpacingMac5 and mwSmallCaps. It does not set
            // footnoteLayoutLikeWW8, so _flag1 stays positive.
            case 9:
                set_origWordTableRules(true);
                set_noLeading(true);
                set_spacingInWholePoints(true);
                set_showBreaksInFrames(true);
                set_suppressTopSpacing(true);
                set_suppressTopSpacingMac5(true);
                set_mwSmallCaps(true);
                set_forgetLastTabAlignment(true);
                set_doNotUseHTMLParagraphAutoSpacing(true);
                set_breakWrappedTables(true);
                set_snapToGridInCell(true);
                set_wrapTextWithPunct(true);
                set_useAsianBreakRules(true);
                set_dontGrowAutofit(true);
                set_useFELayout(true);
                break;
            // The only preset that sets noTabHangInd. It combines the four shared _flag1 options
            // and adjustLineHeightInTable with the layout group of preset 4, plus
            // showBreaksInFrames, suppressSpBfAfterPgBrk and noSpaceRaiseLower.
            case 10:
                set_noTabHangInd(true);
                set_spaceForUL(true);
                set_doNotLeaveBackslashAlone(true);
                set_ulTrailSpace(true);
                set_doNotExpandShiftReturn(true);
                set_showBreaksInFrames(true);
                set_suppressSpBfAfterPgBrk(true);
                set_footnoteLayoutLikeWW8(true);
                set_shapeLayoutLikeWW8(true);
                set_alignTablesRowByRow(true);
                set_forgetLastTabAlignment(true);
                set_adjustLineHeightInTable(true);
                set_noSpaceRaiseLower(true);
                set_doNotUseHTMLParagraphAutoSpacing(true);
                set_layoutRawTableWidth(true);
                set_layoutTableRowsApart(true);
                set_useWord97LineBreakingRules(true);
                set_dontAllowFieldEndSelect(true);
                set_useWord2002TableStyleRules(true);
                set_useFELayout(true);
                break;
            // Any other value, such as 11 or -1, lands here after both fields were cleared, so the
            // options end up as with preset 0. The Debug.ASSERT call is reached only when
            // Debug.DEBUG is true.
            default:
                if (Debug.DEBUG) {
                    Debug.ASSERT(false, "invalid", true);
                }
                break;
        }
    }

    /**
     * Each setter forwards a fixed one-bit mask to the helper for its field. Passing false clears
     * only that bit, so after a preset these calls may come in any order without disturbing other
     * options.
     */
    public void set_adjustLineHeightInTable(boolean bool) {
        set_flag2(0x8, bool);
    }

    public void set_alignTablesRowByRow(boolean bool) {
        set_flag2(0x2, bool);
    }

    public void set_applyBreakingRules(boolean bool) {
        set_flag2(0x2000, bool);
    }

    public void set_autoSpaceLikeWord95(boolean bool) {
        set_flag2(0x10, bool);
    }

    public void set_balanceSingleByteDoubleByteWidth(boolean bool) {
        set_flag1(0x40, bool);
    }

    public void set_breakWrappedTables(boolean bool) {
        set_flag2(0x400, bool);
    }

    public void set_convMailMergeEsc(boolean bool) {
        set_flag1(0x2000000, bool);
    }

    public void set_doNotExpandShiftReturn(boolean bool) {
        set_flag1(0x800, bool);
    }

    public void set_doNotLeaveBackslashAlone(boolean bool) {
        set_flag1(0x200, bool);
    }

    public void set_doNotUseHTMLParagraphAutoSpacing(boolean bool) {
        set_flag2(0x40, bool);
    }

    public void set_dontAllowFieldEndSelect(boolean bool) {
        set_flag2(0x1000, bool);
    }

    public void set_dontGrowAutofit(boolean bool) {
        set_flag2(0x20000, bool);
    }

    /**
     * Passing true makes _flag1 negative, because 0x80000000 as an int literal is exactly the sign
     * bit.
     */
    public void set_footnoteLayoutLikeWW8(boolean bool) {
        set_flag1(0x80000000, bool);
    }

    public void set_forgetLastTabAlignment(boolean bool) {
        set_flag2(0x4, bool);
    }

    public void set_layoutRawTableWidth(boolean bool) {
        set_flag2(0x80, bool);
    }

    public void set_layoutTableRowsApart(boolean bool) {
        set_flag2(0x100, bool);
    }

    /**
     * Sets an option that no preset enables; after resetToRecommendedOption it stays off until
     * this is called with true.
     */
    public void set_lineWrapLikeWord6(boolean bool) {
        set_flag1(0x2000, bool);
    }

    public void set_mwSmallCaps(boolean bool) {
        set_flag1(0x8000000, bool);
    }

    public void set_noColumnBalance(boolean bool) {
        set_flag1(0x20, bool);
    }

    public void set_noExtraLineSpacing(boolean bool) {
        set_flag1(0x100, bool);
    }

    public void set_noLeading(boolean bool) {
        set_flag1(0x8, bool);
    }

    public void set_noSpaceRaiseLower(boolean bool) {
        set_flag2(0x20, bool);
    }

    public void set_noTabHangInd(boolean bool) {
        set_flag1(0x4, bool);
    }

    public void set_origWordTableRules(boolean bool) {
        set_flag1(0x1, bool);
    }

    public void set_printBodyTextBeforeHeader(boolean bool) {
        set_flag1(0x4000, bool);
    }

    public void set_printColBlack(boolean bool) {
        set_flag1(0x8000, bool);
    }

    public void set_shapeLayoutLikeWW8(boolean bool) {
        set_flag2(0x1, bool);
    }

    public void set_showBreaksInFrames(boolean bool) {
        set_flag1(0x20000, bool);
    }

    public void set_snapToGridInCell(boolean bool) {
        set_flag2(0x800, bool);
    }

    public void set_spaceForUL(boolean bool) {
        set_flag1(0x10, bool);
    }

    public void set_spacingInWholePoints(boolean bool) {
        set_flag1(0x1000, bool);
    }

    public void set_subFontBySize(boolean bool) {
        set_flag1(0x40000, bool);
    }

    public void set_suppressBottomSpacing(boolean bool) {
        set_flag1(0x80000, bool);
    }

    public void set_suppressSpBfAfterPgBrk(boolean bool) {
        set_flag1(0x800000, bool);
    }

    public void set_suppressTopSpacing(boolean bool) {
        set_flag1(0x100000, bool);
    }

    public void set_suppressTopSpacingMac5(boolean bool) {
        set_flag1(0x200000, bool);
    }

    public void set_suppressTopSpacingWP(boolean bool) {
        set_flag1(0x400000, bool);
    }

    public void set_swapBordersFacingPages(boolean bool) {
        set_flag1(0x1000000, bool);
    }

    public void set_transparentMetafiles(boolean bool) {
        set_flag1(0x80, bool);
    }

    public void set_truncateFontHeight(boolean bool) {
        set_flag1(0x4000000, bool);
    }

    public void set_ulTrailSpace(boolean bool) {
        set_flag1(0x400, bool);
    }

    public void set_useAsianBreakRules(boolean bool) {
        set_flag2(0x8000, bool);
    }

    /**
     * Presets 1 to 10 all turn this on, so calling this with false is the way to drop the
     * useFELayout child from a preset's export.
     */
    public void set_useFELayout(boolean bool) {
        set_flag2(0x40000, bool);
    }

    public void set_usePrinterMetrics(boolean bool) {
        set_flag1(0x10000000, bool);
    }

    public void set_useWord2002TableStyleRules(boolean bool) {
        set_flag2(0x10000, bool);
    }

    public void set_useWord97LineBreakingRules(boolean bool) {
        set_flag2(0x200, bool);
    }

    public void set_wpJustification(boolean bool) {
        set_flag1(0x00000002, bool);
    }

    public void set_wpSpaceWidth(boolean bool) {
        set_flag1(0x10000, bool);
    }

    public void set_wrapTextWithPunct(boolean bool) {
        set_flag2(0x4000, bool);
    }

    public void set_wrapTrailSpaces(boolean bool) {
        set_flag1(0x40000000, bool);
    }

    public void set_ww6BorderRules(boolean bool) {
        set_flag1(0x20000000, bool);
    }

    /**
     * Each writer emits one empty element with no attributes when its bit is set, and writes
     * nothing otherwise; the element name is fixed in the call.
     */
    public void write_adjustLineHeithgInTable(SimpleXmlSerializer output) throws IOException {
        if (is_adjustLineHeightInTable()) {
            output.writeEmptyElement("w:adjustLineHeightInTable");
        }
    }

    public void write_alignTablesRowByRow(SimpleXmlSerializer output) throws IOException {
        if (is_alignTablesRowByRow()) {
            output.writeEmptyElement("w:alignTablesRowByRow");
        }
    }

    public void write_applyBreakingRules(SimpleXmlSerializer output) throws IOException {
        if (is_applyBreakingRules()) {
            output.writeEmptyElement("w:applyBreakingRules");
        }
    }

    public void write_autoSpaceLikeWord95(SimpleXmlSerializer output) throws IOException {
        if (is_autoSpaceLikeWord95()) {
            output.writeEmptyElement("w:autoSpaceLikeWord95");
        }
    }

    public void write_balanceSingleByteDoubleByteWidth(SimpleXmlSerializer output) throws IOException {
        if (is_balanceSingleByteDoubleByteWidth()) {
            output.writeEmptyElement("w:balanceSingleByteDoubleByteWidth");
        }
    }

    public void write_breakWrappedTables(SimpleXmlSerializer output) throws IOException {
        if (is_breakWrappedTables()) {
            output.writeEmptyElement("w:breakWrappedTables");
        }
    }

    public void write_convMailMergeEsc(SimpleXmlSerializer output) throws IOException {
        if (is_convMailMergeEsc()) {
            output.writeEmptyElement("w:convMailMergeEsc");
        }
    }

    public void write_doNotExpandShiftReturn(SimpleXmlSerializer output) throws IOException {
        if (is_doNotExpandShiftReturn()) {
            output.writeEmptyElement("w:doNotExpandShiftReturn");
        }
    }

    public void write_doNotLeaveBackslashAlone(SimpleXmlSerializer output) throws IOException {
        if (is_doNotLeaveBackslashAlone()) {
            output.writeEmptyElement("w:doNotLeaveBackslashAlone");
        }
    }

    public void write_doNotUseHTMLParagraphAutoSpacing(SimpleXmlSerializer output) throws IOException {
        if (is_doNotUseHTMLParagraphAutoSpacing()) {
            output.writeEmptyElement("w:doNotUseHTMLParagraphAutoSpacing");
        }
    }

    public void write_dontAllowFieldEndSelect(SimpleXmlSerializer output) throws IOException {
        if (is_dontAllowFieldEndSelect()) {
            output.writeEmptyElement("w:dontAllowFieldEndSelect");
        }
    }

    public void write_dontGrowAutofit(SimpleXmlSerializer output) throws IOException {
        if (is_dontGrowAutofit()) {
            output.writeEmptyElement("w:dontGrowAutofit");
        }
    }

    /**
     * Reads the sign bit through is_footnoteLayoutLikeWW8, so it emits whenever _flag1 is
     * negative.
     */
    public void write_footnoteLayoutLikeWW8(SimpleXmlSerializer output) throws IOException {
        if (is_footnoteLayoutLikeWW8()) {
            output.writeEmptyElement("w:footnoteLayoutLikeWW8");
        }
    }

    public void write_forgetLastTabAlignment(SimpleXmlSerializer output) throws IOException {
        if (is_forgetLastTabAlignment()) {
            output.writeEmptyElement("w:forgetLastTabAlignment");
        }
    }

    public void write_layoutRawTableWidth(SimpleXmlSerializer output) throws IOException {
        if (is_layoutRawTableWidth()) {
            output.writeEmptyElement("w:layoutRawTableWidth");
        }
    }

    public void write_layoutTableRowsApart(SimpleXmlSerializer output) throws IOException {
        if (is_layoutTableRowsApart()) {
            output.writeEmptyElement("w:layoutTableRowsApart");
        }
    }

    public void write_lineWrapLikeWord6(SimpleXmlSerializer output) throws IOException {
        if (is_lineWrapLikeWord6()) {
            output.writeEmptyElement("w:lineWrapLikeWord6");
        }
    }

    public void write_mwSmallCaps(SimpleXmlSerializer output) throws IOException {
        if (is_mwSmallCaps()) {
            output.writeEmptyElement("w:mwSmallCaps");
        }
    }

    public void write_noColumnBalance(SimpleXmlSerializer output) throws IOException {
        if (is_noColumnBalance()) {
            output.writeEmptyElement("w:noColumnBalance");
        }
    }

    public void write_noExtraLineSpacing(SimpleXmlSerializer output) throws IOException {
        if (is_noExtraLineSpacing()) {
            output.writeEmptyElement("w:noExtraLineSpacing");
        }
    }

    public void write_noLeading(SimpleXmlSerializer output) throws IOException {
        if (is_noLeading()) {
            output.writeEmptyElement("w:noLeading");
        }
    }

    public void write_noSpaceRaiseLower(SimpleXmlSerializer output) throws IOException {
        if (is_noSpaceRaiseLower()) {
            output.writeEmptyElement("w:noSpaceRaiseLower");
        }
    }

    public void write_noTabHangInd(SimpleXmlSerializer output) throws IOException {
        if (is_noTabHangInd()) {
            output.writeEmptyElement("w:noTabHangInd");
        }
    }

    public void write_origWordTableRules(SimpleXmlSerializer output) throws IOException {
        if (is_origWordTableRules()) {
            output.writeEmptyElement("w:origWordTableRules");
        }
    }

    public void write_printBodyTextBeforeHeader(SimpleXmlSerializer output) throws IOException {
        if (is_printBodyTextBeforeHeader()) {
            output.writeEmptyElement("w:printBodyTextBeforeHeader");
        }
    }

    public void write_printColBlack(SimpleXmlSerializer output) throws IOException {
        if (is_printColBlack()) {
            output.writeEmptyElement("w:printColBlack");
        }
    }

    /**
     * First writer for a _flag2 option in the sequence exportXML follows.
     */
    public void write_shapeLayoutLikeWW8(SimpleXmlSerializer output) throws IOException {
        if (is_shapeLayoutLikeWW8()) {
            output.writeEmptyElement("w:shapeLayoutLikeWW8");
        }
    }

    public void write_showBreaksInFrames(SimpleXmlSerializer output) throws IOException {
        if (is_showBreaksInFrames()) {
            output.writeEmptyElement("w:showBreaksInFrames");
        }
    }

    public void write_snapToGridInCell(SimpleXmlSerializer output) throws IOException {
        if (is_snapToGridInCell()) {
            output.writeEmptyElement("w:snapToGridInCell");
        }
    }

    public void write_spaceForUL(SimpleXmlSerializer output) throws IOException {
        if (is_spaceForUL()) {
            output.writeEmptyElement("w:spaceForUL");
        }
    }

    public void write_spacingInWholePoints(SimpleXmlSerializer output) throws IOException {
        if (is_spacingInWholePoints()) {
            output.writeEmptyElement("w:spacingInWholePoints");
        }
    }

    public void write_subFontBySize(SimpleXmlSerializer output) throws IOException {
        if (is_subFontBySize()) {
            output.writeEmptyElement("w:subFontBySize");
        }
    }

    public void write_suppressBottomSpacing(SimpleXmlSerializer output) throws IOException {
        if (is_suppressBottomSpacing()) {
            output.writeEmptyElement("w:suppressBottomSpacing");
        }
    }

    public void write_suppressSpBfAfterPgBrk(SimpleXmlSerializer output) throws IOException {
        if (is_suppressSpBfAfterPgBrk()) {
            output.writeEmptyElement("w:suppressSpBfAfterPgBrk");
        }
    }

    public void write_suppressTopSpacing(SimpleXmlSerializer output) throws IOException {
        if (is_suppressTopSpacing()) {
            output.writeEmptyElement("w:suppressTopSpacing");
        }
    }

    public void write_suppressTopSpacingMac5(SimpleXmlSerializer output) throws IOException {
        if (is_suppressTopSpacingMac5()) {
            output.writeEmptyElement("w:suppressTopSpacingMac5");
        }
    }

    public void write_suppressTopSpacingWP(SimpleXmlSerializer output) throws IOException {
        if (is_suppressTopSpacingWP()) {
            output.writeEmptyElement("w:suppressTopSpacingWP");
        }
    }

    public void write_swapBordersFacingPages(SimpleXmlSerializer output) throws IOException {
        if (is_swapBordersFacingPages()) {
            output.writeEmptyElement("w:swapBordersFacingPages");
        }
    }

    public void write_transparentMetafiles(SimpleXmlSerializer output) throws IOException {
        if (is_transparentMetafiles()) {
            output.writeEmptyElement("w:transparentMetafiles");
        }
    }

    public void write_truncateFontHeight(SimpleXmlSerializer output) throws IOException {
        if (is_truncateFontHeight()) {
            output.writeEmptyElement("w:truncateFontHeight");
        }
    }

    public void write_ulTrailSpace(SimpleXmlSerializer output) throws IOException {
        if (is_ulTrailSpace()) {
            output.writeEmptyElement("w:ulTrailSpace");
        }
    }

    public void write_useAsianBreakRules(SimpleXmlSerializer output) throws IOException {
        if (is_useAsianBreakRules()) {
            output.writeEmptyElement("w:useAsianBreakRules");
        }
    }

    /**
     * Last writer called by exportXML. Since presets 1 to 10 all set this bit, its element closes
     * the child list for each of them unless it is cleared afterwards.
     */
    public void write_useFELayout(SimpleXmlSerializer output) throws IOException {
        if (is_useFELayout()) {
            output.writeEmptyElement("w:useFELayout");
        }
    }

    public void write_usePrinterMetrics(SimpleXmlSerializer output) throws IOException {
        if (is_usePrinterMetrics()) {
            output.writeEmptyElement("w:usePrinterMetrics");
        }
    }

    public void write_useWord2002TableStyleRules(SimpleXmlSerializer output) throws IOException {
        if (is_useWord2002TableStyleRules()) {
            output.writeEmptyElement("w:useWord2002TableStyleRules");
        }
    }

    public void write_useWord97LineBreakingRules(SimpleXmlSerializer output) throws IOException {
        if (is_useWord97LineBreakingRules()) {
            output.writeEmptyElement("w:useWord97LineBreakingRules");
        }
    }

    public void write_wpJustification(SimpleXmlSerializer output) throws IOException {
        if (is_wpJustification()) {
            output.writeEmptyElement("w:wpJustification");
        }
    }

    public void write_wpSpaceWidth(SimpleXmlSerializer output) throws IOException {
        if (is_wpSpaceWidth()) {
            output.writeEmptyElement("w:wpSpaceWidth");
        }
    }

    public void write_wrapTextWithPunct(SimpleXmlSerializer output) throws IOException {
        if (is_wrapTextWithPunct()) {
            output.writeEmptyElement("w:wrapTextWithPunct");
        }
    }

    /**
     * Reads bit 0x40000000, just below the sign bit. No preset sets it, so the element appears
     * only after set_wrapTrailSpaces(true).
     */
    public void write_wrapTrailSpaces(SimpleXmlSerializer output) throws IOException {
        if (is_wrapTrailSpaces()) {
            output.writeEmptyElement("w:wrapTrailSpaces");
        }
    }

    /**
     * Writers are public and can be called alone, but outside exportXML their element goes
     * wherever the serializer currently is, not inside w:compat.
     */
    public void write_ww6BorderRules(SimpleXmlSerializer output) throws IOException {
        if (is_ww6BorderRules()) {
            output.writeEmptyElement("w:ww6BorderRules");
        }
    }
}
