package com.tf.write.filter.docx.types;

/*
  <complexType name="CT_MarkupRange">
    <attribute name="id" type="w:ST_DecimalNumber" use="required"/>
  </complexType>
 */

/**
 * This class corresponds to CT_MarkupRange
 * 
 */
public class CT_MarkupRange extends CT_Markup {

}
