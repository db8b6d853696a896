/*
 * Motion behavior node: origin, path string and path edit mode are attributes, while by, from and
 * to are CTTLPoint children next to the common behavior data.
 */
package com.tf.show.doc.anim;

public class CTTLAnimateMotionBehavior extends ShowTimeNode
{
    public CTTLAnimateMotionBehavior(String name)
    {
        super(name);
    }

    public STTLAnimateMotionBehaviorOrigin getOrigin()
    {
        return (STTLAnimateMotionBehaviorOrigin)getAttributeValue("origin");
    }

    public void setOrigin(STTLAnimateMotionBehaviorOrigin origin)
    {
        setAttributeValue("origin", origin);
    }

    /**
     * The path is kept as one raw string; no parsing or validation of its contents happens in this
     * class.
     */
    public String getPath()
    {
        return (String)getAttributeValue("path");
    }

    public void setPath(String path)
    {
        setAttributeValue("path", path);
    }

    public STTLAnimateMotionPathEditMode getPathEditMode()
    {
        return (STTLAnimateMotionPathEditMode)getAttributeValue("pathEditMode");
    }

    public void setPathEditMode(STTLAnimateMotionPathEditMode pathEditMode)
    {
        setAttributeValue("pathEditMode", pathEditMode);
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
     * The same three child keys, "by", "from" and "to", also hold CTTLPoint values in
     * CTTLAnimateScaleBehavior.
     */
    public CTTLPoint getBy()
    {
        return (CTTLPoint)getChildNode("by");
    }

    public void setBy(CTTLPoint by)
    {
        setChildNode("by", by);
    }

    /**
     * Each point slot is independent; setting from does not change by or to, so a caller sets only
     * the ones it needs.
     */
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
