package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.PtgTokens;

/**
 * Tree node for a ptg token; parent and child links are kept through this interface.
 */
public interface PtgNode extends PtgTokens {

    /**
     * Visitor entry point for ptg nodes, as jjtAccept is for parsed nodes.
     */
    void accept(IPtgNodeVisitor visitor);
    
    /**
     * Add a node at the last index of all children.
     */
    void addChild(PtgNode childNode);
    
    /**
     * Add a node at the index.
     */
    void addChild(int index, PtgNode childNode);
    
    /**
     * Append space attribute nodes taken from the parsed node.
     * @param nodeParen the parsed node
     */
    public void appendSpaceAttr(SimpleNode nodeParen);

    /**
     * Get a child node at the index.
     */
    PtgNode getChild(int index);
    
    /**
     * Get the number of children.
     */
    int getChildCount();
    
    /**
     * Get the type of this node.
     */
    byte getId();
    
    /**
     * Get a parent node.
     */
    PtgNode getParent();
    
    /**
     * Get the index of the node.
     * @param childNode the child node
     */
    int indexOfChild(PtgNode childNode);
    
    /**
     * Remove a child node.
     * @param childNode the child node
     */
    boolean removeChild(PtgNode childNode);
    
    /**
     * Set a parent node.
     * @param parentNode the parent node
     */
    void setParent(PtgNode parentNode);
    
    /**
     * Size this node contributes: for example 1 for a paren, which holds only its id, and the base
     * size plus 8 for a number.
     */
    short size();
}
