/*
 * Holds one column's width and the space after it as ints, both -1 until set. clone builds a new
 * Col from the two getters, and Cols relies on this to copy its list.
 */
package com.tf.write.model.struct;

public class Col implements Cloneable {
    /** 열 넓이. */
    private int _w = -1;

    /** 열 사이 간격. */
    private int _space = -1;

    public Col() {
        // do nothing.
    }

    public Col(int w, int space) {
        setW(w);
        setSpace(space);
    }

    public Object clone() {
        return new Col(getW(), getSpace());
    }

    /**
     * Two columns are equal only when the class matches exactly and both width and space are
     * equal.
     */
    public boolean equals(Object obj) {
        boolean b = false;
        if (this == obj) {
            b = true;
        } else if (getClass() == obj.getClass()) {
            Col that = (Col) obj;

            if (getW() != that.getW()) {
                b = false;
            } else {
                b = getSpace() == that.getSpace();
            }
        }

        return b;
    }

    /**
     * @return space num
     */
    public int getSpace() {
        return this._space;
    }

    /**
     * @return w num
     */
    public int getW() {
        return this._w;
    }

    /**
     * @param newSpace
     */
    public void setSpace(int newSpace) {
        this._space = newSpace;
    }

    /**
     * @param newW
     */
    public void setW(int newW) {
        this._w = newW;
    }

    public String toString() {
        return "[col w : " + getW() + " , Space : " + getSpace();
    }
}
