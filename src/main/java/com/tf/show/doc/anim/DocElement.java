/*
 * Mutable XML-like tree node. Each element has a name taken from DocNode, an ordered attribute
 * map, an ordered list of child elements, an optional text node and a link to its parent.
 * appendChildNode, removeChildNode and replaceChildNode change the child list and set or clear the
 * moved child's parent link. toXMLString walks the tree recursively, writing one indented start
 * and end tag per element. clone copies attributes, children and text into a new instance that
 * DocNode creates reflectively.
 */
package com.tf.show.doc.anim;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DocElement extends DocNode
{
    private final List<DocElement> children;
    private final DocAttributeMap attributes;
    /**
     * Null for a root or for a removed child; set by appendChildNode and replaceChildNode.
     */
    private DocElement parent;
    /**
     * Written out only when the element has no children.
     */
    private DocTextNode textContent;

    public DocElement(String name)
    {
        this(name, null);
    }

    /**
     * When a parent is given, this element becomes that parent's last child. super(name) rejects a
     * null name.
     */
    public DocElement(String name, DocElement parent)
    {
        super(name);

        if (parent != null)
        {
            parent.appendChildNode(this);
        }

        children = new ArrayList<DocElement>();
        attributes = new DocAttributeMap();
    }

    private void appendIndents(StringBuilder buff, int level)
    {
        // Two spaces per level, so level 3 gives six spaces.
        int spaceCnt = 2 * level;

        for (int i = 0; i < spaceCnt; i++)
        {
            buff.append(' ');
        }
    }

    private void appendXMLChildren(StringBuilder buff, int level)
    {
        for (DocElement child : children)
        {
            child.appendXMLString(buff, level);
        }
    }

    private DocElement setParentNode(DocElement parent)
        throws DocException
    {
        DocElement oldParent = this.parent;
        this.parent = parent;

        return oldParent;
    }

    /**
     * Only the parent link moves here: an earlier parent still keeps the child in its own list.
     */
    public DocElement appendChildNode(DocElement newChild)
        throws DocException
    {
        // A null child is wrapped in DocException rather than being added to the list.
        if (newChild == null)
        {
            throw new DocException(new IllegalArgumentException());
        }

        children.add(newChild);
        newChild.setParentNode(this);

        return newChild;
    }

    protected void appendXMLEndTag(StringBuilder buff, int level)
    {
        appendIndents(buff, level);
        buff.append("</").append(getName()).append('>');
    }

    protected void appendXMLStartTag(StringBuilder buff, int level)
    {
        appendIndents(buff, level);
        buff.append('<').append(getName());

        for (DocAttribute attr : attributes)
        {
            buff.append(' ').append(attr);
        }

        buff.append('>');
    }

    /**
     * Example: an element "a" with attribute val=1 and text "x" at level 0 writes a newline, then
     * <a val="1">x, then a newline and </a>. Children are written one level deeper, each starting
     * on its own line.
     */
    protected void appendXMLString(StringBuilder buff, int level)
    {
        buff.append('\n');
        appendXMLStartTag(buff, level);

        // When there are children, any text node is skipped, so text and children never appear
        // together in the output.
        if (!children.isEmpty())
        {
            // children
            appendXMLChildren(buff, level + 1);
        }
        else
        // text content
        if (textContent != null)
        {
            buff.append(textContent);
        }

        buff.append('\n');
        appendXMLEndTag(buff, level);
    }

    public Object clone()
    {
        // super.clone creates an empty instance through the public String constructor and copies
        // the custom object. Attributes and children are then deep-copied in order, and each
        // copied child gets the clone as its parent.
        DocElement clone = (DocElement)super.clone();

        for (DocAttribute attr : attributes)
        {
            clone.setAttributeNode((DocAttribute)attr.clone());
        }

        for (DocElement child : children)
        {
            clone.appendChildNode((DocElement)child.clone());
        }

        if (textContent != null)
        {
            clone.setTextNode((DocTextNode)textContent.clone());
        }

        return clone;
    }

    public int countChildNodes()
    {
        return children.size();
    }

    public boolean equals(Object obj)
    {
        boolean b = false;

        if (obj instanceof DocElement)
        {
            DocElement elem = (DocElement)obj;

            b = super.equals(elem);
            b &= attributes.equals(elem.attributes);
            b &= children.equals(elem.children);
            // The parent link is not compared, so equal subtrees under different parents are
            // equal.
            b &= (textContent == null ? elem.textContent == null : textContent.equals(elem.textContent));
        }

        return b;
    }

    public Object getAttributeValue(String name)
    {
        return attributes.getValue(name);
    }

    /**
     * Live attribute list, shared with the attribute map.
     */
    public List<DocAttribute> getAttributes()
    {
        return attributes.getAll();
    }

    /**
     * An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
     */
    public DocElement getChildNode(int nodeIndex)
    {
        return children.get(nodeIndex);
    }

    /**
     * Returns the first child with that name, or null when none matches.
     */
    public DocElement getChildNode(String name)
    {
        DocElement docelement = null;

        for (DocElement elem : children)
        {
            if (elem.getName().equals(name))
            {
                docelement = elem;
                break;
            }
        }

        return docelement;
    }

    /**
     * Live list; editing it directly skips the parent-link updates done by the methods here.
     */
    public List<DocElement> getChildNodes()
    {
        return children;
    }

    public List<DocElement> getChildNodes(String name)
    {
        List<DocElement> nodes = new ArrayList<DocElement>();

        for (DocElement node : children)
        {
            if (node.getName().equals(name))
            {
                nodes.add(node);
            }
        }

        return nodes;
    }

    /**
     * Throws IndexOutOfBoundsException when there are no children.
     */
    public DocElement getFirstChildNode()
    {
        return getChildNode(0);
    }

    public DocElement getParentNode()
    {
        return parent;
    }

    /**
     * Returns "" when no text node is set.
     */
    public String getTextContent()
    {
        return textContent != null ? textContent.getValue() : "";
    }

    public DocTextNode getTextNode()
    {
        return textContent;
    }

    /**
     * Removes the first child equal to the argument. A null or absent child leaves the list
     * unchanged, and the argument is still returned.
     */
    public DocElement removeChildNode(DocElement child)
        throws DocException
    {
        children.remove(child);

        if (child != null)
        {
            child.setParentNode(null);
        }

        return child;
    }

    public DocElement removeChildNode(String name)
        throws DocException
    {
        DocElement docelement = null;
        Iterator<DocElement> iterator = children.iterator();

        DocElement child;

        // Stops at the first child whose name matches, or sets child to null once the children run
        // out.
        do
        {
            if (!iterator.hasNext())
            {
                child = null;
                break;
            }

            child = iterator.next();
        }
        while (!child.getName().equals(name));

        docelement = child;

        if (docelement != null)
        {
            children.remove(docelement);
            docelement.setParentNode(null);
        }

        return docelement;
    }

    public DocElement replaceChildNode(int nodeIndex, DocElement newChild)
        throws DocException
    {
        // Range check wraps the out-of-bounds case in DocException before the list is touched.
        if (nodeIndex < 0 || nodeIndex >= children.size())
        {
            throw new DocException(new IndexOutOfBoundsException());
        }

        DocElement oldChild;
        oldChild = children.set(nodeIndex, newChild);

        if (oldChild != null)
        {
            oldChild.setParentNode(null);
        }

        // The replaced child loses its parent link and the new child gains this one; the new
        // child's old parent keeps it in its own list.
        newChild.setParentNode(this);

        return oldChild;
    }

    public DocElement replaceChildNode(String name, DocElement newChild)
        throws DocException
    {
        DocElement oldChild = getChildNode(name);
        // With no child of that name, oldChild is null and indexOf returns -1, so the new child is
        // appended and null is returned.
        int nodeIndex = children.indexOf(oldChild);

        if (nodeIndex >= 0 && nodeIndex < children.size())
        {
            return replaceChildNode(nodeIndex, newChild);
        }
        else
        {
            appendChildNode(newChild);
            return null;
        }
    }

    public DocAttribute setAttributeNode(DocAttribute attrNode)
        throws DocException
    {
        return attributes.setNode(attrNode);
    }

    /**
     * Returns the previous value of that attribute, or null when the attribute is new.
     */
    public Object setAttributeValue(String name, Object value)
        throws DocException
    {
        return attributes.setValue(name, value);
    }

    public DocElement setChildNode(String name, DocElement newNode)
        throws DocException
    {
        // A null node removes the first child with that name; otherwise that child is replaced, or
        // the node is appended when no child matches.
        return newNode != null ? replaceChildNode(name, newNode) : removeChildNode(name);
    }

    /**
     * Returns the previous text, or "" when there was none.
     */
    public String setTextContent(String textsample)
    {
        DocTextNode orgSample = setTextNode(new DocTextNode(textsample));
        return orgSample != null ? orgSample.getValue() : "";
    }

    public DocTextNode setTextNode(DocTextNode textNode)
    {
        DocTextNode oldTextNode = this.textContent;
        this.textContent = textNode;

        return oldTextNode;
    }

    public String toString()
    {
        return toXMLString();
    }

    public String toXMLString()
    {
        StringBuilder buff = new StringBuilder();
        // Starts at level 0, so the output begins with a newline before the root tag.
        appendXMLString(buff, 0);

        return buff.toString();
    }
}
