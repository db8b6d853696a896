/*
 * Holds a table's floating-position settings as keyed integer values: distances from the
 * surrounding text, anchor choices and x/y positions. Every key defaults to null, so an unset
 * entry reads as absent rather than as zero. Each setter boxes its int argument and stores it
 * under the matching key.
 */
package com.tf.write.model.properties;

/**
 * Table Positioning Properties.
 * 
 */
public class TablePositioningProperties extends Properties {
   public static final Key LEFT_FROM_TEXT = new Key("leftFromText", null);
   public static final Key RIGHT_FROM_TEXT = new Key("rightFromText", null);
   public static final Key TOP_FROM_TEXT = new Key("topFromText", null);
   public static final Key BOTTOM_FROM_TEXT = new Key("bottomFromText", null);
   public static final Key VANCHOR_VALUE = new Key("vAnchorValue", null);
   public static final Key HANCHOR_VALUE = new Key("hAnchorValue", null);
   public static final Key TBLP_X_SPEC = new Key("tblpXSpec", null);
   public static final Key TBLP_X = new Key("tblpX", null);
   public static final Key TBLP_Y_SPEC = new Key("tblpYSpec", null);
   public static final Key TBLP_Y = new Key("tblpY", null);

   public TablePositioningProperties() {
   }

   public void setBottomFromText(int b) {
      put(BOTTOM_FROM_TEXT, new Integer(b));
   }

   public void setHAnchorValue(int hAnchorValue) {
      put(HANCHOR_VALUE, new Integer(hAnchorValue));
   }

   public void setLeftFromText(int left) {
      put(LEFT_FROM_TEXT, new Integer(left));
   }

   public void setRightFromText(int right) {
      put(RIGHT_FROM_TEXT, new Integer(right));
   }

   public void setTblpX(int x) {
      put(TBLP_X, new Integer(x));
   }

   /**
    * Stores a spec code kept separately from the numeric tblpX offset that setTblpX sets, and the
    * two keys are independent.
    */
   public void setTblpXSpec(int tblpX) {
      put(TBLP_X_SPEC, new Integer(tblpX));
   }

   public void setTblpY(int y) {
      put(TBLP_Y, new Integer(y));
   }

   public void setTblpYSpec(int tblpY) {
      put(TBLP_Y_SPEC, new Integer(tblpY));
   }

   public void setTopFromText(int top) {
      put(TOP_FROM_TEXT, new Integer(top));
   }

   public void setVAnchorValue(int vAnchorValue) {
      put(VANCHOR_VALUE, new Integer(vAnchorValue));
   }

   /**
    * Wraps the base class text in a bracketed tag for debugging output.
    */
   public String toString() {
      return "[tblPr : " + super.toString() + "]";
   }
}
