package com.tf.write.model.struct;

/**
 * Floating table placement: vertical and horizontal anchors, an X and a Y position each paired
 * with a spec value, and four from-text distances. Positions are stored one-based. A position
 * counts as specified when its spec equals -1, a value the position setters always assign.
 */
public class TablePosition {

    private int _vAnchor = 0;

    private int _hAnchor = 1;

    private int _posXSpec = 0;

    private int _posX = 1;

    /**
     * Starts at -1, so Y counts as specified by default, while X starts at 0 and does not.
     */
    private int _posYSpec = -1;

    private int _posY = 1;

    /**
     * toString reads index 0 as top, 1 as bottom, 2 as left and 3 as right. The left and right
     * distances start at 142.
     */
    private int[] _fromTexts = new int[4];

    {
        _fromTexts[2] = 142;
        _fromTexts[3] = 142;
    }

    /**
     * An out-of-range index returns 0 instead of throwing, and setFromText ignores one in the same
     * way.
     */
    public int getFromText(int index) {
        return (index >= 0 && index < _fromTexts.length) ? _fromTexts[index] : 0;
    }

    public int getHorizontalAnchor() {
        return _hAnchor;
    }

    /**
     * The stored value is one-based, so a zero-based read subtracts one; a stored 4 returns 3.
     */
    public int getPosX(boolean isOneBase) {
        return (isOneBase) ? _posX : _posX - 1;
    }

    public int getPosXSpec() {
        return _posXSpec;
    }

    public int getPosY(boolean isOneBase) {
        return (isOneBase) ? _posY : _posY - 1;
    }

    public int getPosYSpec() {
        return _posYSpec;
    }

    public int getVerticalAnchor() {
        return _vAnchor;
    }

    public boolean isPosXSpecified() {
        return _posXSpec == -1;
    }

    public boolean isPosYSpecified() {
        return _posYSpec == -1;
    }

    public void setFromText(int index, int fromText) {
        if (index >= 0 && index < _fromTexts.length) {
            _fromTexts[index] = fromText;
        }
    }

    public void setHorizontalAnchor(int anchor) {
        _hAnchor = anchor;
    }

    public void setPosX(int posX) {
        setPosX(posX, true);
    }

    /**
     * A zero-based 3 is stored as 4. The spec is then set to -1, so isPosXSpecified returns true
     * until setPosXSpec overwrites it.
     */
    public void setPosX(int posX, boolean isOneBase) {
        _posX = (isOneBase) ? posX : posX + 1;
        _posXSpec = -1;
    }

    public void setPosXSpec(int posXSpec) {
        _posXSpec = posXSpec;
    }

    public void setPosY(int posY) {
        setPosY(posY, true);
    }

    public void setPosY(int posY, boolean isOneBase) {
        _posY = (isOneBase) ? posY : posY + 1;
        _posYSpec = -1;
    }

    public void setPosYSpec(int posYSpec) {
        _posYSpec = posYSpec;
    }

    public void setVerticalAnchor(int anchor) {
        _vAnchor = anchor;
    }

    public String toString() {
        StringBuilder b = new StringBuilder("{" + "leftFromText=" + _fromTexts[2] + ","
                + "rightFromText=" + _fromTexts[3] + "," + "topFromText=" + _fromTexts[0] + ","
                + "bottomFromText=" + _fromTexts[1] + "," + "vertAnchor=" + _vAnchor + "," + "horzAnchor=" + _hAnchor
                + "," + "tblpXSpec=" + _posXSpec + "," + "tblpX=" + _posX + "," + "tblpX specified="
                + isPosXSpecified() + "," + "tblpYSpec=" + _posYSpec + "," + "tblpY=" + _posY + "," + "tblpY specified="
                + isPosYSpecified() + "}");
        return b.toString();
    }

}
