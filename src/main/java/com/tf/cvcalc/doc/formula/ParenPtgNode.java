/*
 * A parenthesis control token with id 21 that sizes itself as a single byte. appendSpaceAttr
 * converts the whitespace counts recorded on a parsed node into SpaceAttrPtgNode children added to
 * this token.
 */
package com.tf.cvcalc.doc.formula;

/**
 * Paren node.
 */
public class ParenPtgNode extends ControlPtgNode {
    /**
     * Constructor
     */
    public ParenPtgNode() {
        super((byte) 21);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void appendSpaceAttr(SimpleNode nodeParen) {
        // Children are appended in a fixed order: return count (type 3), space count (2), right
        // return count (5), then right space count (4). A count of zero adds no child.
        if (nodeParen.getReturnCount() > 0) {
            addChild(new SpaceAttrPtgNode((byte) 3,
                nodeParen.getReturnCount()));
        }
        
        if (nodeParen.getSpaceCount() > 0) {
            addChild(new SpaceAttrPtgNode((byte) 2,
                nodeParen.getSpaceCount()));
        }
        
        // Only a NodeParen carries right-side counts, so any other parsed node yields at most the
        // first two attributes.
        if (nodeParen instanceof NodeParen) {
            NodeParen nodePtgParen = (NodeParen) nodeParen;
            
            // NodeParen stores each count as a byte. A count set to 200 becomes -56 there, fails
            // this test, and adds no child.
            if (nodePtgParen.getRightReturnCount() > 0) {
                addChild(new SpaceAttrPtgNode((byte) 5,
                    nodePtgParen.getRightReturnCount()));
            }
            
            if (nodePtgParen.getRightSpaceCount() > 0) {
                addChild(new SpaceAttrPtgNode((byte) 4,
                    nodePtgParen.getRightSpaceCount()));
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public short size() {
        // id
        return 1;
    }
}
