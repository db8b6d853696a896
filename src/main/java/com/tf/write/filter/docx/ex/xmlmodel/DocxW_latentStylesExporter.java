/*
 * Declares an exporter class with no members, so it writes nothing.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

public class DocxW_latentStylesExporter {

}
