/*
 * Holds the formatting of one table cell as keyed values. Each static Key pairs a name with the
 * value that resolvers fall back to when nothing sets it. The typed getters cast or unbox what the
 * base class returns, and the setters box primitives before storing them.
 * TableCellPropertiesResolver reads these entries first, before it looks at the enclosing table
 * and its style.
 */
package com.tf.write.model.properties;

import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.Shade;
import com.tf.write.model.struct.TableCellBorder;
import com.tf.write.model.struct.TableWidth;

/**
 * Cell Properties.
 * 
 */
public class TableCellProperties extends Properties {
   /**
    * Three-state merge marker used by both the vertical and the horizontal merge keys; None is the
    * default of both, so an unmerged cell needs no entry.
    */
   public static enum Vmerge {
      None, Continue, Restart
   }

   /**
    * Defaults to 1, so a cell with no gridSpan entry spans a single grid column.
    */
   public static final Key GRID_SPAN = new Key("gridSpan", Integer.valueOf(1));
   public static final Key VMERGE = new Key("vmerge", TableCellProperties.Vmerge.None);
   public static final Key SHADE = new Key("shd", null);
   public static final Key MARGINS = new Key("tcMar", null);
   public static final Key VALIGN = new Key("vAlign", Integer.valueOf(3));
   /**
    * Horizontal merge reuses the Vmerge enum rather than a type of its own.
    */
   public static final Key HMERGE = new Key("hmerge", TableCellProperties.Vmerge.None);
   public static final Key CNF_STYLE = new Key("cnfStyle", null);
   /**
    * The default is a single TableWidth built when the class loads, and resolvers hand back
    * key.defaultValue itself, so changing that object changes the fallback width for every cell.
    */
   public static final Key TCW = new Key("tcW", new TableWidth());
   public static final Key TC_BORDERS = new Key("tcBorders", null);
   public static final Key NO_WRAP = new Key("noWrap", null);
   public static final Key TEXT_FLOW = new Key("textFlow", null);
   public static final Key TC_FIT_TEXT = new Key("tcFitText", null);
   public static final Key GRID_COL = new Key("gridCol", null);
   public static final Key ANNOTATION_PROP = new Key("annotation-prop", null, false);

   /**
    * Casts and unboxes, so the stored entry must be an Integer; setGridSpan always stores one.
    */
   public int getGridSpan(boolean inherit) {
      return ((Integer) get(GRID_SPAN, inherit)).intValue();
   }

   public TableCellProperties.Vmerge getVmerge(boolean inherit) {
      return (TableCellProperties.Vmerge) get(VMERGE, inherit);
   }

   public void setBorder(TableCellBorder b) {
      put(TC_BORDERS, b);
   }

   public void setCnfStyle(String cnfStyle) {
      put(CNF_STYLE, cnfStyle);
   }

   public void setGridCol(int id) {
      put(GRID_COL, new Integer(id));
   }

   public void setGridSpan(int col) {
      put(GRID_SPAN, new Integer(col));
   }

   public void setHmerge(TableCellProperties.Vmerge hmerge) {
      put(HMERGE, hmerge);
   }

   public void setMargins(Margins margins) {
      put(MARGINS, margins);
   }

   public void setNoWrap(boolean nowrap) {
      put(NO_WRAP, new Boolean(nowrap));
   }

   public void setShade(Shade shade) {
      put(SHADE, shade);
   }

   public void setTCFitText(boolean fitText) {
      put(TC_FIT_TEXT, new Boolean(fitText));
   }

   public void setTcW(TableWidth tableWidth) {
      put(TCW, tableWidth);
   }

   public void setValign(int val) {
      put(VALIGN, new Integer(val));
   }

   public void setVmerge(TableCellProperties.Vmerge vmerge) {
      put(VMERGE, vmerge);
   }

   public String toString() {
      return "[tcPr : " + super.toString() + "]";
   }
}
