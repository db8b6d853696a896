/*
 * Media node data: volume, mute and show-when-stopped attributes, plus the common time node data
 * and the target element as children.
 */
package com.tf.show.doc.anim;

public class CTTLCommonMediaNodeData extends DocElement
{
    public CTTLCommonMediaNodeData(String name)
    {
        super(name);
    }

    /**
     * Volume is an AnimPercentage in thousandths of a percent, so 100% is 100000; half volume from
     * valueOf(0.5f) is round(0.5 × 100000) = 50000.
     */
    public AnimPercentage getVolume()
    {
        return (AnimPercentage)getAttributeValue("vol");
    }

    public void setVolume(AnimPercentage volume)
    {
        setAttributeValue("vol", volume);
    }

    public Boolean getMute()
    {
        return (Boolean)getAttributeValue("mute");
    }

    public void setMute(Boolean mute)
    {
        setAttributeValue("mute", mute);
    }

    public Boolean getShowWhenStopped()
    {
        return (Boolean)getAttributeValue("showWhenStopped");
    }

    public void setShowWhenStopped(Boolean showWhenStopped)
    {
        setAttributeValue("showWhenStopped", showWhenStopped);
    }

    public CTTLCommonTimeNodeData getTimeNodeData()
    {
        return (CTTLCommonTimeNodeData)getChildNode("cTn");
    }

    public void setTimeNodeData(CTTLCommonTimeNodeData timeNodeData)
    {
        setChildNode("cTn", timeNodeData);
    }

    /**
     * The target element uses the same "tgtEl" key and type as CTTLCommonBehaviorData.
     */
    public CTTLTimeTargetElement getTargetElement()
    {
        return (CTTLTimeTargetElement)getChildNode("tgtEl");
    }

    public void setTargetElement(CTTLTimeTargetElement targetElement)
    {
        setChildNode("tgtEl", targetElement);
    }
}
