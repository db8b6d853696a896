package com.tf.show.doc.anim;

public class DocAttribute extends DocNode
{
    private Object value;

    public DocAttribute(String name, Object value)
    {
        super(name);

        this.value = value;
    }

    public Object clone()
    {
        // Built directly because there is no constructor that takes the name alone, which
        // newInstance needs. A Cloneable value is copied; any other value is shared by both.
        DocAttribute clone = new DocAttribute(name, DocNode.cloneObject(value));
        clone.setCustomObject(cloneObject(custom));

        return clone;
    }

    public boolean equals(Object obj)
    {
        boolean b = false;

        if (obj instanceof DocAttribute)
        {
            DocAttribute attr = (DocAttribute)obj;

            b = super.equals(attr);
            // Besides the name and custom object, the values must match; null matches only null.
            b &= (value == null ? attr.value == null : value.equals(attr.value));
        }

        return b;
    }

    public Object getValue()
    {
        return value;
    }

    public String toString()
    {
        return name + "=\"" + value + '"';
    }
}
