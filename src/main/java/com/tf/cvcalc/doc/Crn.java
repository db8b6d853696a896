/*
 * Holds one row of cached values for a range of columns, as a list of Oper items. equals compares
 * the row, both column bounds and the list.
 */
package com.tf.cvcalc.doc;

import java.util.List;

public class Crn
{
    /**
     * The parameters come in the order last column, first column, row, which differs from the
     * field order.
     */
    public Crn(int colLast, int colFirst, int row, List<Oper> opers)
    {
        this.colLast = colLast;
        this.colFirst = colFirst;
        this.row = row;
        this.opers = opers;
    }

    private int row;
    private int colFirst;
    private int colLast;
    private List<Oper> opers;
    
    public boolean equals(Object o)
    {
        Crn second = (Crn)o;
        if (second.row != row) return false;
        if (second.colFirst != colFirst) return false;
        if (second.colLast != colLast) return false;
        // List.equals compares the Oper lists element by element and in order.
        return second.opers.equals(opers);
    }
    
    public int getColFirst()
    {
        return colFirst;
    }
    
    public int getColLast()
    {
        return colLast;
    }
    
    public List<Oper> getOpers()
    {
        return opers;
    }
    
    public int getRow()
    {
        return row;
    }
}
