/*
 * Decodes one XF record from the loader into a CellFormat and stores it in a map shared with the
 * caller, keyed by a string index. The BIFF7 and BIFF8 branches read the same properties from
 * differently packed words. BIFF7 leaves shrink-to-fit, merge, indent, text direction and diagonal
 * settings at zero. Raw numbers are translated through the loader's FormatManager before the
 * format is built.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.doc.filter.FormatManager;

import java.util.HashMap;

public class XFRecord extends Record {
    private HashMap map;
    private int m_nIndex = 0;

    public XFRecord(CVXlsLoader reader, HashMap map, int index) {
        super(reader);
        this.map = map;
        m_nIndex = index;
    }

    public void parse() {
        CVXlsLoader reader = getReader();
        
        int index = m_nIndex;
        int parentStyle;
        int fontIndex;
        int locked,hidden, prefix;
        int leftColor, rightColor, topColor, bottomColor, diagColor, patternColor, textColor;
        int leftBorder, rightBorder, topBorder, bottomBorder, diagBorder, pattern, diagLine;
        int group,group2;
        int shrinkToFit, wrapText, align, valign, merged;        
        int indentLevel, immAlign;
        int rotation;
        short shColor;
        int textDirection;
        CellFormat format;
        FormatManager f = reader.getFormatMgr();
        
        // Indexes 0 to 20 other than 15 return before reading anything, so no format is stored for
        // them.
        if (index <= 20 && index != 15) return;
        
        fontIndex = reader.readShort() & 0xFFFF;
        parentStyle = reader.readShort() & 0xFFFF;
        immAlign = 0;
        // Both layouts take locked from bit 0, hidden from bit 1 and prefix from bit 3 of this
        // word.
        if (!f.isBiff7()) {
            immAlign = reader.readShort() & 0xFFFF;
            group = immAlign;
            
            locked = group & 0x0001;
            hidden = (group & 0x0002) >> 1;
            prefix = (group & 0x0008) >> 3;
        } else {
            group = reader.readShort();

            locked = group & 0x0001;
            hidden = (group & 0x0002) >> 1;
            prefix = (group & 0x0008) >> 3;
        }
        
        // BIFF7 packs horizontal alignment in bits 0-2, wrap in bit 3, vertical alignment in bits
        // 4-6 and a two-bit rotation in bits 8-9.
        if (f.isBiff7()) {
            group = reader.readShort();
            
            align = group & 0x0007 ;
            wrapText = (group & 0x0008) >> 3;
            valign = (group & 0x0070) >> 4;
            shrinkToFit = 0;
            merged = 0;
            // group에서 skip된 영역은 사용하지 않는다.            
            rotation = (group & 0x0300) >> 8;
            textDirection = 0;
            indentLevel = 0;
                
            // Pattern color takes bits 0-6 and text color takes bits 7-13, so 0x0408 gives pattern
            // color 8 and text color 8.
            group = reader.readShort();
            patternColor = group & 0x007F;
            textColor = (group & 0x3F80) >> 7;
            
            // Pattern takes bits 0-5, right border style bits 6-8 and right color bits 9-15.
            group = reader.readShort();
            pattern = group & 0x003F;
            
            rightBorder = (group & 0x01C0) >> 6;
            rightColor = (group & 0xFE00) >> 9;
            
            group = reader.readShort();
            leftBorder = group & 0x0007;
            topBorder = (group & 0x0038) >> 3;
            bottomBorder = (group & 0x01C0) >> 6;
            leftColor = (group & 0xFE00) >> 9;
            
            group = reader.readShort();
            topColor = group & 0x007F;
            bottomColor = (group & 0x3F80) >> 7;
            diagLine = 0;
            diagColor = 0;
            diagBorder = 0;
            
        } else {
            group = reader.readShort();

            align = group & 0x0007 ;
            wrapText = (group & 0x0008) >> 3;
            valign = (group & 0x0070) >> 4;
            // BIFF8 rotation is the whole high byte, 0 to 255, unlike the two BIFF7 bits.
            rotation = (group & 0xFF00) >> 8;
            
            group = reader.readShort();
            indentLevel = (group & 0x000F);
            shrinkToFit = (group & 0x0010) >> 4;
            merged = (group & 0x0020) >> 5;
            textDirection = (group & 0x00C0) >> 6;
            
            // Border styles are four bits each, top in the lowest nibble, then bottom, left and
            // right, so 0x2111 gives top 1, bottom 1, left 1 and right 2.
            group = reader.readShort();
            leftBorder = (group & 0x00F00) >> 8;
            rightBorder = (group & 0x0F000) >> 12;
            topBorder = (group & 0x0000F);
            bottomBorder = (group & 0x000F0) >> 4;
            
            group = reader.readShort();
            topColor = (group & 0x007F);
            bottomColor = (group & 0x3F80) >> 7;
            diagLine = (group & 0xC000) >> 14;
            
            // This 32-bit word holds left color in bits 0-6, right color in 7-13, diagonal color
            // in 14-20, diagonal style in 21-24 and pattern in 26-31.
            group = reader.readInt();
            leftColor = (group & 0x007F);
            rightColor = (group & 0x3F80) >> 7;
            diagColor = (group & 0x1FC000) >> 14;
            diagBorder = (group & 0x1E00000) >> 21;
            pattern = (group & 0xFC000000) >> 26;
            
            shColor = (short)reader.readShort();
            patternColor = (shColor & 0x007F);
            textColor = (shColor & 0x3F80) >> 7;
        }
        
    	// Flags go through i2b and every index through a FormatManager lookup, including the font
    	// index through getFontIndex.
    	format = new CellFormat((short)parentStyle, (short)f.getFontIndex(fontIndex), 
                    f.getHAlignment(align), f.getVAlignment(valign), f.i2b(wrapText), (byte)indentLevel, 
                    (short) rotation , f.i2b(shrinkToFit), f.i2b(merged),
                    f.getBorder(leftBorder), f.getColorIndex(leftColor),
                    f.getBorder(rightBorder), f.getColorIndex(rightColor),
                    f.getBorder(topBorder), f.getColorIndex(topColor),
                    f.getBorder(bottomBorder), f.getColorIndex(bottomColor), 
                    f.getBorder(diagBorder), f.getColorIndex(diagColor),
                    (byte)diagLine, 
                    f.getColorIndex(textColor), f.getPattern(pattern), f.getColorIndex(patternColor),
                    f.i2b(locked), f.i2b(hidden), f.i2b(prefix), f.getTextDirection(textDirection)
                    );
        //XF 15는 0으로, 그 외의 XF는 index-20 으로 map에 넣는다.
        int formatIdx = (m_nIndex == 15) ? 0 : (m_nIndex-20);
        // Keys are decimal strings, so XF 15 lands at "0" and XF 21 at "1", the slot just after
        // it.
        map.put(""+formatIdx, format);
     
    }
}
