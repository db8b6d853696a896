/*
 * Accumulates a table row's cells along with its row properties, exceptions to the table
 * properties and grid column positions. makeRow then builds a W_tr. The per-cell setters pair
 * their input with cells by index, so cells must be added before they are called.
 */
package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.w.W_tblPrEx;
import com.tf.write.filter.xmlmodel.w.W_tcPr;
import com.tf.write.filter.xmlmodel.w.W_tr;
import com.tf.write.filter.xmlmodel.w.W_trPr;

import java.util.Vector;

public class RowHandle {

	private Vector cells     = new Vector();
	/**
	 * Starts non-null, so a row that never gets setTrPr still gets an empty trPr.
	 */
	private W_trPr trPr      = new W_trPr();
	private W_tblPrEx tblPrEx;
	private boolean   end = false;
	private Vector<Integer> gridCols;
	
	public void addCell(CellHandle cellHandle) {
		cells.add(cellHandle);
	}
	
	public boolean empty() {
		return (cells.size() == 0);
	}

	public CellHandle getLastCell() {
		// An empty row returns null after a debug assertion. Callers must handle null.
		if (cells.size() == 0) {
			Debug.ASSERT(Debug.DEBUG, "Row에 cell이 하나도 없습니다.");
			return null;
		}
		return (CellHandle) cells.get(cells.size() - 1);
	}
	
	// Row의 property 즉 w:tr의 내부에 있는 w:trPr
	public W_trPr getTrPr() {
		return trPr;
	}
	
	public boolean isEnd() {
		return end;
	}
	
	public W_tr makeRow() {
		// A row without cells yields null rather than an empty W_tr.
		if (cells.size() == 0) {
			// no cells, so no row
			return null;
		}
		
		W_tr row = new W_tr();
		Vector cellPropAnnotations = new Vector();
		for (int i = 0; i < cells.size(); i++) {
			CellHandle cellHandle = (CellHandle) cells.get(i);
			row.add_cell(cellHandle.makeCell());
		}
		
		row.set_tblPrEx(tblPrEx);
		row.set_trPr(trPr);
		// gridCols stays null unless setGridCols was called.
		row.set_gridColPos(gridCols);
		
		return row;
	}
	
	public void setCellAnnotations(AML_annotation[] cellPrAnnotations) {
		if (Debug.DEBUG)
			Debug.ASSERT(cells.size() == cellPrAnnotations.length, "cell 갯수와 cell annotation 갯수가 맞지 않습니다.");
		// Mismatched counts are tolerated outside debug mode. With 3 cells and 2 annotations, only
		// the first two cells get one.
		int minLength = Math.min(cells.size(), cellPrAnnotations.length);
		for (int i = 0; i < minLength; i++) {
			((CellHandle) cells.get(i)).setAnnotation(cellPrAnnotations[i]);
		}
	}

	// 이 Row의 cell들이 완성되어서 이 행을 종료할 때 쓰인다.
	public void setEnd(boolean end) {
		this.end = end;
	}
	
	public void setGridCols(Vector<Integer> gridCols) {
		this.gridCols = gridCols;
	}

	public void setTblPrEx(W_tblPrEx tblPrEx) {
		this.tblPrEx = tblPrEx;
	}

	public void setTcPrs(Vector cellPrs) {
		if (Debug.DEBUG)
			Debug.ASSERT(cells.size() == cellPrs.size(), "cell 갯수와 cellPr 갯수가 맞지 않습니다.");
		// Same positional pairing as setCellAnnotations. Extra cells keep their previous tcPr.
		int minLength = cells.size() < cellPrs.size() ? cells.size() : cellPrs.size();
		for (int i = 0; i < minLength; i++) {
			((CellHandle) cells.get(i)).setTcPr((W_tcPr) cellPrs.get(i));
		}
	}
	public void setTrPr(W_trPr pr) {
		this.trPr = pr;
	}
}
