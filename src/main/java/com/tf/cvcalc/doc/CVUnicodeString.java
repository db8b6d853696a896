/*
 * Wraps a string with a short flag word and an optional array of formatting runs. equals and
 * compare treat it as a value: the text, the flag and each run must match. The clone reuses the
 * same text and run references.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.base.util.CcObj;

public class CVUnicodeString extends CcObj
{
    private String m_strText;

    private short m_sGrbit;

    private Strun[] m_ayRuns;

    public CVUnicodeString(String strText)
    {
        m_strText = strText;
    }

    /**
     * Chains through the two-argument constructor, which chains to the one-argument constructor,
     * and sets the flag last. Without a flag the value is 0.
     */
    public CVUnicodeString(String strText, short sGrbit, Strun[] ayRuns)
    {

        this(strText, ayRuns);

        m_sGrbit = sGrbit;
    }

    public CVUnicodeString(String strText, Strun[] ayRuns)
    {
        this(strText);
        m_ayRuns = ayRuns;
    }

    public final Object clone()
    {
        // The copy shares the Strun array reference with this object.
        return new CVUnicodeString(m_strText, m_sGrbit, m_ayRuns);
    }

    /**
     * Two non-null arrays of the same length match only when every pair of runs is equal by
     * Strun.equals. In every other case the result is true only when both arrays are null, so a
     * null array never matches an empty one.
     */
    public final boolean compare(Strun[] runA, Strun[] runB)
    {
        boolean eq = false;
        if ((runA != null && runB != null) && (runA.length == runB.length))
        {
            Strun[] stA = runA;
            Strun[] stB = runB;
            eq = true;
            for (int j = 0; j < stB.length; j++)
            {
                if (!stA[j].equals(stB[j]))
                {
                    eq = false;
                }
            }
        }
        else
        {
            eq = runA == null && runB == null;
        }
        return eq;
    }

    public boolean equals(Object obj)
    {
        CVUnicodeString xs = (CVUnicodeString)obj;
        boolean baseText = ((m_strText == null && xs.getText() == null) || (m_strText != null && m_strText
            .equals(xs.getText())))
            ? true
            : false;
        boolean grbit = m_sGrbit == xs.getGrbit() ? true : false;
        boolean strun = compare(m_ayRuns, xs.getStruns());
        return baseText && grbit && strun;
    }

    public final short getGrbit()
    {
        return m_sGrbit;
    }

    public final Strun[] getStruns()
    {
        return m_ayRuns;
    }

    public final String getText()
    {
        return m_strText;
    }

    public final void setText(String strText)
    {
        m_strText = strText;
    }

    /**
     * Produces text like "abc >> [0, 3]  [5, 1]  ", giving each run's start and font index as
     * ints. With no runs only "abc >> " is returned.
     */
    public String toString()
    {
        String str = m_strText + " >> ";
        if (m_ayRuns != null)
        {
            for (int i = 0; i < m_ayRuns.length; i++)
            {
                str += "[" + (int) m_ayRuns[i].getRunStart() + ", " + (int) m_ayRuns[i].getFontIndex()
                    + "]  ";
            }
        }
        return str;
    }
}
