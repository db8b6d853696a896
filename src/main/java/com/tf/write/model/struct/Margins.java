/*
 * Stores four margin values and four margin type codes in parallel arrays indexed top 0, bottom 1,
 * left 2 and right 3. Integer.MIN_VALUE marks a slot as unset. Setters write a slot directly.
 * Value getters turn an unset slot into 0, type getters return the raw slot, and the Defined
 * methods tell an unset slot apart from a real 0. equals compares both arrays element by element.
 */
package com.tf.write.model.struct;

import java.util.Arrays;

public class Margins {

    /** Margin 값. */
    private int[] margins = { Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };

    /** Margin 타입. */
    private int[] types = { Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };

    public Margins() {
        // do nothing.
    }

    public boolean equals(Object obj) {
        boolean b = false;
        if (this == obj) {
            b =  true;
        }
        else if (getClass() == obj.getClass()) {
            Margins that = (Margins) obj;
            // Arrays.equals compares slots in order, so an unset slot matches only an unset slot.
            // A margin set to 0 and an unset margin differ here, even though the getters return 0
            // for both.
            if (!Arrays.equals(margins, that.margins)) b = false;
            else if (!Arrays.equals(types, that.types)) b = false;
            else b = true;
        }
        
        return b;
    }

    /**
     * @return bottom num
     */
    public int getBottom() {
        // For example, before setBottom is called this returns 0 and isBottomDefined returns
        // false. After setBottom(0) it still returns 0, but isBottomDefined returns true.
        return (margins[1] != Integer.MIN_VALUE) ? margins[1] : 0;
    }

    /**
     * @return bottomType num
     */
    public int getBottomType() {
        // There is no fallback to 0 here, so an unset type reads as Integer.MIN_VALUE.
        return types[1];
    }

    /**
     * @return left num
     */
    public int getLeft() {
        return (margins[2] != Integer.MIN_VALUE) ? margins[2] : 0;
    }

    /**
     * @return leftType num
     */
    public int getLeftType() {
        return types[2];
    }

    /**
     * @return right num
     */
    public int getRight() {
        return (margins[3] != Integer.MIN_VALUE) ? margins[3] : 0;
    }

    /**
     * @return rightType num
     */
    public int getRightType() {
        return types[3];
    }

    /**
     * @return top num
     */
    public int getTop() {
        return (margins[0] != Integer.MIN_VALUE) ? margins[0] : 0;
    }

    /**
     * @return topType num
     */
    public int getTopType() {
        return types[0];
    }

    public boolean isBottomDefined() {
        return margins[1] != Integer.MIN_VALUE;
    }

    public boolean isBottomTypeDefined() {
        return types[1] != Integer.MIN_VALUE;
    }

    public boolean isLeftDefined() {
        return margins[2] != Integer.MIN_VALUE;
    }

    public boolean isLeftTypeDefined() {
        return types[2] != Integer.MIN_VALUE;
    }

    public boolean isRightDefined() {
        return margins[3] != Integer.MIN_VALUE;
    }

    public boolean isRightTypeDefined() {
        return types[3] != Integer.MIN_VALUE;
    }

    public boolean isTopDefined() {
        return margins[0] != Integer.MIN_VALUE;
    }

    public boolean isTopTypeDefined() {
        return types[0] != Integer.MIN_VALUE;
    }

    /**
     * @param newBottom
     */
    public void setBottom(int newBottom) {
        margins[1] = newBottom;
    }

    /**
     * @param newBottomType
     */
    public void setBottomType(int newBottomType) {
        types[1] = newBottomType;
    }

    /**
     * @param newLeft
     */
    public void setLeft(int newLeft) {
        margins[2] = newLeft;
    }

    /**
     * @param newLeftType
     */
    public void setLeftType(int newLeftType) {
        types[2] = newLeftType;
    }

    /**
     * @param newRight
     */
    public void setRight(int newRight) {
        margins[3] = newRight;
    }

    /**
     * @param newRightType
     */
    public void setRightType(int newRightType) {
        types[3] = newRightType;
    }

    /**
     * @param newTop
     */
    public void setTop(int newTop) {
        margins[0] = newTop;
    }

    /**
     * @param newTopType
     */
    public void setTopType(int newTopType) {
        types[0] = newTopType;
    }

    public String toString() {
        // Uses the getters, so unset margins print as 0 while unset types print as -2147483648.
        // The printed order is top, left, bottom, right, which differs from the array order.
        return String.format("[Margins : top=%d(%d), left=%d(%d), bottom=%d(%d), right=%d(%d)]",
                             getTop(), getTopType(), getLeft(), getLeftType(), getBottom(), getBottomType(),
                             getRight(), getRightType());
    }
}
