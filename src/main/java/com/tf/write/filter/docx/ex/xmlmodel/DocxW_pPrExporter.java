/*
 * Serializes a paragraph property model (W_pPr) into a WordprocessingML pPr element through a
 * shared SimpleXmlSerializer. The public exportDocx opens pPr and writes the style reference,
 * indentation, justification, spacing, borders, frame, shading, numbering, tabs and run
 * properties. It then adds optional section properties and, for a tracked change, a pPrChange
 * element whose content comes from calling exportDocx again on the earlier property set. Each
 * private helper writes one child element and, in most cases, skips output when its source value
 * is null. All methods are static and share only the serializer stream, so the order of calls is
 * the order of elements in the output.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.type.StDropCap;
import com.tf.write.filter.docx.ex.type.StHAnchor;
import com.tf.write.filter.docx.ex.type.StHeightRule;
import com.tf.write.filter.docx.ex.type.StOnOff;
import com.tf.write.filter.docx.ex.type.StTabJc;
import com.tf.write.filter.docx.ex.type.StTabTlc;
import com.tf.write.filter.docx.ex.type.StVAnchor;
import com.tf.write.filter.docx.ex.type.StWrap;
import com.tf.write.filter.docx.ex.type.StXAlign;
import com.tf.write.filter.docx.ex.type.StYAlign;
import com.tf.write.filter.xmlmodel.aml.HParaPropContent;
import com.tf.write.filter.xmlmodel.w.HTabVector;
import com.tf.write.filter.xmlmodel.w.W_framePr;
import com.tf.write.filter.xmlmodel.w.W_listPr;
import com.tf.write.filter.xmlmodel.w.W_pBdr;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_style;
import com.tf.write.filter.xmlmodel.w.W_tab;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_pPrExporter
{
  /**
   * Convenience overload for paragraphs that carry no section break. It passes a null sectPr, so
   * no sectPr child is ever written from here. The pPrChange recursion uses this overload for that
   * reason.
   */
  public static void exportDocx(DocxDirectExporter exporter, SimpleXmlSerializer serializer, W_pPr pPr, W_wordDocument doc)
    throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException { exportDocx(exporter, serializer, pPr, doc, null); }


  /**
   * Writes one complete pPr element, or nothing at all. Start and end tags are balanced within
   * this call, so callers can treat it as a single element. The pPr block and the sectPr block are
   * independent: a pPr holding only section properties still produces output, because the early
   * return needs both conditions to hold.
   */
  public static void exportDocx(DocxDirectExporter exporter, SimpleXmlSerializer serializer, W_pPr pPr, W_wordDocument doc, W_sectPr sectPr) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
    // Skips output entirely when there are no paragraph properties and no section properties, so
    // no empty pPr tag is emitted. For example, a non-null pPr whose property count is 0, together
    // with a null sectPr, returns here without writing anything.
    if ((pPr == null || pPr.getPropertyCount() == 0) && sectPr == null) {
      return;
    }
    
    // From here on, the sequence of writes fixes the child order inside pPr. Moving a call changes
    // where that element appears relative to its siblings.
    serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pPr");
    
    if (pPr != null) {
      // The style id is resolved against the exporter's own document, not the doc argument. pStyle
      // is written only when a matching style exists and is not flagged as default. A default
      // style, or an id with no match, writes nothing. A style whose default flag is null counts
      // as non-default, so its id is written.
      if (pPr.get_pStyle() != null) {
        W_style w_style = exporter.getWordDocument().get_styles().getStyle(pPr.get_pStyle());
        if (w_style != null && (w_style.is_default() == null || !w_style.is_default().booleanValue()))
        {
          serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pStyle");
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", pPr.get_pStyle());
          serializer.writeEndElement();
        }
      }
      // Several simple children are written by W_pPr itself, directly into the same serializer.
      // They are interleaved here with exporter helpers to keep the element order.
      pPr.writeAdjustRightInd(serializer);
      pPr.writeCnfStyle(serializer);
      // Writes ind only under the conditions checked inside exportW_ind; doc must be non-null for
      // any indentation to appear.
      exportW_ind(serializer, doc, pPr);
      pPr.writeCharSpacing(serializer);
      pPr.writeBidi(serializer);
      pPr.writeContextualSpacing(serializer);
      // Justification is delegated only when present; a null jc writes no element.
      if (pPr.get_jc() != null) {
        DocxW_jcExporter.exportDocx(serializer, pPr.get_jc());
      }
      pPr.writeLineAndPageBreaks(serializer);
      pPr.writeLineBreak(serializer);
      pPr.writeOutlineLevel(serializer);
      pPr.writeSnapToGrid(serializer);
      // Spacing depends on pPr.hasSpacingToWrite(doc), so a null doc suppresses the spacing
      // element even if values are set.
      exportW_spacing(serializer, doc, pPr);
      exportW_suppressLineNumbers(serializer, pPr);
      pPr.writeSuppressOverlap(doc, serializer);

      // Writes the border sides in a fixed order: top, left, bottom, right, between, bar. Any
      // missing side is skipped. If the border object exists but has no sides set, an empty pBdr
      // element is still written.
      if (pPr.get_pBdr() != null)
      {
        W_pBdr w_pbdr = pPr.get_pBdr();
        serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pBdr");


        if (w_pbdr.getTopBorder() != null) {
          DocxBorderSideExporter.exportDocx(serializer, w_pbdr.getTopBorder(), "top");
        }
        if (w_pbdr.getLeftBorder() != null) {
          DocxBorderSideExporter.exportDocx(serializer, w_pbdr.getLeftBorder(), "left");
        }
        if (w_pbdr.getBottomBorder() != null) {
          DocxBorderSideExporter.exportDocx(serializer, w_pbdr.getBottomBorder(), "bottom");
        }
        if (w_pbdr.getRightBorder() != null) {
          DocxBorderSideExporter.exportDocx(serializer, w_pbdr.getRightBorder(), "right");
        }
        if (w_pbdr.getBetweenBorder() != null) {
          DocxBorderSideExporter.exportDocx(serializer, w_pbdr.getBetweenBorder(), "between");
        }
        if (w_pbdr.getBarBorder() != null) {
          DocxBorderSideExporter.exportDocx(serializer, w_pbdr.getBarBorder(), "bar");
        }
        serializer.writeEndElement();
      }
      if (pPr.get_framePr() != null) {
        exportW_framePr(serializer, pPr.get_framePr());
      }
      if (pPr.get_shd() != null) {
        DocxW_shdExporter.exportDocx(serializer, pPr.get_shd());
      }
      // exportW_numPr checks for a null list itself, so no guard is needed here. Revision marks on
      // the list are nested inside numPr.
      exportW_numPr(serializer, pPr.get_listPr());
      // The tab container is written only when the paragraph reports at least one tab. Each entry
      // is then exported in vector order, which sets the order of the tab children.
      if (pPr.getNumberOfTabs() > 0) {
        serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tabs");
        HTabVector tabs = pPr.get_tabs();
        for (int i = 0; i < tabs.size(); i++) {
          exportW_tab(serializer, tabs.elementAt(i));
        }
        serializer.writeEndElement();
      }
      pPr.writeTextAlignment(serializer);
      pPr.writeTextDirection(serializer);
      // Run properties for the paragraph mark are always handed over, even when get_rPr() is null.
      // What appears then depends on DocxW_rPrExporter.
      DocxW_rPrExporter.exportDocx(serializer, pPr.get_rPr(), doc);
    }
    // Section properties are placed inside pPr after the run properties and before any pPrChange.
    if (sectPr != null) {
      DocxW_sectPrExporter.exportDocx(exporter, serializer, sectPr, doc);
    }
    // A paragraph annotation is exported as a pPrChange revision, written last so it closes out
    // the pPr content.
    if (pPr != null && pPr.get_annotation() != null) {
      exportW_formatting(exporter, serializer, pPr, doc);
    }
    serializer.writeEndElement();
  }


  /**
   * Writes list revision marks by annotation type. Type 6 writes ins, type 7 writes del, and type
   * 8 writes numberingChange. Any other type, or a null annotation, writes nothing. Each mark
   * carries id, author and a date built with String.valueOf on the creation date, so a null date
   * produces the text "null".
   */
  private static void exportW_ListAnnotation(SimpleXmlSerializer serializer, W_listPr listPr) throws IllegalArgumentException, IllegalStateException, IOException {
    if (listPr != null && listPr.getAnnotation() != null) {
      if (listPr.getAnnotation().get_type() == 6) {
        serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ins");
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", listPr.getAnnotation().get_id());
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", listPr.getAnnotation().get_author());
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(listPr.getAnnotation().get_createdate()));
        serializer.writeEndElement();
      }
      if (listPr.getAnnotation().get_type() == 7) {
        serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "del");
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", listPr.getAnnotation().get_id());
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", listPr.getAnnotation().get_author());
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(listPr.getAnnotation().get_createdate()));
        serializer.writeEndElement();
      }
      if (listPr.getAnnotation().get_type() == 8) {
        serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numberingChange");
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", listPr.getAnnotation().get_id());
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", listPr.getAnnotation().get_author());
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(listPr.getAnnotation().get_createdate()));

        // Chooses the original attribute in this order: the annotation's own original value, then
        // the list text of the previous properties held as HParaPropContent, then this list's own
        // text, then the literal "o". Because the last branch always applies, numberingChange
        // always receives an original attribute.
        if (listPr.getAnnotation().get_original() != null) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original", listPr.getAnnotation().get_original());
        }
        else if (listPr.getAnnotation().getContent() != null && listPr.getAnnotation().getContent() instanceof HParaPropContent && ((HParaPropContent)listPr.getAnnotation().getContent()).get_pPr() != null && ((HParaPropContent)listPr.getAnnotation().getContent()).get_pPr().get_listPr() != null && ((HParaPropContent)listPr.getAnnotation().getContent()).get_pPr().get_listPr().get_t() != null)
        {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original", ((HParaPropContent)listPr.getAnnotation().getContent()).get_pPr().get_listPr().get_t());
        }
        else if (listPr.get_t() != null) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original", listPr.get_t());
        }
        else {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original", "o");
        }

        serializer.writeEndElement();
      }
    }
  }



  /**
   * Writes a pPrChange revision holding the paragraph properties as they were before the change.
   * id, author and date come from the annotation. The earlier properties are written by calling
   * exportDocx again through the four-argument overload, so they never include sectPr.
   */
  private static void exportW_formatting(DocxDirectExporter exporter, SimpleXmlSerializer serializer, W_pPr w_pPr, W_wordDocument doc)
    throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException
  {
    serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pPrChange");
    serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", w_pPr.get_annotation().get_id());
    serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", w_pPr.get_annotation().get_author());
    serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(w_pPr.get_annotation().get_createdate()));

    // If the annotation has no content, pPrChange is closed with no children. If the earlier pPr
    // is null or empty, the recursive call also writes nothing inside it. A nested annotation on
    // the earlier pPr produces a nested pPrChange through the same path.
    HParaPropContent paraPropContent = (HParaPropContent)w_pPr.get_annotation().getContent();
    if (paraPropContent != null) {
      W_pPr pPr = paraPropContent.get_pPr();
      exportDocx(exporter, serializer, pPr, doc);
    }
    serializer.writeEndElement();
  }


  /**
   * Writes framePr with one attribute for each non-null field, in a fixed order. Enumerated fields
   * are converted through their St* mappers. Measurements are written as decimal integers, so a
   * width of 2880 becomes w="2880". A frame with every field null still writes an empty framePr
   * element.
   */
  private static void exportW_framePr(SimpleXmlSerializer serializer, W_framePr framePr) throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
    if (framePr != null) {
      serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "framePr");

      if (framePr.get_drop_cap() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dropCap", StDropCap.toDocxValue(framePr.get_drop_cap().intValue()));
      }

      if (framePr.get_lines() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lines", "" + framePr.get_lines().intValue());
      }

      if (framePr.get_w() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w", "" + framePr.get_w().intValue());
      }

      if (framePr.get_h() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h", "" + framePr.get_h().intValue());
      }

      if (framePr.get_vspace() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vSpace", "" + framePr.get_vspace().intValue());
      }

      if (framePr.get_hspace() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hSpace", "" + framePr.get_hspace().intValue());
      }

      if (framePr.get_wrap() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "wrap", StWrap.toDocxValue(framePr.get_wrap().intValue()));
      }

      if (framePr.get_hanchor() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnchor", StHAnchor.toDocxValue(framePr.get_hanchor().intValue()));
      }

      if (framePr.get_vanchor() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vAnchor", StVAnchor.toDocxValue(framePr.get_vanchor().intValue()));
      }

      if (framePr.get_x() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "x", "" + framePr.get_x().intValue());
      }

      if (framePr.get_x_align() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xAlign", StXAlign.toDocxValue(framePr.get_x_align().intValue()));
      }

      if (framePr.get_y() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "y", "" + framePr.get_y().intValue());
      }

      if (framePr.get_y_align() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "yAlign", StYAlign.toDocxValue(framePr.get_y_align().intValue()));
      }

      if (framePr.get_h_rule() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule", StHeightRule.toDocxValue(framePr.get_h_rule().intValue()));
      }

      if (framePr.get_anchor_lock() != null) {
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchorLock", StOnOff.toDocxValue(framePr.get_anchor_lock().booleanValue()));
      }

      serializer.writeEndElement();
    }
  }

  /**
   * Writes the ind element with left and right offsets and either a first-line or a hanging
   * indent. It writes when hasIndentsToWrite(doc) is true, or when the paragraph has list
   * properties with list id 0. In that second case ind can be written empty when no offsets are
   * set. Unit 0 writes twip attributes such as left, and unit 1 writes character attributes such
   * as leftChars.
   */
  private static void exportW_ind(SimpleXmlSerializer serializer, W_wordDocument doc, W_pPr pPr) throws IllegalArgumentException, IllegalStateException, IOException {
    if (doc != null && pPr != null && (pPr.hasIndentsToWrite(doc) || (
      pPr.get_listPr() != null && pPr.get_listPr().get_ilfo() == 0)))
    {
      serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ind");
      if (pPr.get_left() != null) {
        if (pPr.get_left().getUnit() == 0) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left", Integer.toString(pPr.get_left().getValue()));
        }
        else if (pPr.get_left().getUnit() == 1) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftChars", Integer.toString(pPr.get_left().getValue()));
        }
        else if (Debug.DEBUG) {
          Debug.ASSERT(false, "Invalid unit value...", true);
        }
      }

      if (pPr.get_right() != null) {
        if (pPr.get_right().getUnit() == 0) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right", Integer.toString(pPr.get_right().getValue()));
        }
        else if (pPr.get_right().getUnit() == 1) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightChars", Integer.toString(pPr.get_right().getValue()));
        }
        else if (Debug.DEBUG) {
          Debug.ASSERT(false, "Invalid unit value...", true);
        }
      }
      if (pPr.get_first_line() != null) {
        // The sign selects the attribute. A zero or positive value becomes firstLine, and a
        // negative value becomes hanging with its magnitude. For example, -360 with unit 0 writes
        // hanging="360", and 0 writes firstLine="0".
        if (pPr.get_first_line().getValue() >= 0) {
          if (pPr.get_first_line().getUnit() == 0) {
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLine", Integer.toString(pPr.get_first_line().getValue()));
          }
          else if (pPr.get_first_line().getUnit() == 1) {
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLineChars", Integer.toString(pPr.get_first_line().getValue()));
          }
          else if (Debug.DEBUG) {
            Debug.ASSERT(false, "Invalid unit value...", true);
          }
        }
        else if (pPr.get_first_line().getUnit() == 0) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hanging", Integer.toString(Math.abs(pPr.get_first_line().getValue())));
        }
        else if (pPr.get_first_line().getUnit() == 1) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hangingChars", Integer.toString(Math.abs(pPr.get_first_line().getValue())));
        }
        else if (Debug.DEBUG) {
          Debug.ASSERT(false, "Invalid unit value...", true);
        }
      }
      serializer.writeEndElement();
    }
  }

  /**
   * Writes numPr whenever list properties exist. The level comes from get_ilvl and the numbering
   * id from get_ilfo, both as decimal text. Any revision mark follows numId inside the same numPr
   * element.
   */
  private static void exportW_numPr(SimpleXmlSerializer serializer, W_listPr listPr) throws IllegalArgumentException, IllegalStateException, IOException {
    if (listPr != null) {
      serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numPr");
      
      serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl");
      serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", "" + listPr.get_ilvl());
      serializer.writeEndElement();
      
      serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numId");
      serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", "" + listPr.get_ilfo());
      serializer.writeEndElement();
      if (listPr.getAnnotation() != null)
        exportW_ListAnnotation(serializer, listPr);
      
      serializer.writeEndElement();
    }
  }

  /**
   * Writes the spacing element when hasSpacingToWrite(doc) allows it. Unlike indentation, before
   * and after accept unit 0 for absolute values and unit 2 for line-based values. Unit 1 falls
   * through to the debug assertion and writes nothing.
   */
  private static void exportW_spacing(SimpleXmlSerializer serializer, W_wordDocument doc, W_pPr pPr) throws IllegalArgumentException, IllegalStateException, IOException {
    if (doc != null && pPr != null && pPr.hasSpacingToWrite(doc)) {
      serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spacing");
      
      if (pPr.get_before() != null) {
        if (pPr.get_before().getUnit() == 0) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "before", Integer.toString(pPr.get_before().getValue()));
        }
        else if (pPr.get_before().getUnit() == 2) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeLines", Integer.toString(pPr.get_before().getValue()));
        }
        else if (Debug.DEBUG) {
          Debug.ASSERT(false, "Invalid unit value...", true);
        }
      }
      
      if (pPr.get_before_autospacing() != null && pPr.get_before_autospacing() != null) {
        // Autospacing flags are written as the literal values on and off rather than being omitted
        // when false. This keeps an explicit false in the output.
        if (pPr.get_before_autospacing().booleanValue()) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeAutospacing", "on");
        }
        else {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeAutospacing", "off");
        }
      }
      if (pPr.get_after() != null) {
        if (pPr.get_after().getUnit() == 0) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "after", Integer.toString(pPr.get_after().getValue()));
        }
        else if (pPr.get_after().getUnit() == 2) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterLines", Integer.toString(pPr.get_after().getValue()));
        }
        else if (Debug.DEBUG) {
          Debug.ASSERT(false, "Invalid unit value...", true);
        }
      }
      
      if (pPr.get_after_autospacing() != null) {
        if (pPr.get_after_autospacing().booleanValue()) {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterAutospacing", "on");
        }
        else {
          serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterAutospacing", "off");
        }
      }
      if (pPr.get_line() != null)
      {
        
        // The line value is written whenever a line setting exists, before its rule is resolved.
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "line", Integer.toString(pPr.get_line().getLine()));



        // Rule 0 maps to auto, 1 to atLeast and 2 to exact. Any other rule leaves line written
        // without a lineRule attribute.
        switch (pPr.get_line().getRule()) {
          case 0: 
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule", "auto");
            break;
          case 1: 
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule", "atLeast");
            break;
          case 2: 
            serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule", "exact");
            break;
          default: 
            if (Debug.DEBUG) {
              Debug.ASSERT(false, "invalid rule...", true);
            }
            break;
        }
      }
      serializer.writeEndElement(); } }

  /**
   * Writes true as a bare suppressLineNumbers element and false as val="off". A null value writes
   * nothing. pPr is not null-checked here; the only caller invokes this inside its pPr != null
   * block.
   */
  private static void exportW_suppressLineNumbers(SimpleXmlSerializer serializer, W_pPr pPr) throws IllegalArgumentException, IllegalStateException, IOException {
    if (pPr.get_supressLineNumbers() != null) {
      if (pPr.get_supressLineNumbers().booleanValue()) {
        serializer.writeEmptyElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "suppressLineNumbers");
      }
      else {
        serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "suppressLineNumbers");
        serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", "off");
        serializer.writeEndElement();
      }
    }
  }

  /**
   * Writes one tab stop with val, leader and pos always present. Alignment and leader are mapped
   * through StTabJc and StTabTlc, and the position is written as a decimal string. A null entry in
   * the vector is skipped, so it writes no element.
   */
  private static void exportW_tab(SimpleXmlSerializer serializer, W_tab w_tab) throws IllegalArgumentException, IllegalStateException, IOException { if (w_tab != null) {
      serializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tab");
      serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StTabJc.toDocxValue(w_tab.get_val()));
      serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader", StTabTlc.toDocxValue(w_tab.get_leader()));
      serializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos", w_tab.get_pos() + "");
      serializer.writeEndElement();
    } }
}
