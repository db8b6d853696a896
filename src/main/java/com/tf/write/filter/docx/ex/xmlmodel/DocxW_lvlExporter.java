/*
 * Writes one lvl numbering level from a W_lvl, used both for abstract definitions and for level
 * overrides. Simple properties are written by the model's own write methods. Enumerated ones are
 * mapped through StNumberFormat, StLevelSuffix and StJc. Paragraph and run properties are
 * delegated to DocxW_pPrExporter and DocxW_rPrExporter inside the same element.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.type.StJc;
import com.tf.write.filter.docx.ex.type.StLevelSuffix;
import com.tf.write.filter.docx.ex.type.StNumberFormat;
import com.tf.write.filter.xmlmodel.w.W_lvl;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_lvlExporter {
    
    public static void exportDocx( DocxDirectExporter docxDirectExporter, SimpleXmlSerializer simpleXmlSerializer, W_lvl w_lvl, W_wordDocument doc ) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException{
        simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lvl" );
        // ilvl, tplc and tentative are written first, before any child element, since in
        // WordprocessingML they are attributes of lvl.
        w_lvl.write_ilvl(simpleXmlSerializer);
        w_lvl.write_tplc(simpleXmlSerializer);
        w_lvl.write_tentative(simpleXmlSerializer);
        // The remaining calls follow the child order the WordprocessingML schema sets for lvl, so
        // moving one can produce markup a conforming reader rejects.
        w_lvl.write_start(simpleXmlSerializer);
        if( w_lvl.get_nfc() != null )
        {
            simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numFmt");
            simpleXmlSerializer.writeAttribute( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StNumberFormat.toDocxValue(w_lvl.get_nfc()) );
            simpleXmlSerializer.writeEndElement();
        }
        
        w_lvl.write_lvlRestart(simpleXmlSerializer);
        w_lvl.write_pStyle(simpleXmlSerializer);
        w_lvl.write_isLgl(simpleXmlSerializer);
        if( w_lvl.get_suff() != null )
        {
            simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "suff");
            simpleXmlSerializer.writeAttribute( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StLevelSuffix.toDocxValue( w_lvl.get_suff() ) );
            simpleXmlSerializer.writeEndElement();
        }
        
        w_lvl.write_lvlText(simpleXmlSerializer);
        w_lvl.write_lvlPicBulletId(simpleXmlSerializer);
        if( w_lvl.get_legacy() != null )
        {
            // The legacy setting writes itself through exportXML and needs the document, unlike
            // the other model write methods here.
            w_lvl.get_legacy().exportXML( doc, simpleXmlSerializer );
        }
        
        
        if( w_lvl.get_lvlJc() != null )
        {
            simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main","lvlJc");
            simpleXmlSerializer.writeAttribute( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StJc.toDocxValue( w_lvl.get_lvlJc() ) );
            simpleXmlSerializer.writeEndElement();
        }
        
        // Paragraph properties need the exporter as well as the document, while run properties
        // take only the document. Each is skipped when absent.
        if( w_lvl.get_pPr() != null )
            DocxW_pPrExporter.exportDocx( docxDirectExporter, simpleXmlSerializer, w_lvl.get_pPr(), doc );
        if( w_lvl.get_rPr() != null )
            DocxW_rPrExporter.exportDocx( simpleXmlSerializer, w_lvl.get_rPr(), doc );
        simpleXmlSerializer.writeEndElement();
    }

}
