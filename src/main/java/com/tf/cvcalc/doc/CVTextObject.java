/*
 * Holds a text box's string, its formatting runs, rotation, two alignment values and a lock flag,
 * and implements IClientTextbox. clone fills the copy from Object.clone through the setters.
 * equals compares every field and walks the runs element by element. getGrbit packs the two
 * alignments and the lock flag into one short.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.AlignmentValues;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.filter.FormatManager;
import com.tf.drawing.IClientTextbox;

public class CVTextObject implements AlignmentValues, Cloneable, IClientTextbox
{
    /**
     * Starts as the empty string rather than null, so an object made with the no-argument
     * constructor has non-null text.
     */
    private String m_strText = "";

    private short m_sRotation = 0;

    /**
     * Raw horizontal alignment value; getGrbit never uses it directly but passes it through
     * FormatManager.getAlcH first.
     */
    private int m_nAlcH = 8388608;

    private int m_nAlcV = 0;

    /**
     * Defaults to true, so a new object sets bit 0x0200 in getGrbit until setLock(false) is
     * called.
     */
    private boolean m_bLockText = true;

    /**
     * Stays null until runs are supplied; equals treats a null array as equal only to another null
     * array.
     */
    private Strun[] m_ayRuns = null;

    public CVTextObject()
    {
    }

    public CVTextObject(String strText, Strun[] ayRuns)
    {
        m_strText = strText;
        m_ayRuns = ayRuns;
    }

    public Object clone()
    {
        CVTextObject to = null;

        try
        {
            to = (CVTextObject)super.clone();
            to.setText(new String(m_strText));
            // setStruns stores the reference, so the clone and this object share one Strun array.
            to.setStruns(m_ayRuns);
            to.setRotation(m_sRotation);
            to.setAlcH(m_nAlcH);
            to.setAlcV(m_nAlcV);
            to.setLock(m_bLockText);
        }
        catch (CloneNotSupportedException e)
        {
            // If cloning fails, the stack trace is printed and the method returns null.
            e.printStackTrace();
        }

        return to;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof CVTextObject)
        {
            CVTextObject to = (CVTextObject)obj;
            boolean bText = (to.m_strText == null && m_strText == null)
                || (to.m_strText != null && to.m_strText.equals(m_strText));
            // This only checks that both arrays are null or have the same length; the loop below
            // then compares the runs pairwise.
            boolean bStruns = (to.m_ayRuns == null && m_ayRuns == null)
                || (to.m_ayRuns != null && m_ayRuns != null && to.m_ayRuns.length == m_ayRuns.length);

            // both run arrays may be null, in which case there is nothing to compare
            if (bText && bStruns && m_ayRuns != null)
            {
                Strun[] stA = to.m_ayRuns;
                Strun[] stB = m_ayRuns;

                for (int j = 0; j < stB.length; j++)
                {
                    if (!stA[j].equals(stB[j]))
                    {
                        bStruns = false;
                    }
                }
            }

            return bText && bStruns && (to.m_bLockText == m_bLockText) && (to.m_nAlcH == m_nAlcH)
                && (to.m_nAlcV == m_nAlcV) && (to.m_sRotation == m_sRotation);
        }
        return false;
    }

    public final int getAlcH()
    {
        return m_nAlcH;
    }

    public final int getAlcV()
    {
        return m_nAlcV;
    }

    public final short getGrbit()
    {
        short sGrbit = 0x0000;

        // The horizontal code starts at bit 1, the vertical code at bit 4 and the lock flag is bit
        // 9. For example, codes 2 and 1 with the lock set give (2<<1)|(1<<4)|0x200 = 4|16|512 =
        // 532 (0x0214).
        sGrbit |= FormatManager.getAlcH(m_nAlcH) << 1;
        sGrbit |= FormatManager.getAlcV(m_nAlcV) << 4;

        if (m_bLockText)
        {
            sGrbit |= 0x0200;
        }

        return sGrbit;
    }

    public final short getRotation()
    {
        return m_sRotation;
    }

    public final Strun[] getStruns()
    {
        return m_ayRuns;
    }

    public final String getText()
    {
        return m_strText;
    }

    public final void setAlcH(int nAlcH)
    {
        m_nAlcH = nAlcH;
    }

    public final void setAlcV(int nAlcV)
    {
        m_nAlcV = nAlcV;
    }

    public final void setLock(boolean bLock)
    {

        m_bLockText = bLock;
    }

    public final void setRotation(short sRotation)
    {
        m_sRotation = sRotation;
    }

    public final void setStruns(Strun[] struns)
    {
        m_ayRuns = struns;
    }

    public final void setText(String strText)
    {
        m_strText = strText;
    }
}
