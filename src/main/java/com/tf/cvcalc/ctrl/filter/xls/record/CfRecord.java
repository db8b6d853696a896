/*
 * Decodes one conditional-format rule and appends it to the CVCondFormat passed to the
 * constructor. It reads a fixed header that holds the condition type, the operator, two formula
 * lengths and a 32-bit option word. Bits 26, 28 and 29 of the option word decide whether font,
 * border and pattern blocks follow, in that order, and each block is read only when its bit is
 * set. Both formula byte runs are copied out of the loader's buffer after their lengths are
 * clipped by boundedLength, so a declared length past the end of the buffer yields a shorter array
 * rather than an out-of-range copy. The values read are passed to a new CFCondition, and setters
 * add the optional attributes.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.doc.CFCondition;
import com.tf.cvcalc.doc.CVCondFormat;

/**
 * CF record
 *
 */
public class CfRecord extends Record {

    CVCondFormat condFormat;

    public CfRecord(final CVXlsLoader loader, final CVCondFormat condFormat) {
        super(loader);
        this.condFormat = condFormat;
    }

    public void parse() {
        CVXlsLoader reader = getReader();

        int nConditionType = reader.readByte();
        int nComparisonOperator = reader.readByte();
        int nLenFormula1 = reader.readShort();
        int nLenFormula2 = reader.readShort();
        //Option flags
        int optionFlags = reader.readInt();
        reader.skip(2);//unused

        // The block flags are tested one bit at a time, e.g. an option word of 0x24000000 sets
        // isFont and isPattern but not isBorder.
        boolean isFont = ((optionFlags & 0x4000000) >> 26 == 1);
        boolean isBorder = ((optionFlags & 0x10000000) >> 28 == 1);
        boolean isPattern = ((optionFlags & 0x20000000) >> 29 == 1);

        //font
        int fontHeight = 0;
        int fontColor = 0;
        int fontWeight = 0;
        int fontEscapement = 0;
        int fontUnderline = 0;
        int fontStatus = 0;
        int fontTag1 = 0;
        int fontTag2 = 0;
        int fontTag3 = 0;
        if (isFont) {
            reader.skip(64);//4 reserved + 60 unused
            fontHeight = reader.readInt();
            fontColor = reader.readInt();
            fontWeight = reader.readShort();
            fontEscapement = reader.readShort();
            fontUnderline = reader.readByte();
            reader.skip(3);//2 unused + 1 reserved
            //font status
            fontStatus = reader.readInt();
            reader.skip(4);//3 unused + 1 revised
            fontTag1 = reader.readInt();
            fontTag2 = reader.readInt();
            fontTag3 = reader.readInt();
            reader.skip(16);
            reader.skip(2);//alignment = 0;
        }

        //border
        int boderStyle = 0;
        int boderTag = 0;
        if (isBorder) {
            boderStyle = reader.readShort();
            boderTag = reader.readInt();
            reader.skip(2);//unused
        }

        //pattern
        int fill = 0;
        int patternColor = 0;
        if (isPattern) {
            fill = reader.readShort();
            patternColor = reader.readShort();
        }
        // The first formula is always allocated, and it is an empty array when its clipped length
        // is 0.
        nLenFormula1 = boundedLength(reader, nLenFormula1);
        byte[] formula1 = new byte[nLenFormula1];
        System.arraycopy(reader.m_bBuf, reader.m_nOffset, formula1, 0, nLenFormula1);
        reader.skip(nLenFormula1);

        // The second formula stays null when its clipped length is 0, so CFCondition receives null
        // rather than an empty array.
        byte[] formula2 = null;
        nLenFormula2 = boundedLength(reader, nLenFormula2);
        if (nLenFormula2 != 0) {
            formula2 = new byte[nLenFormula2];
            System.arraycopy(reader.m_bBuf, reader.m_nOffset, formula2, 0, nLenFormula2);
            reader.skip(nLenFormula2);
        }

        //make condition
        CFCondition condition = new CFCondition(nConditionType, nComparisonOperator, optionFlags, formula1, formula2);
        //set font
        if (isFont) {
            condition.setFontAttribute(fontHeight, fontColor, fontWeight, fontEscapement, fontUnderline, fontStatus, fontTag1, fontTag2, fontTag3);
        }
        //set border
        if (isBorder) {
            condition.setBorderAttribute(boderStyle, boderTag);
        }
        //set pattern
        if (isPattern) {
            condition.setPatternAttribute(fill, patternColor);
        }
        condFormat.addCondition(condition);
    }

    /**
     * Clips a declared length to the bytes left in the buffer and to no less than 0. For example,
     * with a buffer of 100 bytes, offset 90 and length 20 it returns 10, and a negative length
     * returns 0.
     */
    private static int boundedLength(CVXlsLoader reader, int length) {
        int available = reader.m_bBuf.length - reader.m_nOffset;
        if (available < 0) {
            available = 0;
        }
        return Math.max(0, Math.min(length, available));
    }
}
