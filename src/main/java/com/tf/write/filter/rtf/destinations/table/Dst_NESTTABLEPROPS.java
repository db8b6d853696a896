/*
 * Handles the property words of nested table rows. Words the parent handler does not take are
 * checked for the nested-row end. That word completes the current row on the handler's current
 * table. When it is the last row, the word pops that table, optionally annotates its table
 * properties with the pre-revision values, and adds the built table to the enclosing table. Text
 * and group events are ignored.
 */
package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.BRC;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HCellPropContent;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HTablePropContent;
import com.tf.write.filter.xmlmodel.w.HDate;
import com.tf.write.filter.xmlmodel.w.W_tblPrEx;

public class Dst_NESTTABLEPROPS extends TablePropertyHandler {
	
	private TableHandler tableHandler = null;
	
	public Dst_NESTTABLEPROPS(RTFReader reader, TableHandler tableHandler) {
		super(reader, new BRC(reader), true);
		this.tableHandler = tableHandler;
	}

	public void begingroup() {
	}

	public void close() {
	}

	public void endgroup() {
	}

	public boolean handleControlWord(ControlWord controlWord) {
		boolean success = false;
		// Ordinary property words are consumed by the parent first, and only the rest reach the
		// row-end check.
		if (super.handleControlWord(controlWord)) {
			return true;
		}
		
		switch(controlWord.getKey()) {
			case 689: // end of a nested row
				// The row must be finished before isLastRow is asked, so the last row is complete
				// when the table is built.
				endRow();
				if (isLastRow()) {
					// 이전의 incompletedTable을 이제 마무리해서 생성한다.
					TableHandle prevIncompletedTable = tableHandler.popTableHandle();
					if (revisionInfo.isRevised()) {
						// make annotation for the table's properties.
						AML_annotation annotation = new HPropFormatting();
						annotation.set_id(getReader().generateAnnotationId());
						annotation.set_author(revisionInfo.getAuthor());
						annotation.set_createdate(
							new HDate(
								revisionInfo.getCreateDate()));
						HTablePropContent tablePropContent = new HTablePropContent();
						tablePropContent.set_tblPr(old_tblPr);
						annotation.setContent(tablePropContent);
						
						prevIncompletedTable.getTblPr().set_annotation(annotation);
					}
					tableHandler.addNestTblToTable(prevIncompletedTable.makeTable());
				}
				success = true;
				break;
		}

		return success;
	}

	public void handleText(String text) {
	}

	public void open() {
	}

	public void endRow() {
		// table prop들로부터 Complete Property들을 뽑아내야 한다.
		tap.makeCompleteProperties();
		trp.makeCompleteProperties();
		
		// The indent is computed from the row only when neither an explicit table indent nor a
		// wBefore value exists.
		if (!tap.isTblIndDefined() && trp.get_wBefore() == 0) {
			tap.getTblPr().set_tblInd_type(3);
			tap.getTblPr().set_tblInd_w(trp.calc_tblInd(tap.getTblCellMarginLeft()));
		}
		
		// 현재 table의 마지막 Row를 얻는다.
		TableHandle incompletedTable = tableHandler.getCurrentTableHandle();
		RowHandle currentRow = incompletedTable.getLastRow();

		currentRow.setTcPrs(cellPrs);

		if (tap.getTblPr() != null) {
			// Table-level properties come from row index 0 only. Each row still records its own
			// values through the tblPrEx built below.
			if (getRowIndex() == 0) {
				// 첫번째 row에 근거해서 table pr를 만들자.
				incompletedTable.setTblPr(tap.getTblPr());
			} 
		}

		W_tblPrEx tblPrEx = new W_tblPrEx();
		tblPrEx.copyProperties(tap.getTblPr());
		tblPrEx.set_tblPr(incompletedTable.getTblPr());
		tblPrEx.setAllPropertiesAgain();
		currentRow.setTblPrEx(tblPrEx);
		
 		if (cellxs != null) {
			// Grid Col들을 얻어서 작성한다.
			trp.add_gridCol(trp.getTrleft());
			for (int i = 0; i < cellxs.size(); i++) {
				trp.add_gridCol(cellxs.elementAt(i).intValue());
			}
			currentRow.setGridCols(trp.get_gridCols());
 		}

		AML_annotation annotation;
 		
		// Paragraph insertion and deletion marks become row-level annotations, creating trPr on
		// demand.
		annotation = tableHandler.getPAR().get_annotation_insertion();
		if (annotation != null) {
			if (trp.get_trPr() == null) {
				trp.make_trPr();
			}
			trp.get_trPr().set_annotation_insertion(annotation);
		}
		
		annotation = tableHandler.getPAR().get_annotation_deletion();
		if (annotation != null) {
			if (trp.get_trPr() == null) {
				trp.make_trPr();
			}
			trp.get_trPr().set_annotation_deletion(annotation);
		}
		
 		// cellpr annotation_formatting
 		if (revisionInfo.isRevised()) {
			// Builds one formatting annotation per saved old cell property, each with a fresh id.
			// RowHandle matches them to cells by position.
			AML_annotation[] cellPrAnnotations = new AML_annotation[old_tcPrs.size()];
			for (int i = 0; i < cellPrAnnotations.length; i++) {
				cellPrAnnotations[i] = new HPropFormatting();
				cellPrAnnotations[i].set_id(getReader().generateAnnotationId());
				cellPrAnnotations[i].set_author(revisionInfo.getAuthor());
				cellPrAnnotations[i].set_createdate(new HDate(revisionInfo.getCreateDate()));
				
				HCellPropContent cellPropContent = new HCellPropContent();
				cellPropContent.set_tcPr(old_tcPrs.get(i));
				cellPrAnnotations[i].setContent(cellPropContent);
			}
			
			currentRow.setCellAnnotations(cellPrAnnotations);
		}

		// row properties
 		if (trp.get_trPr() != null) {
 			trp.get_trPr().setAllPropertiesAgain();
 			currentRow.setTrPr(trp.get_trPr());
 		}

 		// sets end flag.
 		currentRow.setEnd(true);
 	}
	
}
