/*
 * Describes a span of columns from firstIndex to lastIndex inclusive, with width, style and option
 * bits held by the base class. Indexes are stored as shorts, so ints passed in are narrowed and
 * values above 32767 wrap. Ordering compares only first indexes, equality checks both indexes, and
 * two option bits hold the fit-to-data and custom-width states beside a separate transient
 * standard-width flag.
 */
package com.tf.cvcalc.doc;

public class CVColInfo extends CVAbstractRowColInfo implements IIndexedRowColInfo, Comparable
{
    /**
     * Starts true and, being transient, is not serialized; setResized can only lower it to false.
     */
    private transient  boolean isStandardWidthApplied = true;
    
    protected short firstIndex;
    protected short lastIndex;

    public CVColInfo(int firstIndex, int lastIndex, short width, short styleId)
    {
        super(width, styleId);
        this.firstIndex = (short)firstIndex;
        this.lastIndex = (short)lastIndex;
    }

    public CVColInfo(int firstIndex, int lastIndex, short width, short option, short styleId) {
        this(firstIndex, lastIndex, width, styleId);

        setOption(option);
    }

    public CVColInfo(CVColInfo source)
    {
        super(source);
        setFirstIndex(source.getFirstIndex());
        setLastIndex(source.getLastIndex());
        
        this.isStandardWidthApplied = source.isStandardWidthApplied;
    }

    public Object clone()
    {
        return new CVColInfo(this);
    }

    /**
     * Orders by first index alone, with a larger first index sorting earlier: this at 2 against
     * another at 5 returns 1. Anything that is not a CVColInfo returns -1.
     */
    public int compareTo(Object o)
    {
        int result = -1;
        if (o instanceof CVColInfo)
        {
            CVColInfo colInfo = (CVColInfo) o;
            result = (colInfo.getFirstIndex() > getFirstIndex())
                    ? 1
                    : ((colInfo.getFirstIndex() < getFirstIndex()) ? -1 : 0);
        }

        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        // Width, style and options are ignored; only the two indexes decide equality.
        if (o instanceof CVColInfo) {
            CVColInfo target = (CVColInfo)o;
            if ((target.getFirstIndex() == getFirstIndex())
                    && (target.getLastIndex() == getLastIndex())) {
                return true;
            }
        }
        return false;
    }

    public int getFirstIndex()
    {
        return firstIndex;
    }

    public int getLastIndex()
    {
        return lastIndex;
    }

    /**
     * Both ranges are inclusive, so touching ends count: columns 2 to 4 intersect the range 4 to
     * 9.
     */
    public boolean intersects(int firstIndex, int lastIndex)
    {
        return (this.firstIndex <= lastIndex) && (this.lastIndex >= firstIndex);
    }

    /**
     *    <p> 칼럼의 인덱스를 제외한 속성 값들이 기본값인지의 여부를 리턴한다.
     *    
     *    @param defaultStyleId 기본 styleId
     *    @param width 기본 width
     *    
     *    @return boolean 이 정보가 기본값인지의 여부
     */
    public boolean isDefault(short defaultStyleId, short width) {
        return getSize() == width && super.isDefault(defaultStyleId);
    }

    public boolean isFitToData() {
        return (option & 0x800) == 0x800;
    }

    public boolean isResized() {
        return (option & 0x400) == 0x400;
    }
    
    public boolean isStandardWidthApplied() {
        return isStandardWidthApplied;
    }

    /**
     * Shifts both ends by the same amount, and short addition wraps on overflow; for example,
     * columns 3 to 5 moved by 2 become 5 to 7.
     */
    public void move(int rowCount)
    {
        firstIndex += (short)rowCount;
        lastIndex += (short)rowCount;
    }

    public void setFirstIndex(int firstIndex)
    {
        this.firstIndex = (short)firstIndex;
    }

    public final void setFitToData(boolean flag)
    {
        if(flag) {
            option |= 0x800;
        } else {
            option &= (short)(~0x800);
        }
    }

    public void setLastIndex(int lastIndex)
    {
        this.lastIndex = (short)lastIndex;
    }

    public final void setResized(boolean isCustomWidth, boolean isStandardWidthApplied)
    {
        if(isCustomWidth) {
            option |= 0x400;
        } else {
            option &= (short)(~0x400);
        }
        // Only a custom width passed with false changes the flag, so this call never sets it back
        // to true.
        if ( isCustomWidth && ! isStandardWidthApplied) {
            this.isStandardWidthApplied = isStandardWidthApplied;
        }
    }

    /**
     * @see com.tf.cvcalc.doc.CVAbstractRowColInfo#setSize(short)
     */
    public final void setSize(short size, boolean isResized) {
        // A resized width is halved before storing, so 300 becomes 150.
        super.setSize(isResized? (short)(size / 2): size);
    }

    public void setStandardWidthApplied(boolean isStandardWidthApplied) {
        this.isStandardWidthApplied = isStandardWidthApplied;
    }

    public int size()
    {
        // Counts columns inclusively, so 3 to 5 gives 3.
        return (lastIndex - firstIndex + 1);
    }

    public String toString()
    {
        return ("[outline : " + (int) this.getOutlineLevel() + "]" + getFirstIndex() + ":" + getLastIndex());
    }
}
