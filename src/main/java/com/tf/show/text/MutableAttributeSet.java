package com.tf.show.text;

/**
 * A mutable set of attributes.
 */
public interface MutableAttributeSet extends AttributeSet {
    
    /**
     * adds an attribute to the list.
     * 
     * @param s attribute name
     * @param stt attribute
     */
    void addAttribute(Object s, Object stt);

    /**
     * add attributes
     * 
     * @param set attributes
     */
    void addAttributes(AttributeSet set);

    /**
     * removes an attribute
     * 
     * @param set attribute name
     */
    void removeAttribute(Object set);

    /**
     * removes attributes
     * 
     * @param set attributes
     */
    void removeAttributes(AttributeSet set);
    
    /**
     * sets the parent node in the heirarchy
     * 
     * @param set parent node
     */
    void setResolveParent(AttributeSet set);
}
