/*
 * Walks a container's paragraph-level elements in their stored order and writes each paragraph or
 * table through its own DOCX exporter. Every element receives the word document held by the
 * exporter.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IParaLevelElementContainer;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Vector;

public class ParagraphsExporter {
	public static void exportDocx(DocxDirectExporter exporter, SimpleXmlSerializer xmlserializer, 
			IParaLevelElementContainer container)
			throws InvalidFormatException,
			DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
		
		// The word document is fetched once and shared by every element exported below.
		W_wordDocument wordDocument = exporter.getWordDocument();
		Vector<IParaLevelElement> paraLevelElement =  container.getParaLevelElement();
		// The size is read once before the loop, so the container's list must not grow or shrink
		// while elements are being exported.
		for(int idx = 0, size = paraLevelElement.size(); idx < size; idx++) {
			IParaLevelElement element = paraLevelElement.elementAt(idx);
			// An element that is neither a W_p nor a W_tbl matches no branch and is skipped
			// without writing any output.
			if(element instanceof W_p) {
				DocxW_pExporter.exportDocx(exporter, xmlserializer, (W_p)element, wordDocument);
			} else if(element instanceof W_tbl) {
				DocxW_tblExporter.exportDocx(exporter, xmlserializer, (W_tbl)element, wordDocument);
			}
		}
	}
}
