/*
 * Build element for a paragraph, identified by a shape id ("spid") and a group id ("grpId"), both
 * boxed Long attributes.
 */
package com.tf.show.doc.anim;

public class CTTLBuildParagraph extends DocElement
{
    public CTTLBuildParagraph(String name)
    {
        super(name);
    }

    /**
     * A null Long passes the cast and comes back as null.
     */
    public Long getShapeID()
    {
        return (Long)getAttributeValue("spid");
    }

    public void setShapeID(Long shapeID)
    {
        setAttributeValue("spid", shapeID);
    }

    public Long getGroupID()
    {
        return (Long)getAttributeValue("grpId");
    }

    public void setGroupID(Long groupID)
    {
        setAttributeValue("grpId", groupID);
    }
}
