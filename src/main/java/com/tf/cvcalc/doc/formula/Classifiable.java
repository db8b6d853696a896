package com.tf.cvcalc.doc.formula;

/**
 * Operands carrying a class type that can be switched between reference, value and array.
 */
public interface Classifiable {

    /**
     * chang tis Class Type to Array.
     */
    public void toArray();

    /**
     * change this Class Type to Reference.
     */
    public void toReference();

    /**
     * change this Class Type to Value.
     */
    public void toValue();
    
    public void setClassType(byte classType);

    public byte getClassType();
    
    /**
     * is this object array type?
     * @return true if this object array type.
     */    
    public boolean isArray();
    
    /**
     * is this object reference type?
     */    
    public boolean isReference();
    
    /**
     * is this object value type?
     */    
    public boolean isValue();    
}
