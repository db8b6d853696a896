/*
 * Writes one num element that links a list instance to its abstract definition and carries its
 * level overrides. exportDocx writes numId from the list's ilfo, then an abstractNumId child from
 * aid. Each override then goes through exportW_lvlOverride, which may in turn hand a full level to
 * DocxW_lvlExporter.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.w.W_list;
import com.tf.write.filter.xmlmodel.w.W_lvlOverride;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_listExporter {
    
    public static void exportDocx ( DocxDirectExporter docxDirectExporter ,SimpleXmlSerializer simpleXmlSerializer, W_list w_list, W_wordDocument doc, Integer aid ) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException{
        simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "num");
        // get_ilfo and aid are converted with toString, so both must be non-null.
        simpleXmlSerializer.writeAttribute( "http://schemas.openxmlformats.org/wordprocessingml/2006/main","numId", w_list.get_ilfo().toString() );
        
        simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main","abstractNumId");
        simpleXmlSerializer.writeAttribute( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", aid.toString() );
        simpleXmlSerializer.writeEndElement();
        
        W_lvlOverride lvlOverride = null;
        // Overrides are looked up for indexes 0 to 8, and the loop ends at the first null, so an
        // override after a gap is not written. For example, overrides at 0 and 2 yield only index
        // 0.
        for(int j = 0; j < 9; j++ )
        {
            lvlOverride = w_list.get_lvlOverride( j );
            if( lvlOverride == null )
                break;
            else
                exportW_lvlOverride( docxDirectExporter, simpleXmlSerializer, lvlOverride, doc );
        }
        
        simpleXmlSerializer.writeEndElement();
    }

    /**
     * Writes one lvlOverride with its ilvl attribute and the optional start override from the
     * model. A nested lvl is added only when the override holds one.
     */
    private static void exportW_lvlOverride( DocxDirectExporter docxDirectExporter, SimpleXmlSerializer simpleXmlSerializer,
            W_lvlOverride lvlOverride, W_wordDocument doc) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
        simpleXmlSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lvlOverride");
        simpleXmlSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl", lvlOverride.get_ilvl().toString());
        lvlOverride.write_startOverride(simpleXmlSerializer);
        if(lvlOverride.getLvl() != null)
            DocxW_lvlExporter.exportDocx( docxDirectExporter, simpleXmlSerializer, lvlOverride.getLvl(), doc );
        simpleXmlSerializer.writeEndElement();
    }

}
