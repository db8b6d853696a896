package com.tf.show.doc.anim;

/**
 * A node of a time node list: a parallel or sequence container, a behavior, a command or a media
 * node. Each has its common time node data (cTn), held directly by containers, under cBhvr by
 * behaviors and commands, and under cMediaNode by media nodes.
 */
public class ShowTimeNode extends DocElement
{
    public ShowTimeNode(String name)
    {
        super(name);
    }

    /**
     * Returns the common time node data of this node, wherever this kind of node holds it.
     */
    public CTTLCommonTimeNodeData getTimeNodeData()
    {
        DocElement holder = getChildNode("cTn");
        if (holder instanceof CTTLCommonTimeNodeData)
            return (CTTLCommonTimeNodeData) holder;
        for (String name : new String[] { "cBhvr", "cMediaNode" })
        {
            holder = getChildNode(name);
            if (holder != null)
            {
                DocElement data = holder.getChildNode("cTn");
                if (data instanceof CTTLCommonTimeNodeData)
                    return (CTTLCommonTimeNodeData) data;
            }
        }
        return null;
    }

    /**
     * Sets the common time node data of a container node.
     */
    public void setTimeNodeData(CTTLCommonTimeNodeData timeNodeData)
    {
        setChildNode("cTn", timeNodeData);
    }
}
