/*
 * Adds vertical text-alignment keywords and inherits JC_NAME from IJc for paragraph justification.
 */
package com.tf.write.constant;

public interface IParagraphValue extends IJc
{
    /**
     * for [line_breaking_properties] text_script_type / text_autospace
     */
    public static final String[] TEXT_ALIGNMENT_NAME = { "top", "center", "baseline", "bottom", "auto" };
}
