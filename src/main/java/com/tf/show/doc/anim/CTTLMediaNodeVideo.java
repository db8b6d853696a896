/*
 * A video media time node: a full-screen flag as the "fullScrn" attribute, and its media settings
 * in a CTTLCommonMediaNodeData child.
 */
package com.tf.show.doc.anim;

public class CTTLMediaNodeVideo extends ShowTimeNode
{
    public CTTLMediaNodeVideo(String name)
    {
        super(name);
    }

    public Boolean getFullScreen()
    {
        return (Boolean)getAttributeValue("fullScrn");
    }

    public void setFullScreen(Boolean fullScreen)
    {
        setAttributeValue("fullScrn", fullScreen);
    }

    /**
     * ShowTimeNode.getTimeNodeData finds this node's timing as the "cTn" child of this
     * "cMediaNode" element.
     */
    public CTTLCommonMediaNodeData getMediaNodeData()
    {
        return (CTTLCommonMediaNodeData)getChildNode("cMediaNode");
    }

    public void setMediaNodeData(CTTLCommonMediaNodeData mediaNodeData)
    {
        setChildNode("cMediaNode", mediaNodeData);
    }
}
