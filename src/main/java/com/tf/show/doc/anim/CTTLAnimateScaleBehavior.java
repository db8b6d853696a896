/*
 * Scale behavior node with one Boolean attribute, "zoomContents", and four children: common
 * behavior data plus by, from and to points.
 */
package com.tf.show.doc.anim;

public class CTTLAnimateScaleBehavior extends ShowTimeNode
{
    public CTTLAnimateScaleBehavior(String name)
    {
        super(name);
    }

    /**
     * Getter and setter are singular but the key is plural, "zoomContents"; search by the key, not
     * the method name.
     */
    public Boolean getZoomContent()
    {
        return (Boolean)getAttributeValue("zoomContents");
    }

    public void setZoomContent(Boolean zoomContent)
    {
        setAttributeValue("zoomContents", zoomContent);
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
     * Each point is a separate CTTLPoint child, unlike rotation, which keeps its by/from/to as
     * Integer attributes.
     */
    public CTTLPoint getBy()
    {
        return (CTTLPoint)getChildNode("by");
    }

    public void setBy(CTTLPoint by)
    {
        setChildNode("by", by);
    }

    public CTTLPoint getFrom()
    {
        return (CTTLPoint)getChildNode("from");
    }

    public void setFrom(CTTLPoint from)
    {
        setChildNode("from", from);
    }

    public CTTLPoint getTo()
    {
        return (CTTLPoint)getChildNode("to");
    }

    public void setTo(CTTLPoint to)
    {
        setChildNode("to", to);
    }
}
