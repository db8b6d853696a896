/*
 * Names the shape an animation targets by its id, a Long under the "spid" attribute.
 */
package com.tf.show.doc.anim;

public class CTTLShapeTargetElement extends DocElement
{
    public CTTLShapeTargetElement(String name)
    {
        super(name);
    }

    public Long getShapeID()
    {
        return (Long)getAttributeValue("spid");
    }

    public void setShapeID(Long shapeID)
    {
        setAttributeValue("spid", shapeID);
    }
}
