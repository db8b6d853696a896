/*
 * Color animation node: attributes give the color space ("clrSpc") and direction ("dir"), while
 * by, from and to are child elements rather than attributes. The by value is a color transform;
 * from and to are custom elements wrapping MSOColor.
 */
package com.tf.show.doc.anim;

import com.tf.drawing.MSOColor;

public class CTTLAnimateColorBehavior extends ShowTimeNode
{
    public CTTLAnimateColorBehavior(String name)
    {
        super(name);
    }

    public STTLAnimateColorSpace getColorSpace()
    {
        return (STTLAnimateColorSpace)getAttributeValue("clrSpc");
    }

    public void setColorSpace(STTLAnimateColorSpace colorSpace)
    {
        setAttributeValue("clrSpc", colorSpace);
    }

    public STTLAnimateColorDirection getDirection()
    {
        return (STTLAnimateColorDirection)getAttributeValue("dir");
    }

    public void setDirection(STTLAnimateColorDirection direction)
    {
        setAttributeValue("dir", direction);
    }

    public CTTLCommonBehaviorData getBehaviorData()
    {
        return (CTTLCommonBehaviorData)getChildNode("cBhvr");
    }

    public void setBehaviorData(CTTLCommonBehaviorData behaviorData)
    {
        setChildNode("cBhvr", behaviorData);
    }

    /**
     * Here "by" is a child node, whereas CTTLAnimateBehavior keeps "by" as a string attribute, so
     * this value is read with getChildNode, not getAttributeValue.
     */
    public CTTLByAnimateColorTransform getBy()
    {
        return (CTTLByAnimateColorTransform)getChildNode("by");
    }

    public void setBy(CTTLByAnimateColorTransform by)
    {
        setChildNode("by", by);
    }

    /**
     * Unchecked generic cast; the element's type argument is not verified at this point.
     */
    @SuppressWarnings("unchecked")
    public CustomElement<MSOColor> getFrom()
    {
        return (CustomElement<MSOColor>)getChildNode("from");
    }

    public void setFrom(CustomElement<MSOColor> from)
    {
        setChildNode("from", from);
    }

    @SuppressWarnings("unchecked")
    public CustomElement<MSOColor> getTo()
    {
        return (CustomElement<MSOColor>)getChildNode("to");
    }

    public void setTo(CustomElement<MSOColor> to)
    {
        setChildNode("to", to);
    }
}
