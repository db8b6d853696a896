/*
 * Holds four page border slots on top of the Borders base, which gets its slot array from
 * initBorders. It also keeps three plain integers: an offset, a display value and a z-order.
 */
package com.tf.write.model.struct;

public class PageBorder extends Borders {

    public final int PAGEBORDER_COUNT = 4;

    private int _offsetFrom = 0;
    private int _display = 0;
    private int _zorder = 0;

    /**
     * Supplies the slot array with all four slots null. toString reads exactly these four indexes.
     */
    protected Border[] initBorders() {
        return new Border[PAGEBORDER_COUNT];
    }

    public int getDisplay() {
        return _display;
    }

    public int getOffSetFrom() {
        return _offsetFrom;
    }

    public int getZOrder() {
        return _zorder;
    }

    public void setDisplay(int display) {
        _display = display;
    }

    public void setOffSetFrom(int offsetFrom) {
        _offsetFrom = offsetFrom;
    }

    public void setZOrder(int zorder) {
        _zorder = zorder;
    }

    @Override
    public String toString() {
        String str = "";
        // Writes one "bN:style," entry per slot, with "null" for an empty slot, e.g.
        // "b0:null,b1:3,". The from, display and zorder values follow.
        for (int i = 0; i < PAGEBORDER_COUNT; i++) {
            str += "b" + i + ":" + (getBorders()[i] == null ? "null" : String.valueOf(getBorders()[i]._style))
                    + ",";
        }
        str += "from:" + _offsetFrom + ",display:" + _display + ",zorder:" + _zorder;
        return str;
    }
}
