/*
 * Holds a numeric constant token with the fixed id 31 and turns it into bytes or text. export
 * writes the base token record followed by the stored double, and getCharacters renders that
 * double either in the Excel General style or in the Java style, depending on its magnitude.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.format.NumberCharExtractor;

/**
 * Number node. 
 */
public class NumPtgNode extends NumberPtgNode {
    
    /**
     * Constructor
     */
    public NumPtgNode(double num) {
        super((byte) 31, num);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void export(CVByteReadWriter stream) {
        // The base record goes out first and the eight bytes of the double follow it, matching the
        // eight that size adds on top of the base size.
        super.export(stream);
        stream.write(getNumber());
    }
    
    public char[] getCharacters() {
        double dFp = getNumber();
        NumberCharExtractor charExt =
            new NumberCharExtractor(dFp, false);
        char[] charnum = null;
       
        /*
         * 1E21 is the limit of Excel's General format.
         */
        if ((dFp < 1E+21) && (dFp > -1E+21)
            && ((dFp > 1E-10) || (dFp < -1E-10))) {

            // This branch is taken only when the magnitude lies strictly between 1E-10 and 1E+21,
            // for example 2.5 or -300.
            charnum = charExt.toExcelGeneralFormatChar();
        } else {

            StringBuffer sb = new StringBuffer();
            if (dFp < 0) {
                sb.append('-');
            }
            // Zero, tiny values such as 1E-11, and values of 1E+21 and above in magnitude all end
            // up here.
            charnum = charExt.toJavaFormatString().toCharArray();
        }
        return charnum;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public short size() {
        // id, number
        return (short) (super.size() + 8);
    }
}
