/*
 * Holds document options, most of them packed as bit flags in m_sView, m_nCalculation and
 * m_nGeneral. Getters mask out their bits; boolean setters go through applyBoolToInt, and
 * multi-bit setters clear a mask and OR in the new value. m_nCalculation uses bits 0-1 for the
 * recalc mode, bit 2 for recalc before save, bit 3 for iteration, bits 4-19 for the maximum
 * iteration count, bit 22 for precision as displayed and bit 24 for 1904 dates. The decimal and
 * thousand separators are taken from DecimalFormatSymbols when the object is built.
 */
package com.tf.cvcalc.doc;

import com.tf.common.font.FontManager;
import com.tf.cvcalc.base.format.DecimalFormatSymbols;

import java.util.Date;

/**
 * Class : CVOptions<br>
 * Description : Contains various document properties.<br>
 */

public class CVOptions {
    private Date Accessed;

    private short m_sView;
    private int m_nCalculation;
    private double m_dMaxChange;
    private int m_nGeneral;
    private short m_nInternational;
    private int m_nEdit;
    private String m_strStandardFontName;

    private String m_strTitle;
    private String m_strDefaultFileLocation;
    private String m_strAlternateStartupFileLocation;
    private String m_strAuthor;

    private byte m_btSaveFileAs;
    private String m_strCategory;
    private String m_strKeyWord;
    private String m_strComments;

    DecimalFormatSymbols fs = new DecimalFormatSymbols();

    private char m_defaultDecimalSymbol;
    private char m_defaultThousandSymbol;
    
    private char m_decimalSymbol;
    private char m_thousandSymbol;
    
    private boolean readOnlyRec;
    
    
    /**
     * With the default m_nCalculation of 0x00b00641, isAutomaticRecalc is true and
     * getMaxIterations gives 0x640 >> 4 = 100; the iteration, recalc-before-save, precision and
     * 1904 bits are all clear.
     */
    public CVOptions() {
        super();
        m_sView = 0x01c7;
        m_nCalculation = 0x00b00641;
        m_dMaxChange = 0.001d;
        m_nGeneral = 0x00501a44;
        m_nInternational = 0x002c;
        m_nEdit = 0x003c021f;
        m_strStandardFontName = FontManager.getDefaultFontNameForCalc();
        m_strTitle =  null;
        m_strDefaultFileLocation = "";
        m_strAlternateStartupFileLocation = "";

        m_strAuthor = "";
        m_btSaveFileAs = 0x00;
        m_strCategory = "";
        m_strKeyWord = "";

        m_strComments = "";
        m_defaultDecimalSymbol = fs.getDecimalSeparator();

        m_defaultThousandSymbol = fs.getGroupingSeparator();

        m_decimalSymbol = m_defaultDecimalSymbol;
        m_thousandSymbol = m_defaultThousandSymbol;
        
        readOnlyRec = false;
    }
    
/**
 * Sets the mask bits when val is true and clears them otherwise, keeping all other bits; for
 * example src 0x05 with mask 0x04 and val false gives 0x01.
 */
public static int applyBoolToInt(boolean val, /*with*/int src, int mask){
    int ret = src;
    if(val)
        ret |= mask;
    else
        ret &= ~mask;
    return ret;
}

    
    public final short getAutomaticRecalc() {
        // Returns the two-bit recalc mode; isAutomaticRecalc reads mode 1 as automatic and
        // isManulaRecalc reads mode 0 as manual.
        return (short)(m_nCalculation & 0x03);
    }
    
    public final double getMaxChange() {
        return m_dMaxChange;
    }
    
    /**
     * Bits 4 to 19 shifted down, so stored 0x640 reads as 100; the cast to short turns counts
     * above 32767 negative.
     */
    public final short getMaxIterations() {
        return (short)((m_nCalculation & 0xffff0) >> 4);
    }
    
    public final short getObjectStatus() {
        // Returns bits 4-5 unshifted, so the result is 0, 0x10, 0x20 or 0x30, the same form
        // setObjectStatus expects.
        return (short)(m_sView & 0x30);
    }
    
	public boolean getReadOnlyRec() {
		return readOnlyRec;
	}

    public final boolean is1904Date() {
        return ((m_nCalculation & 0x01000000) == 0x01000000);
    }
    
    public final boolean isAutomaticRecalc() {
        return ((m_nCalculation & 0x03) == 0x01);
    }
    
    public final boolean isIteration() {
        return ((m_nCalculation & 0x08) == 0x08);
    }
    
    public final boolean isManulaRecalc() {
        return ((m_nCalculation & 0x03) == 0x00);
    }
    
    public final boolean isPrecisionAsDisplayed() {
        return ((m_nCalculation & 0x00400000) == 0x00400000);
    }
    
    public final boolean isR1C1ReferenceStyle() {
        return ((m_nGeneral & 0x0001) == 0x01);
    }
    
    public final boolean isRecalcBeforeSave() {
        return ((m_nCalculation & 0x04) == 0x04);
    }
    
    public final boolean isShowHScrollBar() {
        return ((m_sView & 0x0080) == 0x0080);
    }
    
    public final boolean isShowSheetTabs() {
        return ((m_sView & 0x0040) == 0x0040);
    }
    
    public final boolean isShowVScrollBar() {
        return ((m_sView & 0x0100) == 0x0100);
    }
    
    public final void set1904Date(boolean value) {
    	m_nCalculation = applyBoolToInt(value, m_nCalculation, 0x01000000);
    }
    
    public final void setAccessedDate() {
        Accessed = new Date(System.currentTimeMillis());
    }
    
    public final void setAuthor(String value) {
        m_strAuthor = value;
    }
    
    public final void setAutomaticRecalc(byte value) {
        // value is ORed in unmasked, so it must lie in 0..3; anything larger would set other
        // calculation flags.
        m_nCalculation = (m_nCalculation & ~0x03) | value;
    }

    public final void setIteration(boolean value) {
    	m_nCalculation = applyBoolToInt(value, m_nCalculation, 0x08);;
    }

    public final void setMaxChange(double value) {
        m_dMaxChange = value;
    }
    
    public final void setMaxIterations(short value) {
        // Keeps only the low 16 bits of value and shifts them into bits 4-19, the reverse of
        // getMaxIterations; for example 100 is stored as 0x640.
        m_nCalculation = (m_nCalculation & ~0xffff0) | (0xffff & value)<<4;
    }
    
    public final void setObjectStatus(short value) {
        // value must already be in the unshifted 0x30 form; other bits would be ORed into the view
        // flags.
        m_sView = (short)((m_sView & ~0x30) | value);
    }
    
    public final void setPrecisionAsDisplayed(boolean value) {
    	m_nCalculation = applyBoolToInt(value, m_nCalculation, 0x00400000);
    }
    
    public final void setR1C1ReferenceStyle(boolean value) {
    	m_nGeneral = applyBoolToInt(value, m_nGeneral, 0x0001);
    }
    	
    public void setReadOnlyRec(boolean readOnlyRec) {
        this.readOnlyRec = readOnlyRec;
    }

    public final void setRecalcBeforeSave(boolean value) {
    	m_nCalculation = applyBoolToInt(value, m_nCalculation, 0x04);
    }
    
    public final void setShowHScrollBar(boolean value) {
    	// The short is widened for the helper and cast back; the masks all fit in the low 16 bits,
    	// so nothing is lost.
    	m_sView = (short)applyBoolToInt(value, m_sView, 0x0080);
    }
    
    public final void setShowSheetTabs(boolean value) {
    	m_sView = (short)applyBoolToInt(value, m_sView, 0x0040);
    }
    
    public final void setShowVScrollBar(boolean value) {
    	m_sView = (short)applyBoolToInt(value, m_sView, 0x0100);
    }
}
