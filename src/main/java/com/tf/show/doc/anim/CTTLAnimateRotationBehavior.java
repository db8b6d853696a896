/*
 * Rotation behavior node: by, from and to are Integer attributes here, not child elements, plus
 * the common behavior data child.
 */
package com.tf.show.doc.anim;

public class CTTLAnimateRotationBehavior extends ShowTimeNode
{
    public CTTLAnimateRotationBehavior(String name)
    {
        super(name);
    }

    /**
     * Boxed Integer, so null and zero are distinct values; a Long stored under "by" would fail
     * this cast.
     */
    public Integer getBy()
    {
        return (Integer)getAttributeValue("by");
    }

    public void setBy(Integer by)
    {
        setAttributeValue("by", by);
    }

    public Integer getFrom()
    {
        return (Integer)getAttributeValue("from");
    }

    public void setFrom(Integer from)
    {
        setAttributeValue("from", from);
    }

    /**
     * The stored number is returned exactly as set, with no unit conversion.
     */
    public Integer getTo()
    {
        return (Integer)getAttributeValue("to");
    }

    public void setTo(Integer to)
    {
        setAttributeValue("to", to);
    }

    public CTTLCommonBehaviorData getBehaviorData()
    {
        return (CTTLCommonBehaviorData)getChildNode("cBhvr");
    }

    public void setBehaviorData(CTTLCommonBehaviorData behaviorData)
    {
        setChildNode("cBhvr", behaviorData);
    }
}
