package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.filter.xmlmodel.w.W_tr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.util.Converter;

import java.io.IOException;
import java.util.Vector;

public class DocxW_trExporter {
	
	private static void exportCells(DocxDirectExporter exporter, SimpleXmlSerializer docWriter, W_tr poM, 
			W_wordDocument outerDoc) 
	throws InvalidFormatException, DocxExportException, IllegalArgumentException, IllegalStateException, IOException {
		
		int iSize = poM.getCellSize();
		
		for (int i = 0; i < iSize; i++) {
			
			W_tc obj = (W_tc) poM.getCell(i);
			
			DocxW_tcExporter.exportDocx(exporter, docWriter, obj, outerDoc);
		}
	}
	
	private static void exportCellsWithPosArray(DocxDirectExporter exporter, SimpleXmlSerializer docWriter, W_tr poM, 
			W_wordDocument outerDoc, Vector<Integer> vect_posGridCol) 
	throws InvalidFormatException, DocxExportException, IOException {
		
		// Cells are realigned to the grid before trPr and the cells are written.
		poM.adjustGrid(vect_posGridCol);
		
		//export "w:trPr" - CT_TrPr of original explicit table properties
		if (poM.get_trPr() != null) {
			DocxW_trPrExporter.exportDocx(docWriter, poM.get_trPr(), outerDoc);
		}
		
		//export Cells
		DocxW_trExporter.exportCells(exporter, docWriter, poM, outerDoc);
	}
	
	
	private static void exportCellsWithPosArray_old(DocxDirectExporter exporter, SimpleXmlSerializer docWriter, W_tr poM, 
			W_wordDocument outerDoc, Vector<Integer> vect_posGridCol) 
	throws InvalidFormatException, DocxExportException, IOException {
		
		//export "w:trPr" - CT_TrPr of original explicit table properties
		if (poM.get_trPr() != null) {
			DocxW_trPrExporter.exportDocx(docWriter, poM.get_trPr(), outerDoc);
		}
		
		/** 1)
		 * calc tolerance
		 */
		float twipInPx = Converter.convert(3, 1.0F, 0);
		// Cell ends within half of this converted value, truncated to int, count as lying on a
		// grid line.
		int tolerance = (int) (twipInPx / 2.0F);
		
		int cnt = poM.getCellSize();
		
		int totalGridSpan = 0; //to validate only;
		int posPrev = 0;
		int iFrom = 0;
		int pos = 0;
		int colPos = 0;
		
		//start loop
		for (int i = 0; i < cnt; i++) {
			W_tc tc = (W_tc) poM.getCell(i);
			
			// A null cell adds no width and covers no grid columns.
			if (tc == null) continue;
			
			// accumulated end position of this cell
			pos += tc.get_tcPr().get_gridCol().intValue();
			
			/** 2)
			 * find the grid column whose position matches the cell end within tolerance
			 */
			int indexCol;
			// The search starts after the column matched by the previous cell, so columns are used
			// left to right. On a match, indexCol is stepped past that column before the break.
			// With no match, indexCol ends at the list size and colPos holds the last column
			// examined.
			for (indexCol = iFrom; indexCol < vect_posGridCol.size(); indexCol++) {
				colPos = vect_posGridCol.elementAt(indexCol).intValue();
				if (pos >= colPos - tolerance && pos <= colPos + tolerance) {
					indexCol++;
					break;
				}
			}
			
			// The width becomes the distance between matched grid lines. For example, a previous
			// line at 1440 and a match at 4320 give 2880.
			tc.get_tcPr().set_gridCol(colPos - posPrev);
			
			// number of grid columns covered by this cell
			int gridSpan = indexCol - iFrom;
			
			if (Debug.DEBUG) {
				Debug.ASSERT(gridSpan > 0, "gridSpan: "+gridSpan, true);
			}
			// The span is the number of columns matched since the previous cell. For example,
			// iFrom 1 and indexCol 3 give a span of 2.
			tc.get_tcPr().set_gridSpan(gridSpan);

			// WRITE to file
			DocxW_tcExporter.exportDocx(exporter, docWriter, tc, outerDoc);			
			
			/**
			 * next cell start search from position
			 */
			iFrom = indexCol;
			posPrev = colPos;
			totalGridSpan += gridSpan;
		}//for(tc)
	}
	
	/**
	 * Writes one w:tr with its parts in this order: tblPrEx, then trPr, then the cells. A non-null
	 * position list maps the cells onto the table grid. Rows that carry their own grid positions
	 * use adjustGrid; other rows use tolerance matching.
	 */
	public static void exportDocx(DocxDirectExporter exporter, SimpleXmlSerializer docWriter, W_tr poM, 
			W_wordDocument outerDoc, Vector<Integer> vect_posGridCol) 
	throws InvalidFormatException, DocxExportException, IOException {
		
		//start tag TR
		docWriter.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tr");
		
		//export "w:tblPrEx" - CT_TblPrEx
		if (poM.get_tblPrEx() != null) {
			poM.get_tblPrEx().exportXML(outerDoc, docWriter);			
		}
		
		//export here
		if (vect_posGridCol != null) {
			if (poM.get_gridColPos() != null) {
				exportCellsWithPosArray(exporter, docWriter, poM, outerDoc, vect_posGridCol);
			} else {
				exportCellsWithPosArray_old(exporter, docWriter, poM, outerDoc, vect_posGridCol);
			}
		} else {
			//export "w:trPr" - CT_TrPr of original explicit table properties
			if (poM.get_trPr() != null) {
				DocxW_trPrExporter.exportDocx(docWriter, poM.get_trPr(), outerDoc);
			}
			
			//export Cells
			DocxW_trExporter.exportCells(exporter, docWriter, poM, outerDoc);
			
		}
		
		//end tag TR
		docWriter.writeEndElement();
	}
}
