/*
 * Holds tab-stop alignment and leader keywords; "left" and "none" are each table's index 0, and
 * "clear" is the last alignment, at 6.
 */
package com.tf.write.constant;

public interface ITabValue{
  /** 
   * tab_stop_properties
   */
  public static final String[] ALIGN_STR      = {"left", "center", "right", "decimal", "bar", "list", "clear"};

  /** 
   * tab_stop_properties_leader_style
   */
  public static final String[] LEAD_STR       = {"none", "dot", "hyphen", "underscore", "thickline", "equals", "middle-dot"};
}
