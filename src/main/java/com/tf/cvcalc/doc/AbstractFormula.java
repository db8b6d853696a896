/*
 * Pairs a cell range with a formula byte array. clone copies the bytes and clones the range, so
 * the copy shares neither with the original. equals matches when the ranges are equal and the byte
 * contents are equal.
 */
package com.tf.cvcalc.doc;

import java.util.Arrays;

public class AbstractFormula implements Cloneable {
    protected CVRange m_RefRng;
    protected byte[] m_btayFormula;
    
    public AbstractFormula( CVRange cvAScope, byte[] btayFormula ) {
        this.m_RefRng = cvAScope;
        this.m_btayFormula = btayFormula;
    }
    
    public Object clone() {
        byte[] f = null;
        if( this.m_btayFormula != null ) {
            f = new byte[ this.m_btayFormula.length ];
            System.arraycopy( this.m_btayFormula, 0, f, 0, this.m_btayFormula.length );
        }
        return new AbstractFormula( (CVRange) this.m_RefRng.clone(), f );
    }
    
    public boolean equals( Object cvAFormula ) {
        if( cvAFormula instanceof AbstractFormula ) {
            AbstractFormula af = (AbstractFormula) cvAFormula;
            if( af.getRange().equals( this.m_RefRng ) ) {
                if( Arrays.equals( af.getFormula(), this.m_btayFormula ) ) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns the stored array itself, so changes a caller makes show up in this object.
     */
    public final byte[] getFormula() {
        return this.m_btayFormula;
    }
    
    public final CVRange getRange() {
        return this.m_RefRng;
    }
    
    public final void setFormula( byte[] fml ) {
        this.m_btayFormula = fml;
    }
}
