package com.tf.cvcalc.doc.func;

import com.tf.base.Fragile;
import com.tf.cvcalc.doc.CVBook;

/**
 * This class includes the basic property of the ParamConverter class.
 */
public class BaseParamConverter implements IParamConstants, Fragile {
    /**
     * Each mask holds one hex digit per parameter, up to eight. Digit index 0 is the most
     * significant nibble.
     */
    protected CVBook m_book;
    protected int m_defaultExternalMask;
    protected int m_defaultInternalMask;
    protected int m_externalMask;
    protected int m_internalMask;
    protected int m_sheetNum;

    protected boolean m_isRegionCalc;
    protected boolean m_isMultiSheetCalc;
    protected boolean m_isRefOnlySingle;

    protected boolean m_defaultRegionCalc;
    protected boolean m_defaultisMultiSheetCalc;
    protected boolean m_defaultRefOnlySingle;

    protected byte m_emptyErr;
    protected byte m_logicalErr;
    protected byte m_numberErr;
    protected byte m_errorErr;
    protected byte m_stringErr;
    protected byte m_arrayErr;
    protected byte m_refErr;
    protected byte m_missArgErr;

    /**
     * Both flags start true, so the first init loads the defaults.
     */
    private boolean isUserDefinedErrorDirty = true;
    protected boolean	
    				 isDefaultSettingDirty = true;
    
    /**
     * default constructor.
     * 
     * @param book
     *            CVBook
     * @param externalMask
     *            default external mask, one hexadecimal digit per parameter.
     * @param internalMask
     *            default internal mask, one hexadecimal digit per parameter.
     */
    public BaseParamConverter(CVBook book, final int externalMask, final int internalMask) {
        this(book, externalMask, internalMask, true, false, false);
    }

    /**
     * default constructor.
     * 
     * @param book
     *            CVBook
     * @param default_external
     *            default external mask, one hexadecimal digit per parameter.
     * @param default_internal
     *            default internal mask, one hexadecimal digit per parameter.
     * @param is_region
     * @param is_refonly
     * @param is_multisheet
     */
    public BaseParamConverter(CVBook book, final int default_external, final int default_internal, final boolean is_region, final boolean is_refonly, final boolean is_multisheet) {
        m_book = book;

        m_defaultExternalMask = default_external;
        m_defaultInternalMask = default_internal;

        m_defaultRegionCalc = is_region;
        m_defaultRefOnlySingle = is_refonly;
        m_defaultisMultiSheetCalc = is_multisheet;
    }

    /**
     * Returns a mask that clears every hexadecimal digit which is set in the
     * given mask.
     * 
     * @param mask
     * @return
     */
    private int getMaskFrom(final int mask) {
        // Each nibble comes out 0 where the mask digit is set and F where it is 0. For example,
        // 0x00100000 gives 0xFF0FFFFF. Nibbles are written lowest first and shifted up, so the
        // digit handled at i=0 ends up at the top.
        int ret_mask = 0xffffffff;

        for (int i = 0; i < 8; i++) {
            if (isZero(mask, i) == false) {
                // if not 0,
                ret_mask &= 0xfffffff0;
            } else {
                // if 0,
                ret_mask |= 0x0000000F;
            }

            if (i == 7) {
            } else {
                ret_mask = (ret_mask << 4) | 0x0000000F;
            }
        }

        return ret_mask;
    }

    /**
     * Returns False if the element of the array isn't 0, True if it is 0.
     * 
     * @param mask
     *            The mask.
     * @param index
     *            The element's index.
     * @return True, if it's 0.
     */
    private boolean isZero(final int mask, final int index) {
        // Index 0 reads bits 28-31 and index 7 reads bits 0-3.
        final int shift = (7 - index) * 4;
        final int arg = ((mask >>> shift) & 0x0000000F);

        if (arg == 0)
            return true;
        else
            return false;
    }

    /**
     * Sets external from the specific byte array.
     * 
     * @param external
     *            The external byte array.
     */
    private void setFlagToExternal(final int external) {
        // set to convert external order
        m_externalMask = m_defaultExternalMask;

        // Non-zero digits of external replace the matching default digits, and zero digits keep
        // the default. For example, default 0x12340000 with external 0x00500000 gives 0x12540000.
        // This means a digit cannot be overridden to 0.
        if (external != 0) {
            m_externalMask &= getMaskFrom(external);
            m_externalMask |= external;
        }
    }

    /**
     * Sets internal flags from the specific byte array.
     * 
     * @param internal
     *            The internal byte array.
     */
    private void setFlagToInternal(final int internal) {
        // set to convert internal order
        m_internalMask = m_defaultInternalMask;

        if (internal != 0) {
            m_internalMask &= getMaskFrom(internal);
            m_internalMask |= internal;
        }
    }

    /**
     * Clears stored data, gets new parameters set.
     * 
     * @param sheetindex
     * @param external
     *            The external byte array.
     * @param internal
     *            The internal byte array.
     */
    public void init(final int sheetindex, final int external, final int internal) {
        m_sheetNum = sheetindex;
        setFlagToExternal(external);
        setFlagToInternal(internal);

        // Runs after the masks are set. Any values changed through the setters are restored to
        // defaults here, so a setter's value only holds until the next init.
        initDefaultProperties();
    }

    protected void initDefaultProperties() {
        // Error values are reset to 2 only when flagged, which happens initially or after
        // setUserDefinedError.
        if (isUserDefinedErrorDirty) {
            // sets user defined errors.
            isUserDefinedErrorDirty = false;

            m_stringErr = 2;
            m_numberErr = 2;
            m_logicalErr = 2;
            m_errorErr = 2;
            m_refErr = 2;
            m_arrayErr = 2;
            m_emptyErr = 2;
            m_missArgErr = 2;
        }

        if (isDefaultSettingDirty) {
            isDefaultSettingDirty = false;

            m_isRefOnlySingle = m_defaultRefOnlySingle;
            m_isRegionCalc = m_defaultRegionCalc;
            m_isMultiSheetCalc = m_defaultisMultiSheetCalc;
        }
    }

    /**
     * Sets MultiSheetCalc flag.
     * 
     * @param multisheet
     *            True if multiple sheet calculation is possible, false
     *            otherwise.
     */
    public void setMultiSheetCalc(final boolean multisheet) {
        // Flags the settings to be restored to their defaults at the next init.
        isDefaultSettingDirty = true;
        m_isMultiSheetCalc = multisheet;
    }

    /**
     * Sets RefOnlySingle flag.
     * 
     * @param refonly
     *            True, if reference only in a single cell, false otherwise.
     */
    public void setRefOnlySingle(final boolean refonly) {
        isDefaultSettingDirty = true;
        m_isRefOnlySingle = refonly;
    }

    /**
     * Sets RegionCalc flag.
     * 
     * @param region
     *            True if region's supported; false otherwise.
     */
    public void setRegionCalc(final boolean region) {
        isDefaultSettingDirty = true;
        m_isRegionCalc = region;
    }

    /**
     * Sets the user defined error of the matching types.
     * 
     * @param type
     *            The parameter type (1 to 8).
     * @param err
     *            The error.
     */
    public void setUserDefinedError(final int type, final byte err) {
        // The dirty flag is set before the switch, so an invalid type also flags a reset before
        // throwing.
        isUserDefinedErrorDirty = true;
        switch (type) {
        case 1:
            m_stringErr = err;
            break;

        case 2:
            m_numberErr = err;
            break;

        case 3:
            m_logicalErr = err;
            break;

        case 4:
            m_errorErr = err;
            break;

        case 5:
            m_refErr = err;
            break;

        case 6:
            m_arrayErr = err;
            break;

        case 7:
            m_emptyErr = err;
            break;

        case 8:
            m_missArgErr = err;
            break;

        default:
            throw new IllegalArgumentException();
        }
    }
}
