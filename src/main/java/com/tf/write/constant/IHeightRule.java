package com.tf.write.constant;

/**
 * The order differs from ITableValue.HEIGHT_NAME, where at-least is index 0, not exact.
 */
public interface IHeightRule{
  /** 
   * for table_row_properties, height_rule (fo:min-height)
   */
  public static final String[] H_RULE_NAME =  {"exact" , "at-least" , "auto" };
}
