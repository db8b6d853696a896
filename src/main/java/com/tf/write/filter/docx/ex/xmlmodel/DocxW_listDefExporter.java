/*
 * Writes one abstractNum numbering definition from a W_listDef. It writes the id, an optional
 * nsid, multiLevelType, template, name and style links, then the level definitions, each handed to
 * DocxW_lvlExporter. Child elements are emitted in a fixed sequence inside the single abstractNum
 * element, which is closed only after the last level.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.type.StMultiLevelType;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_lvl;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class DocxW_listDefExporter {
    
    /**
     * aid supplies the abstractNumId attribute and must be non-null, because intValue is called on
     * it directly.
     */
    public static void exportDocx ( DocxDirectExporter docxDirectExporter ,SimpleXmlSerializer simpleXmlSerializer,W_listDef w_listDef, W_wordDocument doc, Integer aid ) throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException{
        simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "abstractNum");
        simpleXmlSerializer.writeAttribute( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "abstractNumId", "" + aid.intValue() );
        if( w_listDef.get_lsid() != null )
        {
            simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main","nsid");
            // The lsid is turned to text by W_listDef.toLSID rather than written as a plain
            // number.
            simpleXmlSerializer.writeAttribute( "http://schemas.openxmlformats.org/wordprocessingml/2006/main","val", W_listDef.toLSID( w_listDef.get_lsid() ) );
            simpleXmlSerializer.writeEndElement();
        }
        
        if( w_listDef.get_plt() != null )
        {
            simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main","multiLevelType");
            simpleXmlSerializer.writeAttribute( "http://schemas.openxmlformats.org/wordprocessingml/2006/main","val", StMultiLevelType.toDocxValue( w_listDef.get_plt() ) );
            simpleXmlSerializer.writeEndElement();
        }
        
        // The template, name and style link are written by the model's own write methods, placed
        // between multiLevelType and numStyleLink.
        w_listDef.write_tmpl(simpleXmlSerializer);
        w_listDef.write_name( simpleXmlSerializer );
        w_listDef.write_styleLink(simpleXmlSerializer);
        if( w_listDef.get_listStyleLink() != null )
        {
            simpleXmlSerializer.writeStartElement( "http://schemas.openxmlformats.org/wordprocessingml/2006/main","numStyleLink");
            simpleXmlSerializer.writeAttribute( "http://schemas.openxmlformats.org/wordprocessingml/2006/main","val", w_listDef.get_listStyleLink() );
            simpleXmlSerializer.writeEndElement();
        }
            
        W_lvl level = null;
        // Levels are read from index 0 up to 8, stopping at the first missing one. With levels 0,
        // 1 and 3 present, only 0 and 1 are written.
        for (int i=0; i<9; i++) {
            level = w_listDef.getLVL( i );
            if( level != null )
                DocxW_lvlExporter.exportDocx( docxDirectExporter, simpleXmlSerializer, level, doc );
            else
                break;
        }
        
        simpleXmlSerializer.writeEndElement();
    }

}
