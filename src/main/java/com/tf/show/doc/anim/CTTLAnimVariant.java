/*
 * Variant value element with five child slots, one per value kind: Boolean, integer, float, string
 * and color, under "boolVal", "intVal", "fltVal", "strVal" and "clrVal". Each slot is read and
 * written on its own; no setter clears the other slots, so a caller wanting a single value must
 * leave the rest unset.
 */
package com.tf.show.doc.anim;

import com.tf.drawing.MSOColor;

public class CTTLAnimVariant extends DocElement
{
    public CTTLAnimVariant(String name)
    {
        super(name);
    }

    public CTTLAnimVariantBooleanVal getBooleanValue()
    {
        return (CTTLAnimVariantBooleanVal)getChildNode("boolVal");
    }

    public void setBooleanValue(CTTLAnimVariantBooleanVal booleanValue)
    {
        setChildNode("boolVal", booleanValue);
    }

    public CTTLAnimVariantIntegerVal getIntegerValue()
    {
        return (CTTLAnimVariantIntegerVal)getChildNode("intVal");
    }

    public void setIntegerValue(CTTLAnimVariantIntegerVal integerValue)
    {
        setChildNode("intVal", integerValue);
    }

    public CTTLAnimVariantFloatVal getFloatValue()
    {
        return (CTTLAnimVariantFloatVal)getChildNode("fltVal");
    }

    public void setFloatValue(CTTLAnimVariantFloatVal floatValue)
    {
        setChildNode("fltVal", floatValue);
    }

    public CTTLAnimVariantStringVal getStringValue()
    {
        return (CTTLAnimVariantStringVal)getChildNode("strVal");
    }

    public void setStringValue(CTTLAnimVariantStringVal stringValue)
    {
        setChildNode("strVal", stringValue);
    }

    /**
     * The generic cast is unchecked: a CustomElement with another type argument passes here and
     * only fails where its value is used as an MSOColor.
     */
    @SuppressWarnings("unchecked")
    public CustomElement<MSOColor> getColorValue()
    {
        return (CustomElement<MSOColor>)getChildNode("clrVal");
    }

    public void setColorValue(CustomElement<MSOColor> colorValue)
    {
        setChildNode("clrVal", colorValue);
    }
}
