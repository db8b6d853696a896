/*
 * Holds line-spacing rule names, ordered unlike IHeightRule, where "exact" is 0.
 */
package com.tf.write.constant;

public class IParaLineSpacingValue
{
    /** 
     * for paragraph_properties, style:line-spacing="150%"
     */
    public static final String[] LINE_RULE_NAMES ={"auto", "at-least", "exact" };
  
}
