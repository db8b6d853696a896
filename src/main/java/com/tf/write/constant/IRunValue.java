/*
 * Holds the run vertical-position keyword table, where index 0 means normal baseline.
 */
package com.tf.write.constant;

public interface IRunValue
{
    /** 
     * for paragraph_properties, style:vertical-align="sub"
     */
    public static final String[] VERTALIGN_NAME = { "baseline", "superscript", "subscript" };
}
