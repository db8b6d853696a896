/*
 * Exports formulas always in the BIFF7 layout while collecting the external references they use.
 * Overridden name, 3-D reference and 3-D area writers add each XTI object and extern name to
 * instance lists on first sight. They write 1-based list positions in place of the stored indexes.
 * The lists persist for the instance's lifetime, so formulas exported by one instance share one
 * numbering, and the getters return the live lists.
 */
package com.tf.calc.ctrl.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVExternName;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;

import java.util.ArrayList;
import java.util.Collections;

public class FormulaExporterForExtern  extends FormulaExporter{
				
	/**
	 * Extern names per source kind, each list re-sorted after every insert.
	 */
	ArrayList addinList = new ArrayList();
	ArrayList vbaList = new ArrayList();
	ArrayList tabNameList = new ArrayList();
	/**
	 * XTI objects in first-seen order; position plus one is the index written into tokens.
	 */
	ArrayList xtiList = new ArrayList();
	
	
	/**
	 * Emits the XTI index, zero padding, the name index, then more zero padding.
	 */
	private void writeRemainder(int idx, int max) {
		// write parameter       
        write((short)idx);

        // Write the row and col info-0000
        write(0);write(0);
        
        // The index number
        write((short)max);
        
        // Write the row and col info-0000
        write(0);write(0);write(0); 
        
	}
	
	public ArrayList getAddinList() {
		return addinList;
	}

	public ArrayList getTabNameList() {
		return tabNameList;
	}

	public ArrayList getVbaList() {
		return vbaList;
	}

	public ArrayList getXtiList() {
		return xtiList;
	}

	public FormulaExporterForExtern(CVBook book) {
		super(true, book);
	}
	
	/**
	 * Looks up the XTI entry, records it if new, and takes its 1-based position as the index to
	 * write.
	 */
	protected void writeNameX()throws Exception{
    	int xti = readShort();
    	
    	CVXTI xtiObj = (CVXTI) this.book.getXTIMgr().get( xti );
    	boolean hasFormula = false;
    	
    	int i;
    	for (i = 0; i < xtiList.size(); i++) {
			Object elem = xtiList.get(i);
			if(elem.equals(xtiObj)){
				hasFormula = true;
				break;
			}
		}
    	if(!hasFormula) xtiList.add(xtiObj);
    	
    	int xtiIdx = xtiList.indexOf(xtiObj)+1;
    	
    	int nameIndex = readShort();
    	
    	CVSupBook sup = (CVSupBook) this.getBook().getSupBookMgr().get(xtiObj.getIndexSupBook());
    	CVExternName externNameObj = null;
    	ArrayList collection = null;
    	// The supbook kind picks both the name source (add-in, VBA or external tab) and the list
    	// the name joins.
    	if( sup.isAddInFunction() ){
			externNameObj = (CVExternName) this.book.getAddinMgr().get( nameIndex );
			collection = addinList;
    	}else if(sup.isVbaFunction()){
    		externNameObj = (CVExternName) this.book.getVbaMgr().get(nameIndex);
    		collection = vbaList; 
    	}else{
    		externNameObj = (CVExternName) sup.getExternTabMgr().get( nameIndex );
    		collection = tabNameList;
    		// Sheet-name references write an XTI index one higher, so a first-seen XTI gives 2
    		// rather than 1.
    		++xtiIdx;	
    	}
    	
    	String externName=externNameObj.getName();
    	hasFormula = false;
    	for (i = 0; i < collection.size(); i++) {
    		Object elem = collection.get(i);
			if( elem.equals(externName) ){
				hasFormula = true;
				break;
			}
		}
    	if(!hasFormula){
    		collection.add(externName);
    		// Sorting makes the returned index the name's current sorted position. For example,
    		// adding "a" to ["b"] moves "b" from 1 to 2.
    		Collections.sort( collection );
    	}
    	nameIndex = collection.indexOf(externName)+1;
    	
    	writeRemainder(xtiIdx, nameIndex);
    }
	
	/**
	 * Same XTI numbering as writeNameX.
	 */
	protected void writePtgArea3d()throws Exception{
		int external = readShort();
		CVXTI externSheet = (CVXTI)this.book.getXTIMgr().get(external);
        int firstSheetIdx = externSheet.getIndexTabFirst();
        int lastSheetIdx = externSheet.getIndexTabLast();
        
    	int startRow = readInt(); 
		int endRow = readInt();
		
		int startCol = readInt();
		int endCol = readInt();
		
		boolean rFR = isRelative(startRow);
		boolean rSR = isRelative(endRow);
		boolean rFC = isRelative(startCol);
		boolean rSC = isRelative(endCol);
    	
		int externIdx=0;
		boolean isFind = false; 
		CVXTI xtiObj = externSheet;
		for (int i = 0; i < xtiList.size(); i++) {
			Object elem = xtiList.get(i);
			if(elem.equals(xtiObj)){
				isFind = true;				
				break;
			}
		}	
		if(!isFind) xtiList.add(xtiObj);
		externIdx = xtiList.indexOf(xtiObj)+1;
		CVSupBook sup = (CVSupBook) this.book.getSupBookMgr().get(xtiObj.getIndexSupBook());
		// Internal references store the position negated, so position 3 is written as -3.
		if(sup.isInternalReference())external = -1*externIdx;
		else external = externIdx;
		write((short)external);
		write(0);write(0);
		
		// The tab range is written for both internal and external references.
		write((short)firstSheetIdx);
		write((short)lastSheetIdx);		
		write( startRow, endRow, rFR, rSR, startCol, endCol, rFC, rSC );
	}
	
	protected void writePtgRef3d() throws Exception {
						
		int idx = readShort();
		CVXTI xtiObj = (CVXTI) this.book.getXTIMgr().get( idx );
		int idx1 = xtiObj.getIndexTabFirst(); 
		int idx2 = xtiObj.getIndexTabLast();
		int row = readInt();
		int col = readInt();
		boolean isFirstRow = isRelative(row);
		boolean isFirstCol = isRelative(col);
		int xtiIdx;
		// Gets the index of external sheet in the EXCEL formula
		boolean hasFormula = false;
		for (int i = 0; i < xtiList.size(); i++) {
    		Object elem = xtiList.get(i);
			if( elem.equals(xtiObj) ){				
				hasFormula = true;
				break;
			}
		}
		if(!hasFormula) xtiList.add(xtiObj);
		xtiIdx = xtiList.indexOf(xtiObj)+1;
		CVSupBook sup = (CVSupBook) this.book.getSupBookMgr().get(xtiObj.getIndexSupBook());
		// Same sign rule as writePtgArea3d.
		if(sup.isInternalReference())idx = -1*xtiIdx;
		else idx = xtiIdx;		 			
		write((short)idx);
		
		// Write the row and col info-0000
        write(0);write(0);
        
        // Internal references carry the sheet tab range; external ones write 0 followed by the XTI
        // position instead.
        if(sup.isInternalReference()){
		    // write the start index of sheetTab
			write((short)idx1);
			
			// write the end index of sheetTab
			write((short)idx2);			
        }else{
        	write((short)0);
			write((short)xtiIdx);
        }
		
		write(row,col,isFirstRow,isFirstCol);
		
	}
	
}
