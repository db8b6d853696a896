/*
 * One point of an animation value list: a time under "tm", a formula string under "fmla", and the
 * value itself as a CTTLAnimVariant child under "val".
 */
package com.tf.show.doc.anim;

public class CTTLTimeAnimateValue extends DocElement
{
    public CTTLTimeAnimateValue(String name)
    {
        super(name);
    }

    /**
     * The time is an Integer here, not the AnimTime used for durations elsewhere in this package.
     */
    public Integer getTime()
    {
        return (Integer)getAttributeValue("tm");
    }

    public void setTime(Integer time)
    {
        setAttributeValue("tm", time);
    }

    public String getFormula()
    {
        return (String)getAttributeValue("fmla");
    }

    public void setFormula(String formula)
    {
        setAttributeValue("fmla", formula);
    }

    public CTTLAnimVariant getValue()
    {
        return (CTTLAnimVariant)getChildNode("val");
    }

    public void setValue(CTTLAnimVariant value)
    {
        setChildNode("val", value);
    }
}
