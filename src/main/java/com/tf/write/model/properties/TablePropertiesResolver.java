/*
 * Resolves table-level properties for a table element. The table's own entries win, then the table
 * style's table properties, then the key's default. getStyle picks the style used both here and by
 * TableCellPropertiesResolver.
 */
package com.tf.write.model.properties;

import com.tf.write.model.Story.Element;

public final class TablePropertiesResolver {
   /**
    * Example: for a table with no tblStyleRowBandSize entry, whose style's table properties also
    * lack it, ROW_BAND resolves to its default of 1.
    */
   private static Object resolve(Element element, Properties.Key key) {
      TableProperties tableProperties = getTableProperties(element);

      Object value;

      if (tableProperties.containsKey(key)) {
         value = tableProperties.get(key);
      } else {
         TableStyle tableStyle = TablePropertiesResolver.getStyle(element);

         // if the table has a style, get the style table properties value
         if (tableStyle.getTableProperties(true) != -1) {
            tableProperties = element.getPropertiesPool().getTableProperties(
                  tableStyle.getTableProperties(true));

            if (tableProperties.containsKey(key)) {
               return tableProperties.get(key);
            }
         }

         // return the default value
         value = key.defaultValue;
      }

      return value;
   }

   public static int getColumnBandSize(Element element) {
      Integer size = (Integer) resolve(element, TableProperties.COL_BAND);

      return size.intValue();
   }

   public static int getRowBandSize(Element element) {
      Integer size = (Integer) resolve(element, TableProperties.ROW_BAND);

      return size.intValue();
   }

   /**
    * Never returns null. It tries the style the table references, then the pool's default table
    * style, and then a new empty TableStyle whose property references fall back to -1.
    */
   public static TableStyle getStyle(Element element) {
      TableProperties props = getTableProperties(element);
      TableStyle style = (TableStyle) element.getPropertiesPool().getStyle(props.getStyle(true));

      if (style == null) {
         style = element.getPropertiesPool().getDefaultTableStyle();
      }

      if (style == null) {
         style = new TableStyle();
      }

      return style;
   }

   /**
    * Never returns null; a table without pooled properties gets an empty set.
    */
   public static TableProperties getTableProperties(Element element) {
      TableProperties props = element.getPropertiesPool().getTableProperties(
            element.getAttributes());

      if (props == null) props = new TableProperties();

      return props;
   }
}
