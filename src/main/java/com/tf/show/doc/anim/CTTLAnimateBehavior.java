/*
 * Animate behavior node: a ShowTimeNode carrying by, from and to values as plain strings and a
 * calculation mode and value type as attributes, plus two children, the common behavior data under
 * "cBhvr" and a time-animate value list under "tavLst". The three value strings are stored as
 * given, with no parsing or check here.
 */
package com.tf.show.doc.anim;

public class CTTLAnimateBehavior extends ShowTimeNode
{
    public CTTLAnimateBehavior(String name)
    {
        super(name);
    }

    public String getBy()
    {
        return (String)getAttributeValue("by");
    }

    public void setBy(String by)
    {
        setAttributeValue("by", by);
    }

    public String getFrom()
    {
        return (String)getAttributeValue("from");
    }

    public void setFrom(String from)
    {
        setAttributeValue("from", from);
    }

    public String getTo()
    {
        return (String)getAttributeValue("to");
    }

    public void setTo(String to)
    {
        setAttributeValue("to", to);
    }

    public STTLAnimateBehaviorCalcMode getCalculationMode()
    {
        // Note the all-lowercase key "calcmode"; a lookup by "calcMode" would miss it.
        return (STTLAnimateBehaviorCalcMode)getAttributeValue("calcmode");
    }

    public void setCalculationMode(STTLAnimateBehaviorCalcMode calculationMode)
    {
        setAttributeValue("calcmode", calculationMode);
    }

    public STTLAnimateBehaviorValueType getValueType()
    {
        return (STTLAnimateBehaviorValueType)getAttributeValue("valueType");
    }

    public void setValueType(STTLAnimateBehaviorValueType valueType)
    {
        setAttributeValue("valueType", valueType);
    }

    public CTTLCommonBehaviorData getBehaviorData()
    {
        // Same "cBhvr" key and CTTLCommonBehaviorData type as the color, effect, motion, rotation,
        // scale and command behaviors use.
        return (CTTLCommonBehaviorData)getChildNode("cBhvr");
    }

    public void setBehaviorData(CTTLCommonBehaviorData behaviorData)
    {
        setChildNode("cBhvr", behaviorData);
    }

    public CTTLTimeAnimateValueList getTimeAnimateValueList()
    {
        return (CTTLTimeAnimateValueList)getChildNode("tavLst");
    }

    public void setTimeAnimateValueList(CTTLTimeAnimateValueList timeAnimateValueList)
    {
        setChildNode("tavLst", timeAnimateValueList);
    }
}
