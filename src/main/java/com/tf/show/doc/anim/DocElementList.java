/*
 * Element whose children form a typed list. add appends through appendChildNode, get casts the
 * child at an index without a check, and size counts the children.
 */
package com.tf.show.doc.anim;

public abstract class DocElementList<T extends DocElement> extends DocElement
{
    public DocElementList(String name)
    {
        super(name);
    }

    public void add(T node)
    {
        super.appendChildNode(node);
    }

    @SuppressWarnings("unchecked")
    public T get(int nodeIndex)
    {
        return (T)getChildNode(nodeIndex);
    }

    public int size()
    {
        return countChildNodes();
    }
}
