package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.PtgTokens;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic implementation of the PtgNode  
 */
public abstract  class BasePtgNode implements PtgNode, PtgTokens{
    
    /**
     * Constructs a BasePtgNode object with PtgType. 
     * @param id  the PtgType
     */
    public BasePtgNode(byte id) {
        // The id doubles as the class type; bits 0x60 hold the reference/value/array class and the
        // other bits the token kind.
        this.id = id;
    }
    
    /**
     * Accepts an visitor 
     */
    public void accept(IPtgNodeVisitor visitor){
        visitor.visit(this);
    }
    
    /**
     * Makes all children accept the visitor
     * @param visitor
     */
    public void acceptChildren(IPtgNodeVisitor visitor){
        // A leaf keeps a null list, so visiting a leaf's children does nothing.
        if(children!=null)
            for(int i=0;i<children.size();i++){
                children.get(i).accept(visitor);
            }
    }
    
    /**
     * Adds a child at the given index. 
     * @param  index child's index
     * @param  child child to add 
     */
    public void addChild(int index,PtgNode child){
        // The list is created on the first add. The child's parent is set here but it is not
        // removed from any earlier parent.
        if (children == null) {
            init();
        }
        children.add(index,child);
        child.setParent(this);
    }
    
    /**
     * Appends a child. 
     * @param  child child to add 
     */
    public void addChild(PtgNode child){
        if (children == null) {
            init();
        }
        children.add(child);
        child.setParent(this);
    }
    
    /**
     * Appends the return and space count attributes. 
     * @param nodeAst 
     */
    public void appendSpaceAttr(SimpleNode nodeAst) {
        // The return attribute goes in before the space attribute. Type 1 is used for return
        // counts and type 0 for space counts.
        if (nodeAst.getReturnCount() > 0) {
            addChild(new SpaceAttrPtgNode((byte) 1, nodeAst.getReturnCount()));
        }
        if (nodeAst.getSpaceCount() > 0) {
            addChild(new SpaceAttrPtgNode((byte) 0, nodeAst.getSpaceCount()));
        }
    }
    
    public void export(CVByteReadWriter bw){
        bw.write(id);
    }
    
    public PtgNode getChild(int index){
        // An index at or past the end gives null, but a negative index on a non-empty node throws
        // from the list.
        return getChildCount()>0&&index<children.size()?children.get(index):null;
    }

    public int getChildCount() {
        return children!=null?children.size():0;
    }
    
    public byte getClassType(){
        return id;
    }

    public byte getId() {
        return id;
    }
    
    public PtgNode getParent(){
        return parent;
    }
    
    /**
     * Returns the index of the node in the children's list of a node 
     * @return the index 
     */
    public int indexOfChild(PtgNode child){
        return children!=null?children.indexOf(child):-1;
    }
    
    /**
     * Initializes the ArrayList used for children management.
     */
    protected void init(){
        children=new ArrayList<PtgNode>(3);
    }

    public boolean isArray(){
        // Class bits: 0x20 is reference, 0x40 is value and 0x60 is array. For example, id 0x24 is
        // a reference and 0x44 is a value.
        return (id & 0x60) == 96; 
    }
    
    public boolean isReference(){
        return (id & 0x60) == 32; 
    }
    
    public boolean isValue(){
      return (id & 0x60) == 64; 
    }

    public boolean removeChild(PtgNode child){
        // On a leaf the list is null, so nothing is removed and false is returned.
        boolean flag = children != null && children.remove(child);
        if (flag) {
            child.setParent(null);
        }
        return flag;
    }

    /**
     * Sets the class type of this node
     */
    public void setClassType(byte type){
        PtgNodeUtil.setClassType(type,this);
    }
    
    /**
     * Sets the parent of this node
     */
    public void setParent(PtgNode parent){
        this.parent=parent;
    }
    
    /**
     * Gets the size of the id attribute.  
     * @return the size of the id attribute. 
     */
    public short size() {
        // One byte, matching the single id byte written by export.
        return 1;
    }

    public void toArray() {
        // Clears the class bits and then sets the array class, so 0x24 becomes 0x64 and the low
        // bits are kept.
        id = (byte)((id & (~0x60)) | 0x60);
    }

    public void toReference() {
        id = (byte)((id & (~0x60)) | 0x20);
    }  
    
    public void toValue() {
        id = (byte)((id & (~0x60)) | 0x40);
    }
    
    /**
     * the type of the node 
     */
    protected byte id;
    
    private PtgNode parent;
    
    /**
     * Storage for children which is null on the leaf node.
     */
    protected List<PtgNode> children;
    
}
