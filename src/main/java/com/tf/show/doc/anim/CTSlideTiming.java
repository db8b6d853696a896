/*
 * Slide timing element with two child slots, the time node list under "tnLst" and the build list
 * under "bldLst".
 */
package com.tf.show.doc.anim;

public class CTSlideTiming extends DocElement
{
    public CTSlideTiming(String name)
    {
        super(name);
    }

    public CTTimeNodeList getTimeNodeList()
    {
        return (CTTimeNodeList)getChildNode("tnLst");
    }

    public void setTimeNodeList(CTTimeNodeList timeNodeList)
    {
        setChildNode("tnLst", timeNodeList);
    }

    public CTBuildList getBuildList()
    {
        // A child of another type under "bldLst" makes this cast throw.
        return (CTBuildList)getChildNode("bldLst");
    }

    public void setBuildList(CTBuildList buildList)
    {
        setChildNode("bldLst", buildList);
    }
}
