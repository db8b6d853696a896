package com.tf.show.text;

import java.util.Enumeration;

/**
 * A set of attributes.
 */
public interface AttributeSet {
    /** name attribute key */
    public static final Object NameAttribute 		= ShowStyleConstants.NameAttribute;

    /** resolving parent */
    public static final Object ResolveAttribute 	= ShowStyleConstants.ResolveAttribute;

    /** (color) */
    public interface ColorAttribute {
    }

    /** (font) */
    public interface FontAttribute {
    }

    /** (character) */
    public interface CharacterAttribute {
    }

    /** (paragraph) */
    public interface ParagraphAttribute {
    }

    /**
     * Returns the number of attributes
     * 
     * @return the count
     */
    public abstract int getAttributeCount();

    /**
     * return true if the given attribute exists else return false
     * 
     * @param name Match name
     */
    public abstract boolean isDefined(Object name);

    /**
     * return true if and only if the given set of attributes is equal
     * 
     * @param set second attribute set
     * @return true if equal else false
     */
    public abstract boolean isEqual(AttributeSet set);

    /**
     * returns AttributeSet of these same attributes
     * 
     * @return the copy
     */
    public abstract AttributeSet copyAttributes();

    /**
     * returns an enumeration of all attribute names
     * 
     * @return the names
     */
    public abstract Enumeration<Object> getAttributeNames();

    /**
     * the object for attribute key
     * 
     * @param attr key
     * @return value
     */
    public abstract Object getAttribute(Object attr);

    /**
     * returns the parent attribute set
     * 
     * @return parent node
     */
    public abstract AttributeSet getResolveParent();

}
