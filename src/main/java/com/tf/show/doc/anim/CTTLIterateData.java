/*
 * Describes how an effect iterates: the iterate type and the backwards flag are attributes, and
 * the step interval is a nested child, an absolute time under "tmAbs" or a percentage under
 * "tmPct".
 */
package com.tf.show.doc.anim;

public class CTTLIterateData extends DocElement
{
    public CTTLIterateData(String name)
    {
        super(name);
    }

    /**
     * The type is held as the STIterateType constant itself under "type".
     */
    public STIterateType getIterateType()
    {
        return (STIterateType)getAttributeValue("type");
    }

    public void setIterateType(STIterateType iterateType)
    {
        setAttributeValue("type", iterateType);
    }

    public Boolean getBackwards()
    {
        return (Boolean)getAttributeValue("backwards");
    }

    public void setBackwards(Boolean backwards)
    {
        setAttributeValue("backwards", backwards);
    }

    /**
     * The absolute and percentage intervals are distinct child classes, each with its own getter
     * and setter.
     */
    public CTTLIterateIntervalTime getTimeAbsolute()
    {
        return (CTTLIterateIntervalTime)getChildNode("tmAbs");
    }

    public void setTimeAbsolute(CTTLIterateIntervalTime timeAbsolute)
    {
        setChildNode("tmAbs", timeAbsolute);
    }

    public CTTLIterateIntervalPercentage getTimePercentage()
    {
        return (CTTLIterateIntervalPercentage)getChildNode("tmPct");
    }

    public void setTimePercentage(CTTLIterateIntervalPercentage timePercentage)
    {
        setChildNode("tmPct", timePercentage);
    }
}
