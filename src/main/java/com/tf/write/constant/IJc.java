/*
 * Holds paragraph justification keywords; IParagraphValue and ITableValue both extend this, so
 * JC_NAME is reachable through either.
 */
package com.tf.write.constant;

public interface IJc{
  /** 
   * for line_breaking_properties, text_align
   */
  public static final String[] JC_NAME  = { "left", "center", "right", "both", "medium-kashida", "distribute", "list-tab", "high-kashida", "low-kashida", "thai-distribute", };
}
