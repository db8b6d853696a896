/*
 * Color "by" transform element with two child slots, an RGB transform under "rgb" and an HSL
 * transform under "hsl"; both may be set at once, as neither setter clears the other.
 */
package com.tf.show.doc.anim;

public class CTTLByAnimateColorTransform extends DocElement
{
    public CTTLByAnimateColorTransform(String name)
    {
        super(name);
    }

    public CTTLByRgbColorTransform getRGB()
    {
        return (CTTLByRgbColorTransform)getChildNode("rgb");
    }

    public void setRGB(CTTLByRgbColorTransform rGB)
    {
        setChildNode("rgb", rGB);
    }

    public CTTLByHslColorTransform getHSL()
    {
        return (CTTLByHslColorTransform)getChildNode("hsl");
    }

    public void setHSL(CTTLByHslColorTransform hSL)
    {
        setChildNode("hsl", hSL);
    }
}
