package com.tf.write.constant;

/**
 * Both ISectionValue and ITableValue inherit this, so any change reaches both.
 */
public interface IVerticalJc
{
    /** 
     * for section_properties, style:vertical-align="top"
     * for table_cell_properties, java.lang.String,style:vertical-align="top"
     */
    public static final String[] VERTICAL_JC_NAME = { "top", "center", "bottom", "both" };
}
