package com.tf.show.doc.anim;

public class CTTLTriggerTimeNodeID extends DocElement
{
    public CTTLTriggerTimeNodeID(String name)
    {
        super(name);
    }

    /**
     * The timed node ID
     */
    public Long getValue()
    {
        // Null when no val attribute has been set; a stored non-Long value makes the cast throw.
        return (Long)getAttributeValue("val");
    }

    /**
     * The timed node ID
     */
    public void setValue(Long val)
    {
        setAttributeValue("val", val);
    }
}
