/*
 * Text child of an element, always named "#text". It holds the string that appendXMLString writes
 * between the tags.
 */
package com.tf.show.doc.anim;

public class DocTextNode extends DocNode
{
    private String value;

    public DocTextNode(String value)
    {
        super("#text");
        this.value = value;
    }

    /**
     * Copied directly with the same string, and the custom object goes through cloneObject.
     */
    public Object clone()
    {
        DocTextNode clone = new DocTextNode(value);
        clone.setCustomObject(cloneObject(custom));

        return clone;
    }

    public boolean equals(Object obj)
    {
        boolean b = false;

        if (obj instanceof DocTextNode)
        {
            DocTextNode textNode = (DocTextNode)obj;

            b = super.equals(textNode);
            b &= value.equals(textNode.value);
        }

        return b;
    }

    public String getValue()
    {
        return value;
    }

    public String toString()
    {
        return value;
    }
}
