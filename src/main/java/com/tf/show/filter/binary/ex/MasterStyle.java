/*
 * Converts a master's text styles into binary record atoms that are returned as MAtom objects.
 * createMasterStyleAtom picks a builder by type: the parent builder or createChildMasterStyleAtom.
 * Each builder writes a count into a CharArrayWriter, then paragraph and character runs for each
 * outline level through PFRun and CFRun. Each run starts with a bit mask from getParaAttr or
 * getCharAttr and is followed only by the fields whose bits are set. The writer's chars are then
 * copied into the atom's int data, and its instance is set to ver * 16. createExMasterStyleAtom
 * writes per-level bullet extension data and returns null when no level carries a bullet
 * attribute.
 */
package com.tf.show.filter.binary.ex;

import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.show.ShowLogger;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.binary.TextConverter;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.Style;
import com.tf.show.text.TabSet;
import com.tf.show.text.TabStop;
import com.tf.show.util.UnitConverter;
import com.seltatec.io.DocumentSession;

import java.io.CharArrayWriter;
import java.io.Writer;

public class MasterStyle {

    /**
     * Builds the style atom for types 5 to 8, writing every level that has a style with the
     * variable-layout PFRun and CFRun encoders.
     */
    private static MAtom createChildMasterStyleAtom(ShowDoc doc,
            Master master, int ver, DocumentSession session) {

        DefaultStyledDocument doc2 = master.getMasterText(ver);

        // Type 6 carries only level 0; the other types carry levels 0 to 4.
        int count = 5;
        if (ver == 6) {
            count = 1;
        }
        CharArrayWriter cw = new CharArrayWriter();
        int written = 0;
        // Counts the defined styles first so the count prefix matches the entries the next loop
        // writes. For example, if levels 2 and 4 have no style, 3 is written followed by three
        // level entries.
        for (int i = 0; i < count; i++) {
            if (doc2.getStyle(Master.getStyleName(i)) != null) {
                written++;
            }
        }
        DFUtil.writeSInt2(cw, written);

        for (int i = 0; i < count; i++) {
            int level = i;
            String name = Master.getStyleName(level);
            Style s = doc2.getStyle(name);
            if (s == null) {
                ShowLogger
                        .warning("MasterStyle.createChildMasterStyleAtom() --> style for level "+level+" is null");
                continue;
            }

            // Each entry is the level number, then its paragraph run, then its character run, in
            // that order.
            DFUtil.writeSInt2(cw, level);
            PFRun.writePFRun(cw, s, ver);
            CFRun.writeCFRun(cw, s);
        }

        // The version instance is the type shifted into the upper nibble, so type 5 gives 80.
        MAtom m = (MAtom) FilterUtilities.createRecord(4003, session);
        m.getHeader().setVerInstance(ver * 16);

        int l = cw.size();
        int[] data = new int[l];
        char[] cwa = cw.toCharArray();
        // Each char in the writer becomes one int of m_data, and the length equals the writer's
        // char count.
        for (int i = 0; i < l; i++) {
            data[i] = cwa[i];
        }
        m.m_data = data;
        m.setLength(l);

        return m;

    }

    /**
     * For types 7 and 8, bullet data is read from the master text of type 1 rather than the type's
     * own text. Returns null when no written level has a non-zero bullet attribute, so callers
     * must allow for a missing atom.
     */
    public static MAtom createExMasterStyleAtom(ShowDoc doc, Master master, int ver, DocumentSession session) {
        DefaultStyledDocument doc2 = master.getMasterText(ver);
        if (ver == 7
                || ver == 8) {
            doc2 = master.getMasterText(1);
        }

        // Types 0 and 6 carry only level 0; the others carry five levels.
        int count = 5;
        if (ver == 0
                || ver == 6) {
            count = 1;
        }

        CharArrayWriter cw = new CharArrayWriter();
        DFUtil.writeSInt2(cw, count);

        // Collects the OR of every bulleted level's attribute; it decides below whether any atom
        // is produced.
        int buClr = 0;
        for (int i = 0; i < count; i++) {
            String name = Master.getStyleName(i);
            Style s = doc2.getStyle(name);

            if (s == null) {
                ShowLogger
                        .warning("MasterStyle.createExMasterStyleAtom() --> style for level "+i+" is null");
                continue;
            }

            int buAttr = TextConverter.getExBulletAttr(s);

            // A level counts as bulleted when either numbering or an image bullet is on. Its entry
            // is the attribute, then the optional image index, number kind and start, then a
            // 4-byte reserved zero.
            if (ShowStyleConstants.isBulletNumberOn(s)
                    || ShowStyleConstants.isBulletImageOn(s)) {
                DFUtil.writeSInt4(cw, buAttr); // buAttr exists
                buClr |= buAttr;

                int index = ShowStyleConstants.getBulletImageIndex(s);
                int kind = ShowStyleConstants.getBulletNumberKind(s);
                int start = ShowStyleConstants.getBulletNumberStart(s);

                // write bullet image index
                if (s.isDefined(ShowStyleConstants.BulletImageOn)) {
                    if (ShowStyleConstants.isBulletImageOn(s)) {
                        DFUtil.writeSInt2(cw, index); // Indicates an image
                                                    // bullet and writes the
                                                    // image index
                    } else {
                        DFUtil.writeSInt2(cw, -1); // Indicates no image bullet
                    }
                }

                // write bullet number kind and number start
                if (s.isDefined(ShowStyleConstants.BulletNumberKind)) {
                    DFUtil.writeSInt4(cw, kind);
                }

                if (s.isDefined(ShowStyleConstants.BulletNumberStart)) {
                    DFUtil.writeSInt2(cw, start);
                } else if (s
                        .isDefined(ShowStyleConstants.BulletNumberKind)) {
                    // default bullet start number is 1
                    DFUtil.writeSInt2(cw, 1);
                }

                DFUtil.writeSInt4(cw, 0); // write bullet reserved
            } else {
                // Text has no buAttr as for unbullet paragraph
                DFUtil.writeSInt4(cw, 0);
                DFUtil.writeSInt4(cw, 0); // Do not write index
            }
        }

        MAtom m = null;
        // When buClr is still 0, the encoded bytes are discarded. This happens when every level is
        // unbulleted, or every bulleted level's attribute is 0.
        if (buClr == 0) {
            m = null;
        } else {
            m = (MAtom) FilterUtilities.createRecord(4013, session);
            m.getHeader().setVerInstance(ver * 16);
            int l = cw.size();
            m.setLength(l);
            m.m_data = new int[l];
            char[] cwa = cw.toCharArray();
            for (int i = 0; i < l; i++) {
                m.m_data[i] = cwa[i];
            }
        }

        return m;
    }

    /**
     * Types 0, 1, 2 and 4 use the parent builder, and types 5 to 8 use the child builder. Any
     * other type, including 3, returns null.
     */
    public static MAtom createMasterStyleAtom(ShowDoc doc, Master master, int type, DocumentSession session) {
        MAtom a = null;

        switch (type) {
        // parent master styles
        case 0:
        case 1:
        case 2:
        case 4:
            a = createParentMasterStyleAtom(doc, master, type, session);
            break;
        // child master styles
        case 5:
        case 6:
        case 7:
        case 8:
            a = createChildMasterStyleAtom(doc, master, type, session);
            break;
        // An unknown type leaves a as null, so nothing is created.
        default:
            break;
        }
        return a;
    }

    /**
     * Writes level 0 in a fixed layout with every paragraph and character field present, whatever
     * the style defines. Levels from 1 upward use the variable-layout PFRun and CFRun encoders.
     */
    private static MAtom createParentMasterStyleAtom(ShowDoc doc,
            Master master, int ver, DocumentSession session) {

        DefaultStyledDocument masterDoc = null;
        // Type 4 reads its styles from the document's other text instead of the master's text.
        if (ver != 4) {
            masterDoc = master.getMasterText(ver);
        } else {
            masterDoc = doc.getOtherText();
        }

        // Type 0 writes only level 0, so the level loop below does nothing.
        int count = 5;
        if (ver == 0
                || ver == 6) {
            count = 1;
        }

        String name = Master.getStyleName(0);
        Style s = masterDoc.getStyle(name);
        // PFRun
        {
            CharArrayWriter cw = new CharArrayWriter();
            // The count is written as given, even if some higher levels are skipped later for a
            // missing style.
            DFUtil.writeSInt2(cw, count); // first 5(or 1) PFRun atom

            /* para attribute */
            int pbits1 = 0x003FFDFF;

            // The mask marks all paragraph fields as present, so each value below is written
            // unconditionally. They follow in the same order that writePFRun uses.
            DFUtil.writeSInt4(cw, pbits1);
            // The flag value comes from getBulletOn. It holds bits only for bullet switches that
            // are both defined and true.
            DFUtil.writeSInt2(cw, getBulletOn(s)); // ; bullet 사용 여부
            {
                DFUtil.writeSInt2(cw, ShowStyleConstants.getBulletChar(s)); // bulletChar
                DFUtil.writeSInt2(cw, ShowStyleConstants.getBulletFontIndex(s)); // bulletFontIndex
                DFUtil.writeSInt2(cw, ShowStyleConstants.getBulletSize(s)); // bulletSize
                long colorIdx = ShowStyleConstants.getBulletColorIndex(s);
                DFUtil.writeUInt4(cw, FilterUtilities.msoColorToTextColor(colorIdx)); // bulletColorIndex
                DFUtil.writeSInt2(cw, ShowStyleConstants.getAlignment(s)); // alignment
                DFUtil.writeSInt2(cw, ShowStyleConstants.getLineSpacing(s)); // lineSpacing
                DFUtil.writeSInt2(cw, ShowStyleConstants.getSpaceAbove(s)); // spaceAbove
                DFUtil.writeSInt2(cw, ShowStyleConstants.getSpaceBelow(s)); // spaceBelow
                DFUtil.writeSInt2(cw, UnitConverter.logToPpt(ShowStyleConstants.getLeftIndent(s))); // leftIndent
                DFUtil.writeSInt2(cw, UnitConverter.logToPpt(ShowStyleConstants.getFirstLineIndent(s)));// firstIndent
                // A default tab of -1 means none is set, and 576 is written instead. Any other
                // value is converted from logical units with logToPpt.
                int defaultTab = ShowStyleConstants.getDefaultTabStop(s);
                if (defaultTab != -1) {
                    defaultTab = UnitConverter.logToPpt(defaultTab);
                } else {
                    defaultTab = 576;
                }
                DFUtil.writeSInt2(cw, defaultTab); // defaultTabSize
                // write tabSet
                TabSet ts = ShowStyleConstants.getTabSet(s);
                // The tab set is written as a count followed by one position and alignment pair
                // per stop. A null tab set writes a count of 0 and no pairs.
                if (ts != null) {
                    int n = ts.getTabCount();
                    DFUtil.writeSInt2(cw, n); // tabSetCount
                    for (int t = 0; t < n; t++) {
                        TabStop tab = ts.getTab(t);
                        DFUtil.writeSInt2(cw, UnitConverter.logToPpt((int) tab
                                .getPosition()));
                        DFUtil.writeSInt2(cw, tab.getAlignment());
                    }
                } else {
                    DFUtil.writeSInt2(cw, 0);
                }

                // A zero field fills the slot between the tab list and the second paragraph bits.
                DFUtil.writeSInt2(cw, 0);

                { // write para bits2
                    int bits2 = 0;
                    
                    // These are the same three bits that writePFRun builds. Note that 0x0002 is
                    // set when Korean word break is not allowed.
                    if (ShowStyleConstants.isLineBreak(s)) {
                        bits2 |= 0x0001;
                    }

                    if (!ShowStyleConstants.allowKoreanWordBreak(s)) {
                        bits2 |= 0x0002;
                    }

                    if (ShowStyleConstants.isHangingPunctuation(s)) {
                        bits2 |= 0x0004;
                    }

                    DFUtil.writeSInt2(cw, bits2);

                }

                // A trailing zero ends the fixed paragraph block before the level-0 character run.
                DFUtil.writeSInt2(cw, 0);
            }

            // character run of the first level
            DFUtil.writeSInt4(cw, 0x00EFFFFF);
            // The character mask above is fixed, so the fields follow in writeCFRun's order:
            // style, Latin, Asian and complex-script font indices, then the symbol slot, size,
            // color and script percent.
            DFUtil.writeSInt2(cw, getFontStyle(s));
            DFUtil.writeSInt2(cw, ShowStyleConstants.getFontIndexLatin(s));
            DFUtil.writeSInt2(cw, ShowStyleConstants.getFontIndexAsia(s));
            DFUtil.writeSInt2(cw, ShowStyleConstants.getFontIndexCs(s));
            // 65535 fills the position where writeCFRun would write the symbol font index.
            DFUtil.writeSInt2(cw, 65535);
            DFUtil.writeSInt2(cw, ShowStyleConstants.getFontSize(s));
            long fontColorIdx = ShowStyleConstants.getFontColorIndex(s);
            DFUtil.writeUInt4(cw, FilterUtilities.msoColorToTextColor(fontColorIdx));
            // Zero fills the script percent position that ends the fixed character run.
            DFUtil.writeSInt2(cw, 0);

            // write PFRun
            for (int i = 1; i < count; i++) {
                // Levels without a style are skipped, so fewer entries than the count may follow.
                name = Master.getStyleName(i);
                s = masterDoc.getStyle(name);
                if(s == null){
                    continue;
                }
                PFRun.writePFRun(cw, s, ver);
                CFRun.writeCFRun(cw, s);
            }

            MAtom m = (MAtom) FilterUtilities.createRecord(4003, session);
            m.getHeader().setVerInstance(ver * 16);

            int l = cw.size();
            int[] data = new int[l];
            char[] cwa = cw.toCharArray();
            for (int i = 0; i < l; i++) {
                data[i] = cwa[i];
            }
            m.m_data = data;
            m.setLength(l);
            return m;

        }

    }

    /**
     * Builds the bullet switch flags. Each bit is set only when its attribute is defined and true:
     * 0x0001 for bullet, 0x0002 for font, 0x0004 for color and 0x0008 for size. Bullet on with
     * size on gives 0x0009.
     */
    private static int getBulletOn(AttributeSet s) {

        int bulletMask = 0x0000;
        if (s.isDefined(ShowStyleConstants.BulletOn)
                && ShowStyleConstants.isBulletOn(s)) {
            bulletMask |= 0x0001;
        }

        if (s.isDefined(ShowStyleConstants.BulletFontOn)
                && ShowStyleConstants.isBulletFontOn(s)) {
            bulletMask |= 0x0002;
        }
        if (s.isDefined(ShowStyleConstants.BulletSizeOn)
                && ShowStyleConstants.isBulletSizeOn(s)) {
            bulletMask |= 0x0008;
        }
        if (s.isDefined(ShowStyleConstants.BulletColorOn)
                && ShowStyleConstants.isBulletColorOn(s)) {
            bulletMask |= 0x0004;
        }
        return bulletMask;
    }

    /**
     * Builds the character run mask from which attributes are defined, not from their values. A
     * style that defines Bold false still sets 0x0001.
     */
    private static int getCharAttr(AttributeSet s) {

        int charMask = 0;

        if (s.isDefined(ShowStyleConstants.Bold)) {
            charMask |= 0x0001;
        }

        if (s.isDefined(ShowStyleConstants.Italic)) {
            charMask |= 0x0002;
        }

        if (s.isDefined(ShowStyleConstants.Underline)) {
            charMask |= 0x0004;
        }

        if (s.isDefined(ShowStyleConstants.Shadow)) {
            charMask |= 0x0010;
        }
        
        if (s.isDefined(ShowStyleConstants.Emboss)) {
            charMask |= 0x0200;
        }
        // Always has font style
        
        charMask |= 0x0080;

        // Always setting 0x0080 above means the low byte is never zero, so writeCFRun always
        // writes the font style field.
        if (s.isDefined(ShowStyleConstants.FontIndexLatin)) {
            charMask |= 0x10000;
        }

        if (s.isDefined(ShowStyleConstants.FontIndexAsia)) {
            charMask |= 0x200000;
        }

        if (s.isDefined(ShowStyleConstants.FontIndexCs)) {
            charMask |= 0x400000;
        }

        if (s.isDefined(ShowStyleConstants.FontIndexSymbol)) {
            charMask |= 0x800000;
        }

        // A defined FontSize or FontSizeLevel both set the size bit. Either way, writeCFRun writes
        // the value from getFontSize.
        if (s.isDefined(ShowStyleConstants.FontSize)
                || s.isDefined(ShowStyleConstants.FontSizeLevel)) {
            charMask |= 0x20000;
        }

        if (s.isDefined(ShowStyleConstants.FontColorIndex)) {
            charMask |= 0x40000;
        }

        if (s.isDefined(ShowStyleConstants.ScriptPercent)) {
            charMask |= 0x80000;
        }

        return charMask;

    }

    /**
     * Returns the font style bits written in a character run.
     * 
     * @see Style
     */
    private static int getFontStyle(AttributeSet s) {
        // Unlike getCharAttr, a bit is set here only when the attribute is both defined and true.
        int fontStyle = 0;
        
        if (s.isDefined(ShowStyleConstants.Bold) && ShowStyleConstants.isBold(s)) {
            fontStyle |= 0x0001;
        }
        if (s.isDefined(ShowStyleConstants.Italic) && ShowStyleConstants.isItalic(s)) {
            fontStyle |= 0x0002;
        }

        if (s.isDefined(ShowStyleConstants.Underline)) {
            if (ShowStyleConstants.isUnderline(s)) {
                fontStyle |= 0x0004;
            }
        }

        if (s.isDefined(ShowStyleConstants.Shadow)) {
            if (ShowStyleConstants.isShadow(s)) {
                fontStyle |= 0x0010;
            }
        }
        
        if (s.isDefined(ShowStyleConstants.Emboss)) {
            if (ShowStyleConstants.isEmboss(s)) {
                fontStyle |= 0x0200;
            }
        }

        // The mask keeps bits 0x0001 through 0x0200, and every bit set above falls in that range.
        // Bold plus underline gives 0x0005, which becomes 0x0085 once 0x0080 is added.
        fontStyle &= 0x02FF;
        fontStyle |= 0x0080;

        return fontStyle;
    }

    /**
     * Builds the paragraph mask from defined attributes. The four bullet switch bits match
     * getBulletOn, and the other bits mark optional fields for writePFRun. A style defining only
     * BulletOn and LeftIndent gives 0x00000401.
     */
    private static int getParaAttr(AttributeSet s) {

        int result = 0;

        if (s.isDefined(ShowStyleConstants.BulletOn)) {
            result |= 0x00000001;
        }
        if (s.isDefined(ShowStyleConstants.BulletFontOn)) {
            result |= 0x00000002;
        }
        if (s.isDefined(ShowStyleConstants.BulletSizeOn)) {
            result |= 0x00000008;
        }
        if (s.isDefined(ShowStyleConstants.BulletColorOn)) {
            result |= 0x00000004;
        }

        if (s.isDefined(ShowStyleConstants.BulletChar)) {
            result |= 0x00000080;
        }
        if (s.isDefined(ShowStyleConstants.BulletFontIndex)) {
            result |= 0x00000010;
        }
        if (s.isDefined(ShowStyleConstants.BulletSize)) {
            result |= 0x00000040;
        }
        if (s.isDefined(ShowStyleConstants.BulletColorIndex)) {
            result |= 0x00000020;
        }

        if (s.isDefined(ShowStyleConstants.Alignment)) {
            result |= 0x00000800;
        }
        if (s.isDefined(ShowStyleConstants.LineSpacing)) {
            result |= 0x00001000;
        }
        if (s.isDefined(ShowStyleConstants.SpaceAbove)) {
            result |= 0x00002000;
        }
        if (s.isDefined(ShowStyleConstants.SpaceBelow)) {
            result |= 0x00004000;
        }

        if (s.isDefined(ShowStyleConstants.FirstLineIndent)) {
            result |= 0x00000100;
        }
        if (s.isDefined(ShowStyleConstants.LeftIndent)) {
            result |= 0x00000400;
        }

        
        if (s.isDefined(ShowStyleConstants.IsLineBreak)) {
            result |= 0x00020000;
        }
        if (s.isDefined(ShowStyleConstants.AllowKoreanWordBreak)) {
            result |= 0x00040000;
        }
        if (s.isDefined(ShowStyleConstants.IsHangingPunctuation)) {
            result |= 0x00080000;
        }

        return result;
    }

    /**
     * Writes the paragraph run properties of a master text style.
     */
    public static class PFRun {

        /**
         * Writes the mask, then each field whose bit is set, in a fixed order: bullet flags, char,
         * font, size, color, alignment, line spacing, space above and below, indents and second
         * bits. The mask and the written fields must stay in step, so changing one requires
         * changing the other.
         */
        public static Writer writePFRun(Writer cw, AttributeSet style, int ver) {
            int pbits1 = getParaAttr(style);

            // only a left indent is defined: write it as the first line indent
            if ((ver == 5)
                    && !TextConverter.compareAttr(pbits1, 0x00000100)) {

                if (TextConverter.compareAttr(pbits1,
                        0x00000400)) {
                    // The subtraction clears the left-indent bit, which the enclosing check found
                    // set. For example, 0x0401 becomes (0x0401 | 0x0100) - 0x0400 = 0x0101.
                    pbits1 = (pbits1 | 0x00000100) - 0x00000400;
                }
            }

            // write para attribute

            DFUtil.writeSInt4(cw, pbits1);

            int buOn = 0;
            // The bullet flags are written when any of the four switches is defined. The value
            // itself may still be 0 if each defined switch is false.
            if ((pbits1 & 0x0000000F) != 0) {
               buOn = getBulletOn(style);
               DFUtil.writeSInt2(cw, buOn);
            }
            
            // The color is converted by msoColorToTextColor and written as 4 bytes; every other
            // field in this run takes 2 bytes.
            if (TextConverter.compareAttr(pbits1, 0x00000080)) {
               DFUtil.writeSInt2(cw, ShowStyleConstants.getBulletChar(style));
            }
            if (TextConverter.compareAttr(pbits1, 0x00000010)) {
                DFUtil.writeSInt2(cw, ShowStyleConstants.getBulletFontIndex(style));
            }
            if (TextConverter.compareAttr(pbits1, 0x00000040)) {
                DFUtil.writeSInt2(cw, ShowStyleConstants.getBulletSize(style));
            }
            if (TextConverter.compareAttr(pbits1, 0x00000020)) {
                long colorIdx = ShowStyleConstants.getBulletColorIndex(style);
                DFUtil.writeUInt4(cw, FilterUtilities.msoColorToTextColor(colorIdx));
            }
            if (TextConverter.compareAttr(pbits1, 0x00000800)) {
                DFUtil.writeSInt2(cw, ShowStyleConstants.getAlignment(style));
            }
            if (TextConverter.compareAttr(pbits1, 0x00001000)) {
                DFUtil.writeSInt2(cw, ShowStyleConstants.getLineSpacing(style));
            }
            if (TextConverter.compareAttr(pbits1, 0x00002000)) {
                DFUtil.writeSInt2(cw, ShowStyleConstants.getSpaceAbove(style));
            }
            if (TextConverter.compareAttr(pbits1, 0x00004000)) {
                DFUtil.writeSInt2(cw, ShowStyleConstants.getSpaceBelow(style));
            }

            // For type 5 with the first-line bit set by the swap above (no first-line indent
            // defined), one value is written, and it is taken from the left indent.
            if ((ver == 5)
                            && TextConverter.compareAttr(pbits1, 0x00000100)
                            && !style.isDefined(ShowStyleConstants.FirstLineIndent)) {
                int left = ShowStyleConstants.getLeftIndent(style);
                DFUtil.writeSInt2(cw, UnitConverter.logToPpt(left));
            } else {
                // The left indent comes before the first-line indent, and both are converted with
                // logToPpt.
                if (TextConverter.compareAttr(pbits1, 0x00000400)) {
                    int left = ShowStyleConstants.getLeftIndent(style);
                    DFUtil.writeSInt2(cw, UnitConverter.logToPpt(left));
                }
                if (TextConverter.compareAttr(pbits1, 0x00000100)) {
                    int indent = ShowStyleConstants.getFirstLineIndent(style);
                    DFUtil.writeSInt2(cw, UnitConverter.logToPpt(indent));
                }
            }
            // write paraBits2
            if (TextConverter.compareAttr(pbits1, 0x00020000) ||
            		TextConverter.compareAttr(pbits1, 0x00040000) ||
            		TextConverter.compareAttr(pbits1, 0x00080000)) {
            	
                // Written when any of the three second-level attributes is defined. The value
                // reflects their current state: bit 0x0002 is set when Korean word break is
                // disallowed.
                int bits2 = 0;
                
                if (ShowStyleConstants.isLineBreak(style)) {
                    bits2 |= 0x0001;
                }

                if (!ShowStyleConstants.allowKoreanWordBreak(style)) {
                    bits2 |= 0x0002;
                }

                if (ShowStyleConstants.isHangingPunctuation(style)) {
                    bits2 |= 0x0004;
                }

                DFUtil.writeSInt2(cw, bits2);

            }
            return cw;
        }
    
    }

    /**
     * Writes the character run properties of a master text style.
     */

    public static class CFRun {

        /**
         * Write methods.
         * 
         * @param cw writer to write to
         * @param style to write
         */
        public static Writer writeCFRun(Writer cw, AttributeSet style) {
            // Writes the mask from getCharAttr, then the style and each optional field in the
            // order Latin, Asian, complex script, symbol, size, color and script percent. The
            // color takes 4 bytes and the other fields 2.
            int cbits = getCharAttr(style);

            DFUtil.writeSInt4(cw, cbits);
            // The low byte always includes 0x0080 from getCharAttr, so this field is always
            // written.
            if((cbits & 0x000000FF) != 0){   // has style
                DFUtil.writeSInt2(cw, getFontStyle(style));   // font style
            }

            if (TextConverter.compareAttr(cbits, 0x10000)) {                
                DFUtil.writeSInt2(cw, ShowStyleConstants.getFontIndexLatin(style));
            }
            if (TextConverter.compareAttr(cbits, 0x200000)) {
                DFUtil.writeSInt2(cw, ShowStyleConstants.getFontIndexAsia(style));
            }
            if (TextConverter.compareAttr(cbits, 0x400000)) {
                DFUtil.writeSInt2(cw, ShowStyleConstants.getFontIndexCs(style));
            }
            if (TextConverter.compareAttr(cbits, 0x800000)) {
                
                DFUtil.writeSInt2(cw, ShowStyleConstants.getFontIndexSymbol(style));
            }
            // The size field is present when either FontSize or FontSizeLevel is defined, but only
            // getFontSize supplies the value.
            if (TextConverter.compareAttr(cbits, 0x20000)) {
                
                DFUtil.writeSInt2(cw, ShowStyleConstants.getFontSize(style));
            }
            if (TextConverter.compareAttr(cbits, 0x40000)) {
                long colorIdx = ShowStyleConstants.getFontColorIndex(style);
                DFUtil.writeUInt4(cw, FilterUtilities.msoColorToTextColor(colorIdx)); // font color
            }
            if (TextConverter.compareAttr(cbits, 0x80000)) {
                
                DFUtil.writeSInt2(cw, ShowStyleConstants.getScriptPercent(style));
            }

            return cw;
        }
    }
}
