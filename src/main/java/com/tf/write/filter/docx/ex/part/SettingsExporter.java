/*
 * Builds the settings.xml part of a docx package from the document's W_docPr properties. The
 * constructor caches the word document and its docPr. exportPart passes this object, as an
 * XMLContentGenerator, to XMLHelper.generateXMLContent and sends the resulting bytes to the
 * package writer's writeSettings. The XML is built from the prefixes bound in initNamespaces, the
 * w:settings name from getRootElement and the children written by exportExceptRoot. Those children
 * are written partly inline and partly through write_ methods on W_docPr and W_compat, and most
 * inline branches write an element only when a value differs from its default.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.XMLContentGenerator;
import com.tf.write.filter.docx.ex.XMLHelper;
import com.tf.write.filter.docx.ex.type.StCharacterSpacing;
import com.tf.write.filter.docx.ex.type.StView;
import com.tf.write.filter.docx.ex.type.StZoom;
import com.tf.write.filter.docx.types.ST_OnOff;
import com.tf.write.filter.xmlmodel.w.W_compat;
import com.tf.write.filter.xmlmodel.w.W_docPr;
import com.tf.write.filter.xmlmodel.w.W_revisionView;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * <p>
 * A class for exporting a docx file's settings.xml
 * </p>
 * 
 */

public class SettingsExporter extends com.tf.write.filter.docx.ex.part.PartExporter implements XMLContentGenerator {

	/**
	 * Document model that several write_ calls take alongside the serializer, such as
	 * write_proofState, write_documentProtection and write_footnotePr.
	 */
	private W_wordDocument doc;
	private W_docPr docPr;

	/**
	 * <p>
	 * Creates a exporter for exporting the part.
	 * </p>
	 * 
	 * @param exporter
	 *            A docx exporter.
	 */
	public SettingsExporter(DocxDirectExporter exporter) {
		super(exporter);

		doc = exporter.getWordDocument();
		// docPr is fetched once here, so the export reads whatever properties object the document
		// held when this exporter was constructed.
		docPr = doc.get_docPr();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void exportExceptRoot(SimpleXmlSerializer serializer) throws DocxExportException, InvalidFormatException,
	        IOException {

		if (docPr.get_view() != 1) {
			serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "view");
			serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
			        StView.toDocxValue(docPr.get_view()));
			serializer.writeEndElement();
		}

		// The zoom element appears when either part is non-default, and each attribute only when
		// its own part is. For example, zoom_val 0 with percent 150 gives a zoom element with only
		// percent="150", while 0 and 100 give no element at all.
		if (docPr.get_zoom_val() != 0 || docPr.get_zoom_percent() != 100) {
			serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "zoom");
			if (docPr.get_zoom_val() != 0) {
				serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
				        StZoom.toDocxValue(docPr.get_zoom_val()));
			}
			if (docPr.get_zoom_percent() != 100) {
				serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "percent",
				        "" + docPr.get_zoom_percent());
			}
			serializer.writeEndElement();
		}

		// From here on, the order of the calls is the order of child elements in settings.xml. The
		// WordprocessingML settings schema defines a fixed sequence, so moving a call can produce
		// a part that does not match it.
		docPr.write_removePersonalInformation(serializer);

		if (docPr.is_dontDisplayPageBoundaries()) {
			serializer.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "doNotDisplayPageBoundaries");
		}

		docPr.write_displayBackgroundShape(serializer);
		docPr.write_printPostScriptOverText(serializer);
		docPr.write_printFractionCharacterWidth(serializer);
		docPr.write_printFormsData(serializer);
		docPr.write_embedTrueTypeFonts(serializer);
		// The model stores the negative flag, so embedSystemFonts is written only when
		// doNotEmbedSystemFonts is false.
		if (!docPr.is_doNotEmbedSystemFonts()) {
			serializer.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "embedSystemFonts");
		}
		docPr.write_saveSubsetFonts(serializer);
		docPr.write_saveFormsData(serializer);
		docPr.write_mirrorMargins(serializer);
		docPr.write_alignBordersAndEdges(serializer);
		docPr.write_bordersDontSurroundHeader(serializer);
		docPr.write_bordersDontSurroundFooter(serializer);
		docPr.write_gutterAtTop(serializer);
		docPr.write_hideSpellingErrors(serializer);
		docPr.write_hideGrammaticalErrors(serializer);
		docPr.write_proofState(doc, serializer);
		docPr.write_formsDesign(serializer);

		// A null or empty template path writes nothing. Otherwise the package writer registers the
		// template and returns a relationship id, which becomes the r:id attribute. If that call
		// throws URISyntaxException, the stack trace is printed, no attachedTemplate element is
		// written and export continues.
		if (docPr.get_attachedTemplate() != null && !docPr.get_attachedTemplate().equals("")) {
			try {
				String id = getDocxDirectExporter().getWritePackageWriter()
				        .setAttachedTemplate(docPr.get_attachedTemplate());
				serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				        "attachedTemplate");
				serializer.writeAttribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id",
				        id);
				serializer.writeEndElement();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

		}

		docPr.write_documentType(serializer);

		W_revisionView view = docPr.get_revisionView();
		// A missing or default revision view writes nothing. Otherwise only the hidden categories
		// get an attribute, each set to ST_OnOff.off, so a view that hides only comments writes a
		// revisionView with a single comments attribute.
		if (view != null && !view.isDefault()) {
			serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "revisionView");
			if (!view.is_markup()) {
				serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "markup",
				        ST_OnOff.off.toString());
			}
			if (!view.is_comments()) {
				serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "comments",
				        ST_OnOff.off.toString());
			}
			if (!view.is_ins_del()) {
				serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "insDel",
				        ST_OnOff.off.toString());
			}
			if (!view.is_formatting()) {
				serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting",
				        ST_OnOff.off.toString());
			}
			if (!view.is_ink_annotations()) {
				serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				        "inkAnnotations", ST_OnOff.off.toString());
			}
			serializer.writeEndElement();
		}

		docPr.write_trackRevisions(serializer);
		docPr.write_documentProtection(doc, serializer);
		docPr.write_autoFormatOverride(serializer);
		docPr.write_defaultTabStop(serializer);
		docPr.write_hyphenation(doc, serializer);
		docPr.write_showEnvelop(serializer);
		docPr.write_clickAndTypeStyle(doc, serializer);
		docPr.write_defaultTableStyle(doc, serializer);
		docPr.write_evenAndOddHeaders(serializer);
		docPr.write_bookFoldRevPrinting(serializer);
		docPr.write_bookFoldPrinting(serializer);
		docPr.write_bookFoldPrintingSheets(serializer);
		docPr.write_drawingGridHorizontalSpacing(serializer);
		docPr.write_drawingGridVerticalSpacing(serializer);
		docPr.write_displayHorizontalDrawingGirdEvery(serializer);
		docPr.write_displayVerticalDrawingGridEvery(serializer);
		// Exactly one branch writes output. When margins are used as the origin, both origin
		// elements carry the stored horizontal and vertical values; otherwise the single
		// doNotUseMarginsForDrawingGridOrigin element takes their place.
		if (docPr.is_useMarginsForDrawingGridOrigin()) {
			serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "drawingGridHorizontalOrigin");
			serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
			        "" + docPr.get_drawingGridHorizontalOrigin());
			serializer.writeEndElement();
			serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "drawingGridVerticalOrigin");
			serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
			        "" + docPr.get_drawingGridVerticalOrigin());
			serializer.writeEndElement();
		} else {
			serializer.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "doNotUseMarginsForDrawingGridOrigin");
		}
		docPr.write_doNotShadeFormData(serializer);

		// Inverted like embedSystemFonts: noPunctuationKerning appears only when punctuation
		// kerning is off in the model.
		if (!docPr.is_punctuationKerning()) {
			serializer.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "noPunctuationKerning");
		}

		if (docPr.get_characterSpacingControl() != null) {
			serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "characterSpacingControl");
			serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
			        StCharacterSpacing.toDocxValue(docPr.get_characterSpacingControl().get_val()));
			serializer.writeEndElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "characterSpacingControl");
		}

		docPr.write_printTowOnOne(serializer);
		docPr.write_noLineBreaksAfter(doc, serializer);
		docPr.write_noLineBreaksBefore(doc, serializer);
		docPr.write_savePreviewPicture(serializer);

		// doNotValidateAgainstSchema is emitted when schema validation is off, the reverse of the
		// model flag.
		if (!docPr.is_validateAgainstSchema()) {
			serializer.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "doNotValidateAgainstSchema");
		}
		docPr.write_saveInvalidXML(serializer);
		docPr.write_ignoreMixedContent(serializer);
		docPr.write_alwaysShowPlaceholderText(serializer);

		// The model's doNotUnderlineInvalidXML flag is written under the element name
		// doNotDemarcateInvalidXml, and only when the flag is true.
		if (docPr.is_doNotUnderlineInvalidXML()) {
			serializer.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
			        "doNotDemarcateInvalidXml");
		}
		docPr.write_useXSLTWhenSaving(serializer);
		docPr.write_showXMLTags(serializer);
		docPr.write_alwaysMergeEmptyNamespace(serializer);
		docPr.write_footnotePr(doc, serializer);
		docPr.write_endnotePr(doc, serializer);

		// Compatibility options are written last, each delegated to the W_compat object in the
		// fixed order below.
		W_compat w_compat = docPr.get_compat();
		w_compat.write_wpJustification(serializer);
		w_compat.write_noTabHangInd(serializer);
		w_compat.write_noLeading(serializer);
		w_compat.write_spaceForUL(serializer);
		w_compat.write_noColumnBalance(serializer);
		w_compat.write_balanceSingleByteDoubleByteWidth(serializer);
		w_compat.write_noExtraLineSpacing(serializer);
		w_compat.write_doNotLeaveBackslashAlone(serializer);
		w_compat.write_ulTrailSpace(serializer);
		w_compat.write_doNotExpandShiftReturn(serializer);
		w_compat.write_spacingInWholePoints(serializer);
		w_compat.write_lineWrapLikeWord6(serializer);
		w_compat.write_printBodyTextBeforeHeader(serializer);
		w_compat.write_printColBlack(serializer);
		w_compat.write_wpSpaceWidth(serializer);
		w_compat.write_showBreaksInFrames(serializer);
		w_compat.write_subFontBySize(serializer);
		w_compat.write_suppressBottomSpacing(serializer);
		w_compat.write_suppressTopSpacing(serializer);
		w_compat.write_suppressTopSpacingWP(serializer);
		w_compat.write_suppressSpBfAfterPgBrk(serializer);
		w_compat.write_swapBordersFacingPages(serializer);
		w_compat.write_convMailMergeEsc(serializer);
		w_compat.write_truncateFontHeight(serializer);
		w_compat.write_mwSmallCaps(serializer);
		w_compat.write_usePrinterMetrics(serializer);
		w_compat.write_wrapTrailSpaces(serializer);
		w_compat.write_footnoteLayoutLikeWW8(serializer);
		w_compat.write_alignTablesRowByRow(serializer);
		w_compat.write_forgetLastTabAlignment(serializer);
		w_compat.write_adjustLineHeithgInTable(serializer);
		w_compat.write_autoSpaceLikeWord95(serializer);
		w_compat.write_noSpaceRaiseLower(serializer);
		w_compat.write_doNotUseHTMLParagraphAutoSpacing(serializer);
		w_compat.write_layoutRawTableWidth(serializer);
		w_compat.write_layoutTableRowsApart(serializer);
		w_compat.write_useWord97LineBreakingRules(serializer);
		w_compat.write_applyBreakingRules(serializer);
		w_compat.write_useWord2002TableStyleRules(serializer);
		w_compat.write_useFELayout(serializer);
	}

	/**
	 * {@inheritDoc}
	 */
	public void exportPart() throws DocxExportException, InvalidFormatException {
		try {
			// An IOException from building or writing the bytes is wrapped in DocxExportException
			// with the original kept as its cause.
			byte[] partByte = XMLHelper.generateXMLContent(this);
			getDocxDirectExporter().getWritePackageWriter().writeSettings(partByte);
		} catch (IOException e) {
			throw new DocxExportException(e);
		}
	}

	@Override
	public String getRootElement() {
		// The prefixed name depends on the w prefix that initNamespaces binds to the main
		// WordprocessingML namespace.
		return "w:settings";
	}

	@Override
	public void initNamespaces(SimpleXmlSerializer serializer) throws IllegalArgumentException, IllegalStateException,
	        IOException {
		// Binds seven prefixes for the part. This class's own inline writes use only the main
		// namespace (w) and the relationships namespace (r), the latter for the attachedTemplate
		// r:id attribute.
		serializer.setPrefix("o", "urn:schemas-microsoft-com:office:office");
		serializer.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		serializer.setPrefix("m", "http://schemas.openxmlformats.org/officeDocument/2006/math");
		serializer.setPrefix("v", "urn:schemas-microsoft-com:vml");
		serializer.setPrefix("w10", "urn:schemas-microsoft-com:office:word");
		serializer.setPrefix("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		serializer.setPrefix("sl", "http://schemas.openxmlformats.org/schemaLibrary/2006/main");
	}
}
