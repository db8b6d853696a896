package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.LogicalValues;

/**
 *  Boolean leaf node.
 */
public class BoolPtgNode extends OperandPtgNode{
    
    /**
     * Constructs a BoolPtgNode object.
     * @param is  The value of the bool token.
     */
    public BoolPtgNode(boolean is){
        // Bool tokens use id 29. The export writes the id and then one byte, 1 or 0.
        super((byte) 29);
        bool=is;
    }
    
    public void export(CVByteReadWriter bw){
        super.export(bw);
        if(bool)
            bw.write((byte)1);
        else
            bw.write((byte)0);
    }
    
    /**
     * Get the string representation of the bool ptg node.
     * @return The string representation of the bool ptg node.
     */
    public String getString() {
        return bool?LogicalValues.getTrue():LogicalValues.getFalse();
    }

    /**
     * Returns the value of the bool token. 
     */
    public boolean isBool(){
        return bool;    
    }
    
    public short size(){
        // Two bytes: the id plus the value byte.
        return (short)(super.size()+1);   
    }
    
    private boolean bool; // The value of the bool token.
}
