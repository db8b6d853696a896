/*
 * Holds one external-reference entry: a supporting-book index plus a first and a last sheet index.
 * The value 65535 in a sheet slot is turned into -1, which hasDeletedSheet reports as a deleted
 * sheet.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CcObj;

public class CVXTI extends CcObj
{
    private int m_nIndexSupBook;

    private int m_nIndexTabFirst;

    private int m_nIndexTabLast;

    public CVXTI(int nSUP, int iItf, int iItl)
    {
        
        m_nIndexSupBook = nSUP;
        // A sheet index of 65535 is stored as -1. Any other value, including -1 itself, is kept as
        // given, so clone round-trips -1 unchanged.
        m_nIndexTabFirst = iItf != 65535 ? iItf : -1;
        m_nIndexTabLast = iItl != 65535 ? iItl : -1;
    }

    public final Object clone()
    {
        return new CVXTI(m_nIndexSupBook, m_nIndexTabFirst, m_nIndexTabLast);
    }

    public boolean equals(Object o)
    {
        CVXTI xti = (CVXTI)o;
        return xti.getIndexSupBook() == m_nIndexSupBook && xti.getIndexTabFirst() == m_nIndexTabFirst
            && xti.getIndexTabLast() == m_nIndexTabLast;
    }

    public final int getIndexSupBook()
    {
        return m_nIndexSupBook;
    }

    public final int getIndexTabFirst()
    {
        return m_nIndexTabFirst;
    }

    public final int getIndexTabLast()
    {
        return m_nIndexTabLast;
    }

    public boolean hasDeletedSheet()
    {
        // The short cast makes both -1 and 65535 count as deleted, because (short)65535 == -1. A
        // value set through the setters therefore matches too.
        return (short)m_nIndexTabFirst == -1 || (short)m_nIndexTabLast == -1;
    }

    public void setIndexTabFirst(int nIndexTabFirst)
    {
        m_nIndexTabFirst = nIndexTabFirst;
    }

    public void setIndexTabLast(int nIndexTabLast)
    {
        m_nIndexTabLast = nIndexTabLast;
    }

    public String toString()
    {
        return "[iSUPBOOK, itabFirst, itabLast ] >> [" + m_nIndexSupBook + ", " + m_nIndexTabFirst + ", " + m_nIndexTabLast + "]";
    }
}
