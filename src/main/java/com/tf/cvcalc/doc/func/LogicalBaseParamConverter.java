package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.doc.CVBook;

/**
 * This class enables some common base methods for convering objects to
 * logical-type tokens.		
 */
public class LogicalBaseParamConverter extends BaseParamConverter {
    
    /**
     * Logical value used for empty elements.
     */
    protected boolean m_isEmptyValueTrue;
    
    /**
     * Logical value used for error elements.
     */
    protected boolean m_isErrorValueTrue;
    
    /**
     * Logical value used for missing arguments.
     */
    protected boolean m_isMissArgValueTrue;
    
    /**
     * The flags default to true, false, false for isRegionCalc, isArrayCalc and isRefCalc.
     */
    public LogicalBaseParamConverter(CVBook cvBook, int currentSheet, int internalMask) {
        super(cvBook, currentSheet, internalMask, true, false, false);
    }
    
    /**
     * A constructor for logical array base param converter.
     * 
     * @param cvBook
     * @param currentSheet
     * @param internalMask
     * @param isRegionCalc
     * @param isArrayCalc
     * @param isRefCalc
     */
    public LogicalBaseParamConverter(CVBook cvBook, int currentSheet, int internalMask,
            boolean isRegionCalc, boolean isArrayCalc, boolean isRefCalc) {
        super(cvBook, currentSheet, internalMask, isRegionCalc, isArrayCalc, isRefCalc);
    }
    
    /**
     * Each setter also sets isDefaultSettingDirty. All three values stay false until set, which is
     * Java's default for boolean fields.
     */
    public void setEmptyValueToTrue(boolean isTrue) {
        isDefaultSettingDirty = true;
        m_isEmptyValueTrue = isTrue;
    }
    
    public void setErrorValueToTrue(boolean isTrue) {
        isDefaultSettingDirty = true;
        m_isErrorValueTrue = isTrue;
    }
    
    public void setMissArgValueToTrue(boolean isTrue) {
        isDefaultSettingDirty = true;
        m_isMissArgValueTrue = isTrue;
    }
    
}
