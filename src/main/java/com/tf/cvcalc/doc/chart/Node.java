/*
 * Abstract base that forces every chart node to support cloning.
 */
package com.tf.cvcalc.doc.chart;

abstract public class Node {
    
    abstract public Object clone();
    
    public Node() {
        
    }
}
