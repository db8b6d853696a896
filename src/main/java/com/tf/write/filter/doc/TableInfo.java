/*
 * Holds the state used while tables are built. It keeps a list of W_tbl objects whose last element
 * is the current table, the row and cell being filled, a scratch list of cells, a row counter and
 * the current TAP. addTable starts a new current table and resets the counter to 0, and
 * increase_rowCount advances it.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.doc.structure.TAP;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.filter.xmlmodel.w.W_tr;

import java.util.Vector;

public class TableInfo{
	
	private W_p __pre_w_p;
	
	private Vector _tblVector;
	
	private W_tr	__row;
	private int	current_row;
	private W_tc __cell;
	private Vector __cellArray;
	
	private TAP _tap;
	
	private TAP _tapOfTblPr; 
	
	public TableInfo(){
		
		_tblVector = new Vector();
		// Seeding one table lets CurrentTbl call lastElement safely; on an empty vector that call
		// would throw NoSuchElementException.
		addTbl(new W_tbl());
		
		__row = new W_tr();
		current_row = 0;
		__cell = new W_tc();
		__cellArray = new Vector();
		
		_tap = null;
		_tapOfTblPr=null;
	}
	
	
	public W_tbl CurrentTbl() {
		return (W_tbl)_tblVector.lastElement();
	}
	
	public void addTable(){
		this.addTbl (new W_tbl());
		current_row = 0;
	}
	
	public void addTbl(W_tbl tbl){
		this._tblVector.add (tbl);		
	}
	
	public void add_cell(W_tc cell){
		this.__cellArray.add (cell);
	}
	
	public void clear_cellArray(){
		this.__cellArray.clear();
	}
	
	public int countTbl(){
		return this._tblVector.size ();
	}
	
	public int getCurrent_row() {
		return current_row;
	}
	
	public W_tc get__cell() {
		return __cell;
	}
	
	public W_tc get__cellArrayAt(int index){
		return (W_tc)__cellArray.elementAt(index);
	}
	
	public int get__cellArraySize(){
		return __cellArray.size ();
	}
	
	public W_tr get__row() {
		return __row;
	}
	
	public TAP get_tap() {
		return _tap;
	}
	
	public void increase_rowCount(){
		this.current_row++;
	}
	
	public void setPre_w_p(W_p pre_w_p) {
		__pre_w_p = pre_w_p;
	}
	
	public void set__cell(W_tc cell) {
		__cell = cell;
	}
	
	public void set__row(W_tr row) {
		__row = row;
	}
	
	public void set_tap(TAP tap) {
		// Only the first non-null TAP is kept here. Later calls replace _tap but leave this one
		// unchanged.
		if(_tapOfTblPr == null){
			_tapOfTblPr = tap;
		}
		
		this._tap = tap;
	}
	
	public W_tbl tblAt(int i){
		return (W_tbl)_tblVector.get(i);
	}
}
