/*
 * Wraps a 2D value array together with a class-type byte whose 0x60 bits mark array (0x60), value
 * (0x40) or reference (0x20). setClassType adopts its argument only while the stored type is still
 * 0: area ptg types are kept as they are, and any other type becomes 0x23. It then always rewrites
 * those two bits based on the argument's numeric range. toArray, toValue and toReference change
 * only the 0x60 bits and keep the lower ones.
 */
package com.tf.cvcalc.doc.formula;

public class ContentArray implements Classifiable {

    private byte classType;

    private Object[][] array;

    public ContentArray(byte classType, Object[][] array) {
        this.classType = classType;
        this.array = array;
    }

    /**
     * This constructor leaves classType at 0, so the first setClassType call decides the low bits.
     */
    public ContentArray(Object[][] array) {
        this.array = array;
    }

    public Object[][] getArray() {
        return array;
    }

    public byte getClassType() {
        return classType;
    }

    public boolean isArray() {
        return ((classType & 0x60) == 96);
    }
    public boolean isReference() {
        return ((classType & 0x60) == 32);
    }    
    public boolean isValue() {
        return ((classType & 0x60) == 64);
    }
    public void setClassType(byte classType) {
        if (this.classType == 0) {
            if (PtgManager.isPtgArea(classType)) {
                this.classType = classType;
            } else {
                this.classType = 0x23;
            }
            
        }
        // The class is chosen by numeric range, not by mask: 96 or more selects array, 64 to 95
        // selects value, and anything lower, including negative bytes, selects reference.
        if (classType - 96 >= 0) {
            toArray();
        } else if (classType - 64 >= 0) {
            toValue();
        } else {
            toReference();
        }
    }
    
    public void toArray() {
        classType = (byte) ((classType&~0x60) | 0x60); 
    }
    public void toReference() {
        classType = (byte) ((classType&~0x60) | 0x20); 
    }
    public void toValue() {
        classType = (byte) ((classType&~0x60) | 0x40); 
    }    
}
