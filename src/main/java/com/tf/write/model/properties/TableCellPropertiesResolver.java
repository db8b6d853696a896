/*
 * Works out the effective value of a cell property by walking outward from the cell. It checks the
 * cell's own entries, then the enclosing table's entries, then the table style's conditional
 * overrides, then the style's cell and table properties, and finally the key's default. The cell's
 * grandparent element is taken to be the table. Styles and property sets come from the shared
 * PropertiesPool by integer reference, where -1 means no reference. Grid span and vertical merge
 * skip this chain and read only the cell's own properties.
 */
package com.tf.write.model.properties;

import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story.Element;
import com.tf.write.model.TableUtilities;
import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.Shade;
import com.tf.write.model.struct.TableStyleOverrides;

/**
 * Table cell properties resolver.
 * 
 */
public final class TableCellPropertiesResolver {
   /**
    * tablePropertyKey names the matching table-level property, or is null when the cell property
    * has no table counterpart, in which case both table-level steps are skipped. Example: for
    * SHADE, a cell without shd inside a table that sets shd gets the table's Shade and never
    * reaches the style.
    */
   private static Object resolve(Element cell, Properties.Key key, Properties.Key tablePropertyKey) {
      TableCellProperties cellProperties = getTableCellProperties(cell);

      Object value = null;
      if (cellProperties.containsKey(key)) {
         value = cellProperties.get(key);
      } else {
         if (tablePropertyKey != null) {
            // the cell's grandparent should be the table element.
            TableProperties tableProperties = TablePropertiesResolver
                  .getTableProperties(cell.getParentElement().getParentElement());

            if (tableProperties.containsKey(tablePropertyKey)) {
               return tableProperties.get(tablePropertyKey);
            }
         }

         PropertiesPool pool = cell.getPropertiesPool();
         TableStyle tableStyle = TablePropertiesResolver.getStyle(cell.getParentElement()
               .getParentElement());

         // Overrides may be absent; the whole conditional block is then skipped and the lookup
         // moves on to the style's cell properties.
         TableStyleOverrides tsos = tableStyle.getTableStyleOverrides(true);

         if (tsos != null) {
            // Order sets precedence. A cell that is both a corner and in the first row takes the
            // corner override's value whenever that override sets the key, and each later test
            // runs only after the earlier ones yielded null.
            if (TableUtilities.isNorthWestCell(cell)) {
               value = resolve_tblStylePr_tcPr(10, key, tsos, pool);

               if (value != null) return value;
            }

            if (TableUtilities.isNorthEastCell(cell)) {
               value = resolve_tblStylePr_tcPr(9, key, tsos, pool);

               if (value != null) return value;
            }

            if (TableUtilities.isSouthWestCell(cell)) {
               value = resolve_tblStylePr_tcPr(12, key, tsos, pool);

               if (value != null) return value;
            }

            if (TableUtilities.isSouthEastCell(cell)) {
               value = resolve_tblStylePr_tcPr(11, key, tsos, pool);

               if (value != null) return value;
            }

            if (TableUtilities.isFirstColumn(cell)) {
               value = resolve_tblStylePr_tcPr(3, key, tsos, pool);

               if (value != null) return value;
            }

            if (TableUtilities.isLastColumn(cell)) {
               value = resolve_tblStylePr_tcPr(4, key, tsos, pool);

               if (value != null) return value;
            }

            if (TableUtilities.isFirstRow(cell)) {
               value = resolve_tblStylePr_tcPr(1, key, tsos, pool);

               if (value != null) return value;
            }

            if (TableUtilities.isLastRow(cell)) {
               value = resolve_tblStylePr_tcPr(2, key, tsos, pool);

               if (value != null) return value;
            }

            // The else-if means at most one row-band override is consulted, and likewise for
            // column bands below.
            if (TableUtilities.isOddRowBand(cell)) {
               value = resolve_tblStylePr_tcPr(7, key, tsos, pool);

               if (value != null) return value;
            } else if (TableUtilities.isEvenRowBand(cell)) {
               value = resolve_tblStylePr_tcPr(8, key, tsos, pool);

               if (value != null) return value;
            }

            if (TableUtilities.isOddColumnBand(cell)) {
               value = resolve_tblStylePr_tcPr(5, key, tsos, pool);

               if (value != null) return value;
            } else if (TableUtilities.isEvenColumnBand(cell)) {
               value = resolve_tblStylePr_tcPr(6, key, tsos, pool);

               if (value != null) return value;
            }

            // Override code 0 is tried last, after every position-specific one.
            value = resolve_tblStylePr_tcPr(0, key, tsos, pool);

            if (value != null) return value;
         }

         // A style cell-properties reference of -1 means the style has none.
         if (tableStyle.getTableCellProperties(true) != -1) {
            cellProperties = pool.getTableCellProperties(tableStyle.getTableCellProperties(true));

            if (cellProperties != null && cellProperties.containsKey(key)) {
               return cellProperties.get(key);
            }
         }

         if (tablePropertyKey != null) {
            if (tableStyle.getTableProperties(true) != -1) {
               TableProperties tableProperties = pool.getTableProperties(tableStyle
                     .getTableProperties(true));

               if (tableProperties != null && tableProperties.containsKey(tablePropertyKey)) {
                  return tableProperties.get(tablePropertyKey);
               }
            }
         }

         // Reached when nothing in the chain held the key; for VALIGN this yields 3.
         value = key.defaultValue;
      }

      return value;
   }

   /**
    * Returns null when the override is missing, its cell-properties reference is -1, the pool has
    * no entry for it, or that entry lacks the key. Callers treat null as not found and move on, so
    * a value stored there as null is passed over.
    */
   private static Object resolve_tblStylePr_tcPr(int type, Properties.Key key, TableStyleOverrides tsos,
         PropertiesPool pool) {
      if (tsos.getOverride(type) != null) {
         int tableCellPropertiesRef = tsos.getOverride(type).getTableCellProperties(true);

         if (tableCellPropertiesRef != -1) {
            TableCellProperties propr = pool.getTableCellProperties(tableCellPropertiesRef);

            if (propr != null && propr.containsKey(key)) return propr.get(key);
         }
      }

      return null;
   }

   /**
    * Reads only the cell's own properties, with the base class's inherit flag, and never consults
    * the table or the style.
    */
   public static int getGridSpan(Element element) {
      TableCellProperties props = getTableCellProperties(element);

      return props.getGridSpan(true);
   }

   public static Margins getMargins(Element element) {
      return (Margins) resolve(element, TableCellProperties.MARGINS,
            TableProperties.MARGINS);
   }

   public static Shade getShade(Element element) {
      return (Shade) resolve(element, TableCellProperties.SHADE, TableProperties.SHADE);
   }

   /**
    * Never returns null: a cell with no pooled properties gets a fresh empty set, so lookups on it
    * fall back to key defaults.
    */
   public static TableCellProperties getTableCellProperties(Element element) {
      TableCellProperties props = element.getPropertiesPool().getTableCellProperties(
            element.getAttributes());

      if (props == null) props = new TableCellProperties();

      return props;
   }

   /**
    * Passes no table key, so VALIGN comes from the cell, the style's overrides or cell properties,
    * or its default.
    */
   public static int getValign(Element element) {
      return ((Integer) resolve(element, TableCellProperties.VALIGN, null)).intValue();
   }

   /**
    * Returns None unless the cell's own properties contain VMERGE; styles are not consulted.
    */
   public static TableCellProperties.Vmerge getVmerge(Element element) {
      TableCellProperties props = getTableCellProperties(element);
      TableCellProperties.Vmerge retVal = TableCellProperties.Vmerge.None;

      if (props != null && props.containsKey(TableCellProperties.VMERGE)) {
         retVal = props.getVmerge(true);
      }

      return retVal;
   }
}
