/*
 * Table row height made of an optional rule and an optional height, each null until set.
 * Overloaded getters can substitute a default for an unset value.
 */
package com.tf.write.model.struct;

public class RowHeight {

    private Integer rule;
    private Integer height;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            final RowHeight rtemp = (RowHeight) obj;
            // Null on one side matches only null on the other; otherwise Integer.equals compares
            // the values.
            return (getRule() == null ? rtemp.getRule() == null : getRule().equals(rtemp.getRule()))
                    && (getHeight() == null ? rtemp.getHeight() == null : getHeight().equals(rtemp.getHeight()));
        }
        return false;
    }

    public Integer getHeight() {
        return height;
    }

    /**
     * With replaceNull true, an unset height reads as 0. With false, null is returned as stored.
     */
    public Integer getHeight(boolean replaceNull) {
        Integer ret = getHeight();
        if (ret == null && replaceNull)
            ret = 0;
        return ret;
    }

    public Integer getRule() {
        return rule;
    }

    /**
     * With replaceNull true, an unset rule reads as 1.
     */
    public Integer getRule(boolean replaceNull) {
        Integer ret = getRule();
        if (ret == null && replaceNull)
            ret = 1;
        return ret;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }


    public String toString() {
        StringBuffer b = new StringBuffer();
        // String.format prints an unset value as "null".
        b.append(String.format("[trHeight : rule=%d, height=%d]", getRule(), getHeight()));
        return b.toString();
    }
}
