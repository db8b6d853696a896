package com.tf.drawing;

/**
 * Holds a start and an end Argument with no ordering or null check. setRange assigns start before
 * end. toString prints "null" for an unset side.
 */
public class Range {
    private Argument end;
    private Argument start;

    /**
     * Craetes an instance of <code>Range</code> with the specified start
     * and end argument.
     * 
     * @param s The start argument.
     * @param e The end argument.
     */
    public Range(Argument s, Argument e) {
        
        setRange(s, e);
    }

    /**
     * Returns the end <code>Argument</code>.
     *  
     * @return the end arguemnt.
     */
    public Argument getEnd() {
        
        return end;
    }
    
    /**
     * Returns the start <code>Argument</code>.
     * 
     * @return the start arguemnt.
     */
    public Argument getStart() {
        
        return start;
    }
    
    /**
     * Sets the end argument.
     * 
     * @param end the end <code>Argument</code>
     */
    public void setEnd(Argument end) {
        
        this.end = end;
    }
    
    /**
     * Sets the range. 
     * 
     * @param s the start <code>Argument</code>
     * @param e the end <code>Argument</code>
     */
    public void setRange(Argument s, Argument e) {
        
        setStart(s);
        setEnd(e);
    }
    
    /**
     * Sets the start argument.
     * 
     * @param start the start <code>Argument</code>
     */
    public void setStart(Argument start) {
        
        this.start = start;
    }

    /**
     * Creates the <code>String</code> that represents this object.
     * 
     * @return This object in a string.
     */
    public String toString() {

        return "[" + start + ", " + end + "]";
    }
    
}
