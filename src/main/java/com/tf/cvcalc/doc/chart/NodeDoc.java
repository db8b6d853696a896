/*
 * Binds each node to its owning chart so clones can stay in that chart or move to another.
 */
package com.tf.cvcalc.doc.chart;

abstract public class NodeDoc extends Node {
    
    private ChartDoc root;
    
    public NodeDoc(ChartDoc chartDoc) {
        this.root = chartDoc;
    }
    
    abstract public Object clone(ChartDoc root);
    
    /**
     * Clones into this node's own chart by passing the stored root to clone(ChartDoc).
     */
    public Object clone() {
        return clone(getRoot());
    }

    public ChartDoc getRoot() {
        return root;
    }
}
