/*
 * Hyperlink element exposing eight attributes through typed get/set pairs, each bound to one fixed
 * key in the attribute store inherited from DocElement.
 */
package com.tf.show.doc.anim;

public class CTHyperlink extends DocElement
{
    public CTHyperlink(String name)
    {
        super(name);
    }

    public STRelationshipId getRelationshipID()
    {
        // Java names differ from the stored keys, e.g. relationshipID maps to "id" and invalid to
        // "invalidUrl", so look values up by key, not by method name.
        return (STRelationshipId)getAttributeValue("id");
    }

    public void setRelationshipID(STRelationshipId relationshipID)
    {
        setAttributeValue("id", relationshipID);
    }

    public Boolean getInvalid()
    {
        // Boxed Boolean, so null can be stored and read back as a value distinct from false.
        return (Boolean)getAttributeValue("invalidUrl");
    }

    public void setInvalid(Boolean invalid)
    {
        setAttributeValue("invalidUrl", invalid);
    }

    public String getAction()
    {
        return (String)getAttributeValue("action");
    }

    public void setAction(String action)
    {
        setAttributeValue("action", action);
    }

    public String getTargetFrame()
    {
        // The frame name is stored as the raw string with no check on its form.
        return (String)getAttributeValue("tgtFrame");
    }

    public void setTargetFrame(String targetFrame)
    {
        setAttributeValue("tgtFrame", targetFrame);
    }

    public String getTooltip()
    {
        return (String)getAttributeValue("tooltip");
    }

    public void setTooltip(String tooltip)
    {
        setAttributeValue("tooltip", tooltip);
    }

    public Boolean getHistory()
    {
        return (Boolean)getAttributeValue("history");
    }

    public void setHistory(Boolean history)
    {
        setAttributeValue("history", history);
    }

    public Boolean getHighlightClick()
    {
        return (Boolean)getAttributeValue("highlightClick");
    }

    public void setHighlightClick(Boolean highlightClick)
    {
        setAttributeValue("highlightClick", highlightClick);
    }

    public Boolean getEndSound()
    {
        // The sound flag maps to the shortened key "endSnd".
        return (Boolean)getAttributeValue("endSnd");
    }

    public void setEndSound(Boolean endSound)
    {
        setAttributeValue("endSnd", endSound);
    }
}
