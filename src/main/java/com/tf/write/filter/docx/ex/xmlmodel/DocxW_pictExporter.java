/*
 * Writes a w:pict element from a picture's VML model. The VML tree is walked first, recursing
 * through groups, and each shape that has a text box gets that text box exported to a string and
 * attached to the shape under IShape.CLIENT_TEXTBOX. The top-level shape is then rendered to an
 * XML string by DocxVmlExporter, and that string is read back with a pull parser and copied event
 * by event into the shared serializer. The system property "write.save.vml" is "true" while this
 * happens and is set to "false" afterwards.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.awt.Insets;
import com.tf.drawing.IShape;
import com.tf.drawing.TextFormat;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.vml.DocxVmlExporter;
import com.tf.write.filter.drawing.IVmlModel;
import com.tf.write.filter.drawing.V_group2;
import com.tf.write.filter.drawing.V_shape2;
import com.tf.write.filter.drawing.W_pict;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DocxW_pictExporter {

    public static void exportDocx(DocxDirectExporter exporter, SimpleXmlSerializer xmlWriter, W_pict pict, W_wordDocument document) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {

        IVmlModel vml = pict.getVmlModel();
        // The property is raised before anything is written inside w:pict and lowered only after
        // the nested export returns, so it covers the whole VML export.
        System.setProperty("write.save.vml", "true");

        xmlWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pict");

        exportVML(exporter, xmlWriter, vml, document);

        xmlWriter.writeEndElement();
        System.setProperty("write.save.vml", "false");
    }

    private static void exportVML(DocxDirectExporter exporter, SimpleXmlSerializer xmlWriter, IVmlModel vml, W_wordDocument document) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {

        // Preprocessing runs before the DocxVmlExporter is built from the same shape, so every
        // text box string is already attached when exportXML runs; model types other than V_shape2
        // and V_group2 skip this step.
        if (vml instanceof V_shape2) {
            preprocessShape(exporter, xmlWriter, vml, document);
        } else if (vml instanceof V_group2) {
            preprocessGroup(exporter, xmlWriter, vml, document);
        }

        DocxVmlExporter vmlExporter = new DocxVmlExporter(vml.getShape(), exporter.getWritePackageWriter());

        String xmlStr = vmlExporter.exportXML();

        try {
            // The factory is not made namespace-aware, so element and attribute names come back
            // with any prefix they carry and are written out in that form.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlParser = factory.newPullParser();
            xmlParser.setInput(new StringReader(xmlStr));

            int evtType;
            // Only start tags with their attributes, text and end tags are copied; the start and
            // end tags are balanced by the parser, so the serializer's open/close nesting stays
            // matched.
            while ((evtType = xmlParser.next()) != XmlPullParser.END_DOCUMENT) {
                String tag = xmlParser.getName();
                if (evtType == XmlPullParser.START_TAG) {
                    xmlWriter.startTag(tag);
                    for(int i=0,att=xmlParser.getAttributeCount();i<att;i++) {
                        xmlWriter.writeAttribute(xmlParser.getAttributeName(i), xmlParser.getAttributeValue(i));
                    }
                } else if (evtType == XmlPullParser.TEXT) {
                    xmlWriter.text(xmlParser.getText());
                } else if (evtType == XmlPullParser.END_TAG) {
                    xmlWriter.endTag();
                }
            }
        } catch (XmlPullParserException e) {
            // A parse error stops the copy at the failing event and is only printed, so exportDocx
            // still writes the closing pict tag.
            e.printStackTrace();
        }
    }

    /**
     * Visits children depth-first in index order, recursing into nested groups, so a shape at any
     * depth is preprocessed; children of other types are ignored.
     */
    private static void preprocessGroup(DocxDirectExporter exporter, SimpleXmlSerializer xmlWriter, IVmlModel vml, W_wordDocument document) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
    	V_group2 group = (V_group2) vml;
        int count = group.getChildCount();
        for (int i = 0; i < count; ++i) {
        	IVmlModel child = group.getChild(i);
            if (child instanceof V_shape2) {
            	preprocessShape(exporter, xmlWriter, child, document);
            } else if (child instanceof V_group2) {
            	preprocessGroup(exporter, xmlWriter, child, document);
            }
        }
    }

    private static void preprocessShape(DocxDirectExporter exporter, SimpleXmlSerializer xmlWriter, IVmlModel vml, W_wordDocument document) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
        if (vml.get_textbox() != null) {
            IShape shape = vml.getShape();
            // The fit flag is copied only when a TextFormat exists and its FIT_TEXT_TO_SHAPE entry
            // is non-null and true; a missing entry leaves the text box unchanged.
            if(shape.getTextFormat()!=null && shape.getTextFormat().get(TextFormat.FIT_TEXT_TO_SHAPE)!=null && (Boolean)shape.getTextFormat().get(TextFormat.FIT_TEXT_TO_SHAPE)) {
     			vml.get_textbox().set_mso_fit_shape_to_text(true);
     		}
            
            if(shape.getTextFormat()!=null) {
            	Insets left_right_top_bottom = (Insets) shape.getTextFormat().get(TextFormat.MARGIN);
            	// A margin equal to Insets(72, 144, 72, 144) leaves the text box inset untouched;
            	// any other margin is copied in left, top, right, bottom order.
            	if (left_right_top_bottom!=null && !left_right_top_bottom.equals(new Insets(72, 144, 72, 144))){
            		vml.get_textbox().set_inset(left_right_top_bottom.left, left_right_top_bottom.top,
             				left_right_top_bottom.right, left_right_top_bottom.bottom);
            	}
            }
            
            // Exported after the fit flag and inset are set, so the resulting string reflects
            // them.
            DocxTextboxExporter textboxExporter = new DocxTextboxExporter(vml.get_textbox());
            
            String textboxStr = textboxExporter.exportDocx(exporter);
            shape.putAdditionalProperty(IShape.CLIENT_TEXTBOX, textboxStr);
        }
    }
}
