/*
 * Holds table-wide formatting as keyed values that TablePropertiesResolver and
 * TableCellPropertiesResolver read, falling back to a table style and then to each key's default.
 * Several entries are integer references into the PropertiesPool rather than objects, notably the
 * style and the positioning properties, and they use -1 for none. Setters box their arguments, and
 * getStyle and getTblGrid cast what the base class returns.
 */
package com.tf.write.model.properties;

import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.Shade;
import com.tf.write.model.struct.TableBorder;
import com.tf.write.model.struct.TableWidth;
import com.tf.write.model.struct.TblGrid;

/**
 * Table Properties.
 * 
 */
public class TableProperties extends Properties {
   /**
    * Pool index of the table style, -1 when none is set. When the pool yields no style for the
    * index, TablePropertiesResolver.getStyle falls back to the pool's default table style or to an
    * empty one.
    */
   public static final Key STYLE = new Key("tblStyle", Integer.valueOf(-1));
   public static final Key GRID = new Key("tblGrid", null);
   public static final Key SHADE = new Key("shd", null);
   public static final Key MARGINS = new Key("tblCellMar", null);
   /**
    * Row and column band sizes default to 1. getRowBandSize and getColumnBandSize return that
    * value when neither the table nor its style sets the size.
    */
   public static final Key ROW_BAND = new Key("tblStyleRowBandSize", Integer.valueOf(1));
   public static final Key COL_BAND = new Key("tblStyleColBandSize", Integer.valueOf(1));
   public static final Key TBL_BORDERS = new Key("tblBorders", null);
   public static final Key OVERLAP = new Key("tblOverlap", Boolean.valueOf(false));
   public static final Key BIDI_VISUAL = new Key("tblBidiVisual", Boolean.valueOf(false));
   public static final Key TBLW = new Key("tblW", new TableWidth());
   public static final Key ALIGN = new Key("align", Integer.valueOf(0));
   /**
    * Cell spacing defaults to a zero-width TableWidth.
    */
   public static final Key TBL_CELL_CPACING = new Key("tblCellSpacing", new TableWidth(0));
   public static final Key INDENT = new Key("tblInd", null);
   public static final Key LOOK = new Key("tblLook", "000001E0");
   public static final Key LAYOUT = new Key("tblLayout", Boolean.valueOf(true));
   /**
    * Stores an int reference to the positioning properties, not the TablePositioningProperties
    * object, with -1 for none.
    */
   public static final Key TABLE_POSITIONING_PROP = new Key("tblpPr",
         Integer.valueOf(-1));
   public static final Key ANNOTATION_PROP = new Key("annotation-prop", null, false);

   /**
    * Unboxes, so the STYLE entry must be an Integer; setStyle always stores one.
    */
   public int getStyle(boolean inherit) {
      return ((Integer) get(STYLE, inherit)).intValue();
   }

   public TblGrid getTblGrid(boolean inherit) {
      return (TblGrid) get(GRID, inherit);
   }

   public void setAlign(int align) {
      put(ALIGN, new Integer(align));
   }

   public void setBidiVisual(boolean bidiVisual) {
      put(BIDI_VISUAL, new Boolean(bidiVisual));
   }

   public void setBorder(TableBorder b) {
      put(TBL_BORDERS, b);
   }

   public void setColumnBandSize(int colBandSize) {
      put(COL_BAND, new Integer(colBandSize));
   }

   public void setIndent(TableWidth tableIndent) {
      put(INDENT, tableIndent);
   }

   public void setLayout(int layout) {
      put(LAYOUT, new Integer(layout));
   }

   public void setLook(String look) {
      put(LOOK, look);
   }

   public void setMargins(Margins margins) {
      put(MARGINS, margins);
   }

   public void setOverlap(int val) {
      put(OVERLAP, new Integer(val));
   }

   public void setRowBandSize(int rowBand) {
      put(ROW_BAND, new Integer(rowBand));
   }

   public void setShade(Shade shade) {
      put(SHADE, shade);
   }

   public void setStyle(int style) {
      put(STYLE, Integer.valueOf(style));
   }

   public void setTablePositioningProperties(int tablePos) {
      put(TABLE_POSITIONING_PROP, new Integer(tablePos));
   }

   public void setTblCellSpacing(TableWidth tblCellSpacing) {
      put(TBL_CELL_CPACING, tblCellSpacing);
   }

   public void setTblGrid(TblGrid grid) {
      put(GRID, grid);
   }

   public void setTblW(TableWidth tblw) {
      put(TBLW, tblw);
   }

   public String toString() {
      return "[tblPr : " + super.toString() + "]";
   }
}
