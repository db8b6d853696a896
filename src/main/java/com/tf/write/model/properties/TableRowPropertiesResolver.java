/*
 * Reads a row element's pooled row properties directly, substituting an empty set when none exist,
 * so callers get key defaults instead of null. Unlike the cell and table resolvers, it never
 * consults a table style.
 */
package com.tf.write.model.properties;

import com.tf.write.model.Story.Element;
import com.tf.write.model.struct.RowHeight;

public final class TableRowPropertiesResolver {
   public static int getGridBefore(Element element) {
      TableRowProperties props = getTableRowProperties(element);

      return props.getGridBefore(true);
   }

   public static RowHeight getHeight(Element element) {
      TableRowProperties props = getTableRowProperties(element);

      return props.getHeight(true);
   }

   public static TableRowProperties getTableRowProperties(Element element) {
      TableRowProperties props = element.getPropertiesPool().getTableRowProperties(
            element.getAttributes());

      if (props == null) props = new TableRowProperties();

      return props;
   }
}
