/*
 * Groups the four sides of a margin as HMarginSide objects named from ITableValue.MARGIN_NAME
 * indexes 0 to 3 (top, bottom, left, right) and applies operations to all four at once. The merge
 * methods take a base margin and adjust each side against the matching side of that base.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.write.constant.ITableValue;

public abstract class HMargin implements ITableValue {
    public HMarginSide top;
    public HMarginSide bottom;
    public HMarginSide left;
    public HMarginSide right;

    public HMargin() {
        top = new HMarginSide(MARGIN_NAME[0]);
        bottom = new HMarginSide(MARGIN_NAME[1]);
        left = new HMarginSide(MARGIN_NAME[2]);
        right = new HMarginSide(MARGIN_NAME[3]);
    }

    /**
     * Compares side by side; an argument that is not an HMargin throws ClassCastException.
     */
    public boolean equals(Object comparedMargin) {
        if (comparedMargin == null) return false;

        HMargin margin = (HMargin) comparedMargin;

        return this.top.equals(margin.top) && this.left.equals(margin.left) && this.bottom.equals(margin.bottom)
                && this.right.equals(margin.right);
    }

    /**
     * Empty means all four sides still have type 0xffffffff (-1), the unset value every side
     * starts with.
     */
    public boolean isEmpty() {
        return top.get_type() == 0xffffffff && left.get_type() == 0xffffffff && bottom.get_type() == 0xffffffff
                && right.get_type() == 0xffffffff;
    }

    public void modifyTblCellMarEx(HMargin baseMargin) {
        top.modifyProperties(baseMargin.top);
        left.modifyProperties(baseMargin.left);
        bottom.modifyProperties(baseMargin.bottom);
        right.modifyProperties(baseMargin.right);
    }

    /**
     * Only sides whose base counterpart is unset are reset to defaults; the other sides stay
     * untouched.
     */
    public void modifyTblCellMarExDefault(HMargin baseMargin) {
        if (baseMargin.top.get_type() == 0xffffffff) top.setPropertyDefault();
        if (baseMargin.left.get_type() == 0xffffffff) left.setPropertyDefault();
        if (baseMargin.bottom.get_type() == 0xffffffff) bottom.setPropertyDefault();
        if (baseMargin.right.get_type() == 0xffffffff) right.setPropertyDefault();
    }

    public void set_all_type(int type) {
        top.set_type(type);
        left.set_type(type);
        bottom.set_type(type);
        right.set_type(type);
    }

    /**
     * In debug builds set_w asserts that the type is already set, so set_all_type should be called
     * first.
     */
    public void set_all_w(int val) {
        top.set_w(val);
        left.set_w(val);
        bottom.set_w(val);
        right.set_w(val);
    }

}
