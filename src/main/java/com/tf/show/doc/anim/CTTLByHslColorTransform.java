/*
 * HSL offset element: hue is a plain Integer, while saturation and lightness are AnimPercentage
 * values in thousandths of a percent.
 */
package com.tf.show.doc.anim;

public class CTTLByHslColorTransform extends DocElement
{
    public CTTLByHslColorTransform(String name)
    {
        super(name);
    }

    public Integer getHue()
    {
        return (Integer)getAttributeValue("h");
    }

    public void setHue(Integer hue)
    {
        setAttributeValue("h", hue);
    }

    /**
     * For example, a saturation of 25% is AnimPercentage.valueOf(25000) or valueOf(0.25f), which
     * rounds 0.25 × 100000 to 25000.
     */
    public AnimPercentage getSaturation()
    {
        return (AnimPercentage)getAttributeValue("s");
    }

    public void setSaturation(AnimPercentage saturation)
    {
        setAttributeValue("s", saturation);
    }

    public AnimPercentage getLightness()
    {
        return (AnimPercentage)getAttributeValue("l");
    }

    public void setLightness(AnimPercentage lightness)
    {
        setAttributeValue("l", lightness);
    }
}
