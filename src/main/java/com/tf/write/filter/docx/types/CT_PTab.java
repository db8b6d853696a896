package com.tf.write.filter.docx.types;

/*
  <complexType name="CT_PTab">
    <attribute name="relativeTo" type="w:ST_PTabRelativeTo" use="required"/>
    <attribute name="alignment" type="w:ST_PTabAlignment" use="required"/>
    <attribute name="leader" type="w:ST_PTabLeader" use="required"/>
  </complexType>
 */

/**
 * This class corresponds to CT_PTab
 * 
 */
public class CT_PTab {
}
