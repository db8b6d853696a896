/*
 * Writes one paragraph model as a WordprocessingML w:p element through a streaming XML serializer:
 * paragraph properties come first, then each run-level child in model order. Children are
 * dispatched by runtime type. Plain runs go to the run exporter, hyperlinks become w:hyperlink
 * with a relationship id registered on the package writer, and annotations become insert/delete,
 * comment-range or bookmark markers. Hyperlinks and insert/delete annotations recurse into the
 * same dispatch for their nested content. Because the serializer streams, each writeStartElement
 * here is closed by a writeEndElement in the same method, keeping nesting balanced.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.types.ST_OnOff;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.W_hlink;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * W_p 의 정보를 변환하여 Docx 형식으로 export 한다.
 */
public class DocxW_pExporter {

	/**
	 * Docx Exporter 에 따라서 Docx 형식으로 변환 후 write 한다.
	 * 
	 * @param w_p
	 *            raw 데이타를 가지고 있는 문단 model
	 * @param w_wordDocument
	 *            Presentation 모델(폰트 프로퍼티)을 가져오기 위한 모델
	 */
	public static void exportDocx(DocxDirectExporter writer, SimpleXmlSerializer mainSerializer, W_p w_p, W_wordDocument w_wordDocument)
			throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
		// Passes null section properties, so the properties block is written only when the
		// paragraph carries its own w_pPr.
		exportDocx(writer, mainSerializer, w_p, w_wordDocument, null);
	}

	/**
	 * Docx Exporter 에 따라서 Docx 형식으로 변환 후 write 한다.
	 * 
	 * @param w_p
	 *            raw 데이타를 가지고 있는 문단 model
	 * @param w_wordDocument
	 *            Presentation 모델(폰트 프로퍼티)을 가져오기 위한 모델
	 * @param w_sectPr
	 *            문단 속성과 함께 export 할 구역 속성 (없으면 null)
	 */
	public static void exportDocx(DocxDirectExporter writer, SimpleXmlSerializer mainSerializer, W_p w_p, W_wordDocument w_wordDocument, W_sectPr w_sectPr)
			throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
		// "w:p"
		mainSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "p");
		
		// Properties are written when either part exists, so a paragraph without w_pPr but with a
		// w_sectPr still gets a properties block, with null passed as w_pPr. It is emitted before
		// any run because pPr is the first child of w:p.
		W_pPr w_pPr = w_p.get_pPr();
		if (w_pPr != null || w_sectPr != null) {
			DocxW_pPrExporter.exportDocx(writer, mainSerializer, w_pPr, w_wordDocument, w_sectPr);
		}
		
		// The count is read once and runs are exported by index, preserving their order as
		// children of w:p.
		for (int i = 0, n = w_p.countOfRun(); i < n; i++) {
			exportRunElt(writer, mainSerializer, w_p.getRunElt(i), w_wordDocument);
		}
		
		// Closes the w:p opened at the top of this method.
		mainSerializer.writeEndElement();
	}

	/**
	 * Run 수준의 요소를 종류별 exporter 로 넘긴다.
	 */
	private static void exportRunElt(DocxDirectExporter writer, SimpleXmlSerializer mainSerializer, IRunLevelElement runElt, W_wordDocument w_wordDocument)
			throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
		// Only three run-level types are handled; an element of any other type produces no output
		// and is skipped without error.
		if (runElt instanceof W_r) { // "w:r"
			DocxW_rExporter.exportDocx(writer, mainSerializer, (W_r) runElt, w_wordDocument);
		} else if (runElt instanceof W_hlink) { // "w:hyperlink"
			exportW_hyperlink(writer, mainSerializer, (W_hlink) runElt, w_wordDocument);
		} else if (runElt instanceof AML_annotation) {
			exportAml_annotation(writer, mainSerializer, (AML_annotation) runElt, w_wordDocument);
		}
	}

	/**
	 * Hyperlink exporter
	 */
	private static void exportW_hyperlink(DocxDirectExporter writer, SimpleXmlSerializer mainSerializer, W_hlink w_hlink, W_wordDocument w_wordDocument)
			throws DocxExportException, InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
		// The hyperlink element is opened before its attributes, since the serializer can attach
		// attributes only to the most recently started element.
		mainSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hyperlink");

		// The destination is not written inline; it is stored as a package relationship, and only
		// the returned id appears on the element.
		String url = w_hlink.get_dest();

		/* r:id */
		String r_id = writer.getWritePackageWriter().addHyperlink(url, false);
		// Written in the relationships namespace, so it serializes as r:id rather than w:id.
		mainSerializer.writeAttribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", r_id);

		/* tgtFrame */
		if (w_hlink.get_target() != null) {
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame", w_hlink.get_target());
		}

		/* tooltip */
		if (w_hlink.get_screenTip() != null) {
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip", w_hlink.get_screenTip());
		}

		/* docLocation */
		if (w_hlink.get_arbLocation() != null) {
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation", w_hlink.get_arbLocation());
		}

		/* history */
		if (w_hlink.get_noHistory() != null) {
			// The model stores the negation of the attribute. With noHistory true, history="off"
			// is written; with false, history="on". A null Boolean omits the attribute.
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "history", w_hlink.get_noHistory() ? ST_OnOff.off.toString()
					: ST_OnOff.on.toString());
		}

		/* anchor */
		if (w_hlink.get_bookmark() != null) {
			// The bookmark name becomes the anchor attribute, which targets a location inside the
			// same document.
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor", w_hlink.get_bookmark());
		}

		// Nested children go back through exportRunElt, so a hyperlink may contain runs,
		// annotations or another hyperlink, each written inside this element.
		for (int i = 0, n = w_hlink.getRunCount(); i < n; i++) {
			exportRunElt(writer, mainSerializer, w_hlink.getRunElt(i), w_wordDocument);
		}

		// Must follow the nested children so they end up inside w:hyperlink.
		mainSerializer.writeEndElement();
	}

	private static void exportAml_annotation(DocxDirectExporter writer, SimpleXmlSerializer mainSerializer, AML_annotation annotation,
			W_wordDocument w_wordDocument) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
		// The numeric annotation type selects the element. 6 becomes ins, 7 del, 1
		// commentRangeStart, 2 commentRangeEnd, 3 bookmarkStart and 4 bookmarkEnd. Any other value
		// writes nothing.
		switch (annotation.get_type()) {
		case 6:
			// A tracked insertion wraps its runs. Id, author and date are written as attributes,
			// and the date is the String.valueOf form of the stored creation value.
			mainSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ins");
			/* id */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", annotation.get_id());
			/* author */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", annotation.get_author());
			/* date */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(annotation.get_createdate()));

			// The content is read as HRunContent. Nested annotations recurse into this method, and
			// every other element is handed to the run exporter as a W_r. A null content or run
			// list yields an empty ins element.
			if (annotation.getContent() != null && ((HRunContent) annotation.getContent()).getRuns() != null)
				for (int i = 0; i < ((HRunContent) annotation.getContent()).getRuns().size(); i++) {
					if (((HRunContent) annotation.getContent()).getRuns().elementAt(i) instanceof AML_annotation)
						exportAml_annotation(writer, mainSerializer, (AML_annotation) ((HRunContent) annotation.getContent()).getRuns().elementAt(i), w_wordDocument);
					else {
						DocxW_rExporter.exportDocx(writer, mainSerializer, (W_r) ((HRunContent) annotation.getContent()).getRuns().elementAt(i), w_wordDocument);
					}
				}
			mainSerializer.writeEndElement();
			break;
		case 7:
			// A tracked deletion is written exactly like an insertion except for the element name.
			mainSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "del");
			/* id */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", annotation.get_id());
			/* author */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", annotation.get_author());
			/* date */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(annotation.get_createdate()));

			// Same traversal as the insertion case: annotations recurse and everything else is
			// exported as a run.
			if (annotation.getContent() != null && ((HRunContent) annotation.getContent()).getRuns() != null)
				for (int i = 0; i < ((HRunContent) annotation.getContent()).getRuns().size(); i++) {
					if (((HRunContent) annotation.getContent()).getRuns().elementAt(i) instanceof AML_annotation)
						exportAml_annotation(writer, mainSerializer, (AML_annotation) ((HRunContent) annotation.getContent()).getRuns().elementAt(i), w_wordDocument);
					else {
						DocxW_rExporter.exportDocx(writer, mainSerializer, (W_r) ((HRunContent) annotation.getContent()).getRuns().elementAt(i), w_wordDocument);
					}
				}
			mainSerializer.writeEndElement();
			break;
		case 1:
			// Comment ranges are empty markers carrying only the id. The start and end arrive as
			// separate annotations (types 1 and 2) that pair up through that id.
			mainSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "commentRangeStart");
			/* id */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", annotation.get_id());
			mainSerializer.writeEndElement();
			break;
		case 2:
			mainSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "commentRangeEnd");
			/* id */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", annotation.get_id());
			mainSerializer.writeEndElement();
			break;
		case 3:
			// Only the bookmark start carries the name; the matching bookmarkEnd (type 4) repeats
			// just the id.
			mainSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bookmarkStart");
			/* id */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", annotation.get_id());
			/* name */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", annotation.get_name());
			mainSerializer.writeEndElement();
			break;
		case 4:
			mainSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bookmarkEnd");
			/* id */
			mainSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", annotation.get_id());
			mainSerializer.writeEndElement();
			break;
		default:
			// Unsupported annotation types are reported through Debug and leave the output
			// unchanged.
			Debug.NOT_YET("처리할 수 없는 aml:annotation type 입니다.");
			break;
		}
	}
}
