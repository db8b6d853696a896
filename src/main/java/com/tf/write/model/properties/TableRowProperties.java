/*
 * Holds row-level table formatting as keyed values: grid columns skipped before and after the row,
 * height, split and header flags, spacing and conditional-style marks. TableRowPropertiesResolver
 * reads these directly from the row, with no style fallback. Setters box primitives, and
 * getGridBefore and getHeight cast what the base class returns.
 */
package com.tf.write.model.properties;

import com.tf.write.model.struct.RowHeight;
import com.tf.write.model.struct.TableWidth;

/**
 * Row Properties.
 * 
 */
public class TableRowProperties extends Properties {
   /**
    * Grid-before and grid-after both default to 0 skipped grid columns when unset.
    */
   public static final Key GRID_BEFORE = new Key("gridBefore", Integer.valueOf(0));
   public static final Key HEIGHT = new Key("trHeight", null);
   public static final Key GRID_AFTER = new Key("gridAfter", Integer.valueOf(0));
   public static final Key DIV_ID = new Key("divId", Integer.valueOf(0));
   public static final Key W_BEFORE = new Key("wBefore", null);
   public static final Key W_AFTER = new Key("wAfter", null);
   /**
    * Both of these flags default to false when unset.
    */
   public static final Key CANT_SPLIT = new Key("cantSplit", Boolean.valueOf(false));
   public static final Key TABLE_HEADER = new Key("tableHeader", Boolean.valueOf(false));
   public static final Key TABLE_PR_EX = new Key("tablePrEx", null);
   public static final Key CNF_STYLE = new Key("cnfStyle", null);
   public static final Key ALIGN = new Key("align", Integer.valueOf(0));
   public static final Key TBL_CELL_CPACING = new Key("tblCellSpacing", null);
   public static final Key ANNOTATION_PROP = new Key("annotation-prop", null, false);

   /**
    * Unboxes, so the GRID_BEFORE entry must be an Integer; the key's default of 0 covers a row
    * with no entry.
    */
   public int getGridBefore(boolean inherit) {
      return ((Integer) get(GRID_BEFORE, inherit)).intValue();
   }

   /**
    * HEIGHT has a null default, so this can return null when no height was set.
    */
   public RowHeight getHeight(boolean inherit) {
      return (RowHeight) get(HEIGHT, inherit);
   }

   public void setAlign(int align) {
      put(ALIGN, new Integer(align));
   }

   public void setCantSplit(boolean cantSplit) {
      put(CANT_SPLIT, new Boolean(cantSplit));
   }

   public void setCnfStyle(String cnfStyle) {
      put(CNF_STYLE, cnfStyle);
   }

   public void setDivId(int divId) {
      put(DIV_ID, new Integer(divId));
   }

   public void setGridAfter(int gridAfter) {
      put(GRID_AFTER, Integer.valueOf(gridAfter));
   }

   public void setGridBefore(int gridBefore) {
      put(GRID_BEFORE, new Integer(gridBefore));
   }

   public void setHeight(RowHeight height) {
      put(HEIGHT, height);
   }

   public void setTblCellSpacing(TableWidth tblCellSpacing) {
      put(TBL_CELL_CPACING, tblCellSpacing);
   }

   public void setTblHeader(boolean header) {
      put(TABLE_HEADER, new Boolean(header));
   }

   public void setWAfter(TableWidth wAfter) {
      put(W_AFTER, wAfter);
   }

   public void setWBefore(TableWidth wBefore) {
      put(W_BEFORE, wBefore);
   }

   public String toString() {
      return "[trPr : " + super.toString() + "]";
   }
}
