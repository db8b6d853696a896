/*
 * Ordered collection of an element's attributes that behaves like a map keyed by attribute name.
 * setNode either replaces the attribute with the same name in place, so it keeps its position, or
 * appends a new one at the end. This keeps names unique as long as every write goes through it.
 * Lookups scan the list linearly for the first name match. clone copies each attribute, and
 * equality compares the two lists in order.
 */
package com.tf.show.doc.anim;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DocAttributeMap extends AbstractCollection<DocAttribute>
{
    private final List<DocAttribute> attributes = new ArrayList<DocAttribute>();

    private int indexOf(String name)
    {
        // Returns -1 when the name is absent. A full scan with no match leaves i equal to size,
        // which the check below resets to -1, and an empty map never enters the loop.
        int i = -1;

        if (!isEmpty())
        {
            for (i = 0; i < attributes.size(); i++)
            {
                DocAttribute attr = attributes.get(i);

                if (attr.getName().equals(name))
                {
                    break;
                }
            }
        }

        if (i >= attributes.size())
        {
            i = -1;
        }

        return i;
    }

    private boolean isValidIndex(int index)
    {
        return index >= 0 && index < attributes.size() && index != -1;
    }

    public Object clone()
    {
        DocAttributeMap clones = new DocAttributeMap();
        for (DocAttribute attr : attributes)
        {
            clones.attributes.add((DocAttribute)attr.clone());
        }
        return clones;
    }

    public boolean equals(Object obj)
    {
        boolean b = false;

        if (obj instanceof DocAttributeMap)
        {
            DocAttributeMap map = (DocAttributeMap)obj;
            // Order matters: two maps holding the same attributes in a different order are not
            // equal.
            b = attributes.equals(map.attributes);
        }

        return b;
    }

    /**
     * Returns the backing list itself, so changes made through it change this map.
     */
    List<DocAttribute> getAll()
    {
        return attributes;
    }

    DocAttribute getNode(String name)
    {
        DocAttribute docattribute = null;

        for (DocAttribute attr : attributes)
        {
            if (attr.getName().equals(name))
            {
                docattribute = attr;
                break;
            }
        }

        return docattribute;
    }

    Object getValue(String name)
    {
        DocAttribute attr = getNode(name);
        return attr != null ? attr.getValue() : null;
    }

    public Iterator<DocAttribute> iterator()
    {
        return attributes.iterator();
    }

    DocAttribute setNode(DocAttribute attr)
    {
        DocAttribute docattribute = null;

        int nodeIndex = indexOf(attr.getName());

        if (isValidIndex(nodeIndex))
        {
            docattribute = attributes.set(nodeIndex, attr);
        }
        else
        {
            attributes.add(attr);
        }

        return docattribute;
    }

    /**
     * Example: with val=3 stored, setValue("val", 5L) returns 3 and keeps val in its old position.
     * With val absent it appends val=5 and returns null. A null return also occurs when the old
     * value was null.
     */
    Object setValue(String name, Object value)
    {
        DocAttribute orgNode = setNode(new DocAttribute(name, value));
        return orgNode != null ? orgNode.getValue() : null;
    }

    public int size()
    {
        return attributes.size();
    }

    public String toString()
    {
        StringBuilder attrBuff = new StringBuilder();

        for (int i = 0; i < attributes.size(); i++)
        {
            DocAttribute attr = attributes.get(i);

            if (i > 0)
            {
                attrBuff.append(' ');
            }

            attrBuff.append(attr);
        }

        return attrBuff.toString();
    }
}
