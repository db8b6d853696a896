package com.tf.show.doc;

import java.util.Arrays;

/**
 * A class represents a slide layout or a master layout which consists of one or more placeholders.
 * This class manages the layout type and the placeholder types of the layout.
 * The default base constructor makes a layout of type 16.
 */
public class SlideLayout {

    /**
     * a collection of shape format types this layout has.
     * We call this placeholder types since each slot of the array can contain or define
     * information about one shape.
     */
    private int[] phTypes;

    /**
     * the type of this layout. */
    private int type;

    /**
     * the default base constructor.
     */
    public SlideLayout() {
        // The default layout is type 16 with no placeholder types, so getPlaceholderCount returns
        // 0.
        this(16, null);
    }

    /**
     * The base constructor
     * <p>
     * @param type the type of layout.
     * @param phTypes the array of placeholder types that implement this layout.
     */
    public SlideLayout(int type, int[] phTypes) {

        setType(type);
        setPlaceholderTypes(phTypes);
    }

    /**
     * Return a copy of this layout instance.
     * <p>
     * @return
     * @see java.lang.Object#clone()
     */
    public Object clone() {

        // deep clone
        int[] clonedPhTypes = null;
        if (phTypes != null) {
            clonedPhTypes = new int[phTypes.length];
            // The copy keeps the clone's array separate from this one.
            System.arraycopy(phTypes, 0, clonedPhTypes, 0, phTypes.length);
        }

        return new SlideLayout(type, clonedPhTypes);
    }

    /**
     * return the value of true if the parameter obj is this object or a layout with the same type
     * and placeholder types, or otherwise will return false.
     * <p>
     * @param obj
     * @return
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {

        // Identity is checked first. Otherwise two layouts are equal when their types match and
        // their placeholder arrays have equal contents; Arrays.equals treats two null arrays as
        // equal.
        boolean isEqual = super.equals(obj);

        if(!isEqual && obj instanceof SlideLayout) {

            SlideLayout layout = (SlideLayout)obj;

            isEqual = (type == layout.type) & Arrays.equals(phTypes, layout.phTypes);
        }

        return isEqual;
    }

    /**
     * get the total number of placeholder this layout implemented.
     * <p>
     * @return the number of placeholder
     * <p>
     * @see #getPlaceholderType(int i)
     */
    public int getPlaceholderCount() {
        return (phTypes != null) ? phTypes.length : 0;
    }

    /**
     * get the type of placeholder this layout has in the position of i. In the case of i is a
     * negative number or out of the range 0 ~ (the number of placholders - 1), 0 will be returned.
     * <p>
     * @param i the position of the placeholder in the array.
     * @return the identity number of placeholder type
     */
    public int getPlaceholderType(int i) {
        // 0 is returned both for an index out of range and for a stored type of 0, so the two
        // cases cannot be told apart.
        return (phTypes != null && i >= 0 && i < phTypes.length) ? phTypes[i]
                : 0;
    }

    /**
     * get an ID which means type of this layout.
     * <p>
     * @return an ID of type
     */
    public int getType() {

        return type;
    }

    /**
     * retrieve the placholder type array and check whether the passed placeholder type holds or
     * not.
     * <p>
     * @param phType the placeholder type
     * <p>
     * @return the value of true if this layout has the placeholder type, or otherwise will return
     *         false
     */
    public boolean isPlaceholderTypeDefined(int phType) {

        // A layout without placeholder types defines none.
        if(phTypes != null) {

            for (int i = 0; i < phTypes.length; i++) {

                if(phType == phTypes[i]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * set the array of placeholder types, describing the layout of the slide
     * of the layout object.
     * <p>
     * @param phTypes the array of placeholder type.
     */
    public void setPlaceholderTypes(int[] phTypes) {
        // The array is kept by reference, so later changes to it by the caller show in this
        // layout.
        this.phTypes = phTypes;
    }

    /**
     * set the type of this layout object.
     * <p>
     * @param type the type of the this layout.
     */
    public void setType(int type) {

        this.type = type;
    }

    /**
     * get a String representation of this object for debugging purpose.
     * it doesnt provide all information and its format is not standardized.
     * <p>
     * @return
     */
    public String toString() {

        String typeString = "other";

        // Templates are matched through equals, so any layout with the same type and placeholder
        // types gets the template's name.
        if(equals(SlideLayoutTemplate.SLTEMP_TITLESLIDE)) {

            typeString = "titleSlide";

        } else if(equals(SlideLayoutTemplate.SLTEMP_TITLEANDTEXT)) {

            typeString = "titleAndText";

        } else if(equals(SlideLayoutTemplate.SLTEMP_TITLEAND2COLUMNTEXT)) {

            typeString = "titleAnd2ColumnText";

        }

        return "layout_" + typeString;
    }
}
