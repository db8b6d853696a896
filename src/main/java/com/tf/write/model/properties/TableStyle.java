/*
 * Describes a table style: integer references into the PropertiesPool for its run, paragraph,
 * table, row and cell property sets, each -1 when absent, plus an optional TableStyleOverrides
 * object that holds per-position overrides. TableCellPropertiesResolver and
 * TablePropertiesResolver follow these references only after checking they are not -1.
 */
package com.tf.write.model.properties;

import com.tf.write.model.struct.TableStyleOverrides;

/**
 * Table Style.
 * 
 * 
 */
public class TableStyle extends Style implements CharacterSupportedStyle,
      ParagraphSupportedStyle, TableSupportedStyle {
   /**
    * Each reference key defaults to -1, which the resolvers treat as no property set, and they
    * skip the pool lookup.
    */
   public static final Key RUN_PROPERTIES = new Key("rPr", Integer
         .valueOf(-1));
   public static final Key PARAGRAPH_PROPERTIES = new Key("pPr", Integer
         .valueOf(-1));
   public static final Key TABLE_PROPERTIES = new Key("tblPr", Integer
         .valueOf(-1));
   public static final Key TABLE_ROW_PROPERTIES = new Key("trPr", Integer
         .valueOf(-1));
   public static final Key TABLE_CELL_PROPERTIES = new Key("tcPr", Integer
         .valueOf(-1));
   /**
    * Null when the style has no overrides; TableCellPropertiesResolver checks for that before
    * using it.
    */
   public static final Key TABLE_STYLE_OVERRIDES = new Key("tblStylePrs", null);

   public int getParagraphProperties(boolean inherit) {
      return ((Integer) get(PARAGRAPH_PROPERTIES, inherit)).intValue();
   }

   public int getRunProperties(boolean inherit) {
      return ((Integer) get(RUN_PROPERTIES, inherit)).intValue();
   }

   public int getTableCellProperties(boolean inherit) {
      return ((Integer) get(TABLE_CELL_PROPERTIES, inherit)).intValue();
   }

   public int getTableProperties(boolean inherit) {
      return ((Integer) get(TABLE_PROPERTIES, inherit)).intValue();
   }

   public TableStyleOverrides getTableStyleOverrides(boolean inherit) {
      return (TableStyleOverrides) get(TABLE_STYLE_OVERRIDES, inherit);
   }

   /**
    * Returns the fixed type code 2 for every table style.
    */
   public int getType() {
      return 2;
   }

   public void setParagraphProperties(int paragraphRef) {
      put(PARAGRAPH_PROPERTIES, Integer.valueOf(paragraphRef));
   }

   public void setRunProperties(int runRef) {
      put(RUN_PROPERTIES, Integer.valueOf(runRef));
   }

   public void setTableCellProperties(int cellRef) {
      put(TABLE_CELL_PROPERTIES, Integer.valueOf(cellRef));
   }

   public void setTableProperties(int tableRef) {
      put(TABLE_PROPERTIES, Integer.valueOf(tableRef));
   }

   public void setTableRowProperties(int rowRef) {
      put(TABLE_ROW_PROPERTIES, Integer.valueOf(rowRef));
   }

   public void setTableStyleOverrides(TableStyleOverrides tsos) {
      put(TABLE_STYLE_OVERRIDES, tsos);
   }
}
