/*
 * Names what a time condition targets: a slide, a sound, a shape or ink, each a separate child
 * under its own key.
 */
package com.tf.show.doc.anim;

public class CTTLTimeTargetElement extends DocElement
{
    public CTTLTimeTargetElement(String name)
    {
        super(name);
    }

    /**
     * The slide target is typed CTEmpty and is read back with a cast to that class.
     */
    public CTEmpty getSlideTarget()
    {
        return (CTEmpty)getChildNode("sldTgt");
    }

    public void setSlideTarget(CTEmpty slideTarget)
    {
        setChildNode("sldTgt", slideTarget);
    }

    public CTEmbeddedWAVAudioFile getSoundTarget()
    {
        return (CTEmbeddedWAVAudioFile)getChildNode("sndTgt");
    }

    public void setSoundTarget(CTEmbeddedWAVAudioFile soundTarget)
    {
        setChildNode("sndTgt", soundTarget);
    }

    public CTTLShapeTargetElement getShapeTarget()
    {
        return (CTTLShapeTargetElement)getChildNode("spTgt");
    }

    public void setShapeTarget(CTTLShapeTargetElement shapeTarget)
    {
        setChildNode("spTgt", shapeTarget);
    }

    /**
     * The ink target has no class of its own: it is a plain DocElement, so any element may be
     * stored and no cast is made on read.
     */
    public DocElement getInkTarget()
    {
        return getChildNode("inkTgt");
    }

    public void setInkTarget(DocElement inkTarget)
    {
        setChildNode("inkTgt", inkTarget);
    }
}
