/*
 * Writes a table row's property element, w:trPr, in WordprocessingML. It hands most child
 * properties to the W_trPr model's own write_ methods and the justification to DocxW_jcExporter.
 * After the plain properties it can append three revision markers: insertion (ins), deletion (del)
 * and property change (trPrChange), each written only when its annotation is present. The
 * property-change marker nests a second trPr by calling exportDocx again on the earlier row
 * properties kept in the annotation content, so exportDocx and the private helpers call one
 * another.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.aml.HTblRowPropContent;
import com.tf.write.filter.xmlmodel.w.W_trPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 *  w:trPr - CT_TrPr
 */
public class DocxW_trPrExporter {

	/**
	 * Writes a w:del marker carrying the deletion annotation's id, author and creation date. The
	 * caller must ensure pr has a non-null deletion annotation. When that annotation has content,
	 * the content must be an HRunContent, or the cast throws a ClassCastException.
	 */
	private static void exportDeletion(SimpleXmlSerializer docWriter, W_trPr pr, W_wordDocument doc)
	throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
			// One namespace serves the element and every attribute, so they all get the same
			// w-style prefix in the output.
			String uri = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			//start tag 
			docWriter.writeStartElement(uri, "del");
			
			{
				//id, required
				docWriter.writeAttribute(uri, "id", pr.get_annotation_deletion().get_id());	

				//author, optional
				docWriter.writeAttribute(uri, "author", pr.get_annotation_deletion().get_author());				
								
				//date, optional
				docWriter.writeAttribute(uri, "date", String.valueOf(pr.get_annotation_deletion().get_createdate()));				
				
				//once per run of the annotation content
				if ((pr.get_annotation_deletion().getContent() != null) && 
						(((HRunContent)pr.get_annotation_deletion().getContent()).getRuns() != null)) {
					for (int i = 0; i < ((HRunContent)pr.get_annotation_deletion().getContent()).getRuns().size(); i++) {
						exportDocx(docWriter, pr, doc);
					}
				}
			}
			
			//end tag
			docWriter.writeEndElement();
	}
	
	/**
	 * Children are written in a fixed order: simple row properties first, then jc, and the
	 * revision markers last. Each simple property is delegated to a write_ method on pr. By
	 * contrast, jc and the three markers are null-checked here before anything is written.
	 */
	public static void exportDocx(SimpleXmlSerializer docWriter, W_trPr pr, W_wordDocument doc) 
	throws InvalidFormatException, IOException {
		// The trPr element and all its children are placed in the WordprocessingML main namespace.
		String uri = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		
		//start tag 
		docWriter.writeStartElement(uri, "trPr");

		{
			//trHeight, optional 
			pr.write_trHeight(docWriter);
			
			//cantSplit, optional
			pr.write_cantSplit(docWriter);
			
			//cnfStyle, optional
			pr.write_cnfStyle(docWriter);
			
			//divId, optional 
			pr.write_divId(docWriter);

			//gridAfter, optional 
			pr.write_gridAfter(docWriter);

			//gridBefore, optional  
			pr.write_gridBefore(docWriter);
			
			//jc, optional 
			if (pr.get_jc() != null) DocxW_jcExporter.exportDocx(docWriter, pr.get_jc());
			
			//tblCellSpacing, optional 
			pr.write_tblCellSpacing(docWriter);
			
			//tblHeader, optional 
			pr.write_tblHeader(docWriter);
			
			//annotation_insertion - insertion
			if (pr.get_annotation_insertion() != null) {
				// The three markers are tested independently of one another. A single row can
				// therefore carry an insertion, a deletion and a property change together, and
				// they are written in that order.
				exportInsertion(docWriter, pr, doc);
			}
			//annotation_deletion - deletion
			if (pr.get_annotation_deletion() != null) {
				exportDeletion(docWriter, pr, doc);
			}
			//annotation_formatting - change
			if (pr.get_annotation_formatting() != null) {
				exportFormatting(docWriter, pr, doc);
			}
		}
		
		//end tag
		docWriter.writeEndElement();
	}

	/**
	 * Writes w:trPrChange with the formatting annotation's id, author and date, then the earlier
	 * row properties as a nested trPr. The annotation content must be an HTblRowPropContent,
	 * otherwise the cast throws a ClassCastException.
	 */
	private static void exportFormatting(SimpleXmlSerializer docWriter, W_trPr pr, W_wordDocument doc) 
	throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
		//start tag 
		docWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "trPrChange");
		
		{
			//id, required
			docWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", pr.get_annotation_formatting().get_id());	

			//author, optional
			docWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", pr.get_annotation_formatting().get_author());				
							
			//date, optional
			docWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(pr.get_annotation_formatting().get_createdate()));				
			
			//previous row properties
			exportDocx(docWriter, ((HTblRowPropContent)pr.get_annotation_formatting().getContent()).get_trPr(), doc);				
		}
		
		//end tag
		docWriter.writeEndElement();
	}
	
	/**
	 * Does the same as exportDeletion but writes a w:ins marker from the insertion annotation. The
	 * same non-null annotation and HRunContent preconditions apply.
	 */
	private static void exportInsertion(SimpleXmlSerializer docWriter, W_trPr pr, W_wordDocument doc) 
	throws InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
		//start tag 
		docWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ins");
		{
			//id, required
			docWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", pr.get_annotation_insertion().get_id());	

			//author, optional
			docWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", pr.get_annotation_insertion().get_author());				
							
			//date, optional
			docWriter.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", String.valueOf(pr.get_annotation_insertion().get_createdate()));				
			
			//once per run of the annotation content
			if ((pr.get_annotation_insertion().getContent() != null) && 
					(((HRunContent)pr.get_annotation_insertion().getContent()).getRuns() != null)) {
				for (int i = 0; i < ((HRunContent)pr.get_annotation_insertion().getContent()).getRuns().size(); i++) {
					exportDocx(docWriter, pr, doc);
				}
			}
		}
		
		//end tag
		docWriter.writeEndElement();
	}
}
