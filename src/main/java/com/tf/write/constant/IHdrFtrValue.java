/*
 * Holds header and footer type names, where position gives the type code.
 */
package com.tf.write.constant;

public interface IHdrFtrValue{
  /** 
   * for hdr_ftr_section_info, type
   */
  public static final String[] TYPE_NAME ={"odd", "even", "first"};
}
