/*
 * Syntax-tree node that stores a control code narrowed to a byte; the code is exposed only through
 * toString, which appends it in hex.
 */
package com.tf.cvcalc.doc.formula;

public class NodeControl extends SimpleNode {

    private byte control;
    
    /**
     * @param i
     */
    public NodeControl(int i) {
        super(i);
    }

    
   /** Set corresponding Ptg */ 
    public void setControl(int c) {
        control = (byte)c;
    }
    
   /**
    * @see java.lang.Object#toString()
    */
    public String toString() {
        return super.toString() + " : " + Integer.toHexString(control);
    }
}
