/*
 * Writes one w:r element for a run, in a fixed order. Run properties are written first, then the
 * run's single content item, then an optional break, then empty marker elements for the carriage
 * return, page number, soft and non-breaking hyphen, then footnote or endnote references and
 * reference marks. Text, tabs and field instructions are written here directly. Symbols and field
 * characters write themselves, and pictures are handed to DocxW_pictExporter. Footnotes, endnotes
 * and comments are registered with the DocxDirectExporter as they are met: for notes the exporter
 * returns the id used in the reference, and for comments the id comes from the annotation.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.type.StBrClear;
import com.tf.write.filter.docx.ex.type.StBrType;
import com.tf.write.filter.drawing.W_pict;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.w.INote;
import com.tf.write.filter.xmlmodel.w.IRunContent;
import com.tf.write.filter.xmlmodel.w.W_delInstrText;
import com.tf.write.filter.xmlmodel.w.W_delText;
import com.tf.write.filter.xmlmodel.w.W_endnote;
import com.tf.write.filter.xmlmodel.w.W_fldChar;
import com.tf.write.filter.xmlmodel.w.W_footnote;
import com.tf.write.filter.xmlmodel.w.W_instrText2;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_sym;
import com.tf.write.filter.xmlmodel.w.W_t;
import com.tf.write.filter.xmlmodel.w.W_tab;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_rExporter {

	public static void exportDocx(DocxDirectExporter exporter, SimpleXmlSerializer xmlWriter, W_r r, W_wordDocument document) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {

		IRunContent t = r.getContent();

		xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "r");
		// Run properties must come straight after the start tag, ahead of any content or marker
		// element.
		DocxW_rPrExporter.exportDocx(xmlWriter, r.get_rPr(), document);

		exportRunContent(exporter, xmlWriter, t, document);
		// The break is written after the content, so a run with both text and a break produces t
		// then br.
		exportW_br(xmlWriter, r);

		if (r.is_cr()) { // CR
			xmlWriter.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cr");
		}

		if (r.get_pgNum() != null) {
			xmlWriter.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pgNum");
		}

		if (r.get_softHyphen() != null) {
			xmlWriter.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "softHyphen");
		}

		if (r.get_noBreakHyphen() != null) {
			xmlWriter.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noBreakHyphen");
		}

		if (r.get_footnote() != null) { // Footnote Reference
			W_footnote footnote = r.get_footnote();
			xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footnoteReference");
			// Registering the footnote and writing its id happen in one call, so the reference id
			// always matches what the exporter recorded for that footnote.
			xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", exporter.addFootnote(footnote));
			xmlWriter.writeEndElement();
		}

		if (r.get_endnote() != null) { // Endnote Reference
			W_endnote endnote = r.get_endnote();
			xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "endnoteReference");
			xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", exporter.addEndnote(endnote));
			xmlWriter.writeEndElement();
		}

		// The flag is a Boolean, so null counts as false and writes nothing.
		if (r.get_footnoteRef() != null && r.get_footnoteRef()) { // Footnote Reference Mark
			xmlWriter.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footnoteRef");
		}

		if (r.get_endnoteRef() != null && r.get_endnoteRef()) { // Endnote Reference Mark
			xmlWriter.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "endnoteRef");
		}

		xmlWriter.writeEndElement();
	}

	private static void exportRunContent(DocxDirectExporter exporter, SimpleXmlSerializer xmlWriter, IRunContent content, W_wordDocument document) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
		// Null content writes nothing here, but the run can still carry a break, markers or note
		// references.
		if (content != null) {
			if (content instanceof W_t) {
				String txt = ((W_t) content).get_text();

				xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "t");
				// Only a leading or trailing space character triggers xml:space="preserve": " a"
				// and "a " get it, while "a b" does not.
				if (txt.startsWith(" ") || txt.endsWith(" ")) {
					xmlWriter.writeAttribute("xml:space", "preserve");
				}
				xmlWriter.writeCharacters(txt);
				xmlWriter.writeEndElement();
			} else if (content instanceof W_tab) {
				xmlWriter.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tab");
			} else if (content instanceof W_sym) {
				((W_sym) content).exportXML(document, xmlWriter);
			} else if (content instanceof W_pict) {
				DocxW_pictExporter.exportDocx(exporter, xmlWriter, (W_pict) content, document);
			} else if (content instanceof W_fldChar) {
				((W_fldChar) content).exportXML(document, xmlWriter);
			} else if (content instanceof W_instrText2) {
				W_instrText2 fld = (W_instrText2) content;
				String text = fld.get_instrText();
				// Null instruction text writes no element at all, leaving an empty run apart from
				// its properties.
				if (text != null) {
					xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "instrText");
					if (text.startsWith(" ") || text.endsWith(" ")) {
						xmlWriter.writeAttribute("xml:space", "preserve");
					}
					xmlWriter.writeCharacters(text);
					xmlWriter.writeEndElement();
				}
			} else if (content instanceof W_delInstrText) {
				W_delInstrText fld = (W_delInstrText) content;
				String text = fld.get_instrText();
				if (text != null) {
					xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "delInstrText");
					if (text.startsWith(" ") || text.endsWith(" ")) {
						xmlWriter.writeAttribute("xml:space", "preserve");
					}
					xmlWriter.writeCharacters(text);
					xmlWriter.writeEndElement();
				}
			} else if (content instanceof INote) {
				// Note content writes nothing here; notes reach the output through the footnote
				// and endnote reference branches in exportDocx instead. Debug builds raise an
				// assertion.
				if (Debug.DEBUG) {
					Debug.ASSERT(false, "W_r \ufffd\u063f\ufffd INote instance\ufffd\ufffd IRunContent\ufffd\ufffd \ufffd\ufffd\uec21\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd!!!", true);
				}
			} else if (content instanceof W_delText) {
				xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "delText");
				xmlWriter.writeCharacters(((W_delText) content).get_text());
				xmlWriter.writeEndElement();

			} else if (content instanceof AML_annotation) {
				AML_annotation annotation = (AML_annotation) content;
				// Only annotations of type 0 produce output: the comment is registered with the
				// exporter first, then referenced by its own id; annotations of other types write
				// nothing.
				if (annotation.get_type() == 0) {
					exporter.addComment(annotation);
					xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "commentReference");
					xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", annotation.get_id());
					xmlWriter.writeEndElement();
				}
			}
		}
	}

	private static void exportW_br(SimpleXmlSerializer xmlWriter, W_r r) throws IllegalArgumentException, IllegalStateException, IOException {
		// A break is written only when a type is set; the clear attribute is added only if a clear
		// value is also present, and both integers are mapped to their DOCX strings through
		// StBrType and StBrClear.
		if (r.get_br_type() != null) {
			xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "br");

			xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", StBrType.toDocxValue(r.get_br_type()
					.intValue()));
			if (r.get_br_clear() != null) {
				xmlWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clear", StBrClear
						.toDocxValue(r.get_br_clear().intValue()));
			}

			xmlWriter.writeEndElement();
		}
	}
}
