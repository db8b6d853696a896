/*
 * An audio media time node: one narration flag as the "isNarration" attribute, and its media
 * settings in a CTTLCommonMediaNodeData child.
 */
package com.tf.show.doc.anim;

public class CTTLMediaNodeAudio extends ShowTimeNode
{
    public CTTLMediaNodeAudio(String name)
    {
        super(name);
    }

    public Boolean getIsNarration()
    {
        return (Boolean)getAttributeValue("isNarration");
    }

    public void setIsNarration(Boolean isNarration)
    {
        setAttributeValue("isNarration", isNarration);
    }

    /**
     * ShowTimeNode.getTimeNodeData looks inside this "cMediaNode" child for the "cTn" data, so the
     * node's timing is reached through it.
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
