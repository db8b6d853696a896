/*
 * Turns a table element into an XML table model. startConversion resolves the element's attribute
 * id in the properties pool, builds a W_tbl holding the converted table properties and grid, and
 * adds it to the builder. endConversion calls endTable, so the two calls bracket the table's
 * content in the builder.
 */
package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.model.Document;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.properties.TableProperties;

/**
 * XML Table Converter
 */
public class XmlTableConverter extends XmlDefaultConverter {

    public XmlTableConverter(XmlModelBuilder builder) {
        super(builder);
    }

    @Override
    public void endConversion(Story.Element element) {
        getBuilder().endTable();
    }

    @Override
    public void startConversion(Story.Element element) {
        // The element's attributes value is an id into the properties pool; if it does not
        // resolve, an empty W_tbl is still added so the later endTable call has a table to close.
        int propId = element.getAttributes();
        Document doc = element.getDocument();
        PropertiesPool pool = doc.getPropertiesPool();
        TableProperties props = pool.getTableProperties(propId);

        W_tbl xmlTable = new W_tbl();

        if (props != null) {
            xmlTable.set_tblPr(
                XmlPropertyConverter.convertTableProperties(pool, props, getBuilder(), true));

            xmlTable.set_tblGrid(
                XmlPropertyConverter
                    .convertTableGridProperties(pool, props, getBuilder(), true));
        }

        // Adds xml table model to builder
        getBuilder().addTable(xmlTable);
    }
}
