/*
 * Turns the cells of one worksheet XML part into calc sheet data, including formulas that span
 * several cells. When a c element ends, its formula text becomes tokens and four handlers are
 * tried in order: the cell that declares a shared range, another shared cell, the cell that
 * declares an array range, and a cell inside an open array range; only when all decline is the
 * cell stored plainly. The two manager fields carry the open shared and array ranges from cell to
 * cell, and each row start drops ranges that do not cover that row. Auto-filter and chart objects
 * are built as calc types.
 */
package com.tf.calc.ctrl.filter.xlsx.reader;

import com.tf.base.Debug;
import com.tf.calc.doc.ArrayFormula;
import com.tf.calc.doc.AutoFilterManager;
import com.tf.calc.doc.CalcChartDoc;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.ErrorValues;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.CVWorksheetImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XlsxReadUtil;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVArrayFormula;
import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.SharedFormula;
import com.tf.cvcalc.doc.formula.CVFormulaGenerator;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WorksheetImporter extends CVWorksheetImporter {
    
    /**
     * Array formulas whose ranges cover the row being read: added by processArrayFormula, looked
     * up by joinToArrayFormula, pruned at each row start. Set in the constructor, so never null.
     */
    private AbstractFormulaManager activeArrayFormulaMgr;
    /**
     * Shared formulas, kept the same way: added by processSharedFormula and used by
     * joinToSharedFormula to derive tokens for the other cells of each range.
     */
    private AbstractFormulaManager activeSharedFormulaMgr;

    public WorksheetImporter(XMLPartImporter workbookImporter, 
                             CachedZipFile zipFile, 
                             String wsPath)
                             throws PartNotFoundException {
        super(workbookImporter, zipFile, wsPath);
        activeArrayFormulaMgr = new AbstractFormulaManager();
        activeSharedFormulaMgr = new AbstractFormulaManager();
    }
    
    protected CVAutoFilterManager createAutoFilterMgr(
            CVSheet sheet, CVRange afRange) {
        return new AutoFilterManager(sheet, afRange);
    }
    
    protected CVCalcChartDoc createChartDoc(CVSheet sheet){   
        return new CalcChartDoc(sheet);
    }
    
    protected void initTagActions() {
        // The base actions are set up first, so the two entries below are put after them under the
        // c and row keys.
        super.initTagActions();
        
        actions.put("c", new CellAction());
        actions.put("row", new Row());
    }
    
    /**
     * Finishes one c element; cellInfo, sheet and curRowIndex are read from inherited state.
     */
    class CellAction extends C {

        @Override
        public void end(String localName) throws SAXException {
            
            byte[] data = null;
            
            // A formula that fails to convert leaves data null, so the handlers below see no
            // tokens; the exception is printed only in debug mode.
            if(cellInfo.getFormula() != null) {
                try {
                    if(cellInfo.getRefRangeType() != null && cellInfo.getRefRangeType().equals("array")) {                     
                        data = getFormulaGenerator().generateArrayFormulas(cellInfo.getFormula(), true);
                    }
                    else {
                        data = getFormulaGenerator().generateCellFormulas(cellInfo.getFormula(), true);
                    }
                    
                } catch (Exception e) {
                    if(Debug.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            
            // Short-circuit order matters: joinToSharedFormula returns true for every shared cell,
            // so the array handlers only see other cells, and processArrayFormula runs before
            // joinToArrayFormula so a cell declaring a new array range is registered rather than
            // joined to an older one.
            if( processSharedFormula(cellInfo, data) ||
                    joinToSharedFormula(cellInfo) || 
                    processArrayFormula(cellInfo, data) ||
                    joinToArrayFormula(cellInfo) ) {  
            }
            else {
                setCellData(sheet, cellInfo, curRowIndex, data);
            }
        }
        
        /**
         * Handles a cell of type array: registers the range on the sheet and in
         * activeArrayFormulaMgr, and stores in the cell the reference tokens from
         * generateReferenceOfArrayFormula, while the formula tokens live in the ArrayFormula. Any
         * exception returns false, so the later handlers still get the cell.
         */
        private boolean processArrayFormula(Cell cell, byte[] data) {
            String areaType = cell.getRefRangeType();
            
            if(areaType == null || !areaType.equals("array")) {
                return false;
            }
            
            try {
                Sheet sheet = (Sheet) WorksheetImporter.this.sheet;
                // Cloned so the ArrayFormula does not share the Cell's range object.
                CVRange refRange = (CVRange)cell.getRefRange().clone();
                ArrayFormula formula = new ArrayFormula(sheet, refRange, data, (byte) 0);
                
                sheet.getArrayFormulaManager().add(formula);
                CVFormulaGenerator fGenerator = getFormulaGenerator();
                byte[] refData = fGenerator.generateReferenceOfArrayFormula(WorksheetImporter.this.sheet.getBook(), curRowIndex, cell.getCol());
                setCellData(WorksheetImporter.this.sheet, cell, curRowIndex, refData);
                
                activeArrayFormulaMgr.add(formula);
            } catch (Exception e) {
                if(Debug.isDebug()) {
                    e.printStackTrace();
                }
                return false;
            }
            return true;
        }
        
        /**
         * Handles the cell that declares a shared range (isRefRange true and type shared): it
         * keeps its own tokens and records the range with them for the later cells.
         */
        private boolean processSharedFormula(Cell cell, byte[] data) {
            if(!cell.isRefRange()) {
                return false;
            }
            String areaType = cell.getRefRangeType();
            
            if(!(areaType != null && areaType.equals("shared"))) {
                return false;
            }
           
            CVRange refRange = (CVRange)cell.getRefRange().clone();
            SharedFormula fFormula = new SharedFormula(refRange, data);
            setCellData(sheet, cell, curRowIndex, data);
           
            activeSharedFormulaMgr.add(fFormula);
            return true;
        }
        
        /**
         * Reached for shared cells that declare no range. Returns true even when no open range
         * covers the cell, and in that case stores nothing for it.
         */
        private boolean joinToSharedFormula(Cell cell) {
            String areaType = cell.getRefRangeType();
            
            if(!(areaType != null && areaType.equals("shared"))) {
                return false;
            }
            
            SharedFormula fFormula = (SharedFormula)activeSharedFormulaMgr.getAbstractFormula(curRowIndex, cell.getCol());
               
            if(fFormula != null) {
                byte[] b1 = fFormula.getFormula();
                if(b1 == null) {
                    setCellData(sheet, cell, curRowIndex, null);
                    return true;
                }
                // Copied so shifting references does not alter the tokens the SharedFormula keeps
                // for the other cells.
                byte[] b2 = new byte[b1.length];
                System.arraycopy(b1, 0, b2, 0, b1.length);
            
                int r = fFormula.getRange().getRow1();
                int c = fFormula.getRange().getCol1();
            
                // Shifts references by the distance from the range's first cell: with the range
                // starting at row 2, column 1 and this cell at row 5, column 3, the column offset
                // is 2 and the row offset 3, passed column first.
                CVFormulaModifier.copyRef(sheet.getBook(), b2, r, c, cell.getCol() - c, curRowIndex - r, false);
                setCellData(sheet, cell, curRowIndex, b2);
            }
            return true;
        }
        
        /**
         * Copies the tokens held at the range's first row and column, which the cast expects to be
         * a FormulaCell. For a range declared at that cell, these are the reference tokens set by
         * processArrayFormula.
         */
        private boolean joinToArrayFormula(Cell cell) {
            CVArrayFormula fFormula = (CVArrayFormula)activeArrayFormulaMgr.getAbstractFormula(curRowIndex, cell.getCol());
            
            if(fFormula != null) { 
                FormulaCell refCell = (FormulaCell)sheet.get(fFormula.getRange().getRow1(), 
                        fFormula.getRange().getCol1());
                
                byte[] b = new byte[refCell.getFormula().length];
                System.arraycopy(refCell.getFormula(), 0, b, 0, b.length);
                setCellData(sheet, cell, curRowIndex, b);
                return true;
            }        
            return false;
        }
        
        /**
         * Stores one cell according to its type attribute: absent or n means number, s a shared-string
         * index, b boolean, e error, str a formula string result. With formula tokens, the cached
         * result is stored beside them; without them, only the value is stored.
         */
        private void setCellData(CVSheet sheet, Cell cell, int row, byte[] data) {
            //numerical cell
            if(cell.getDataType() == null || cell.getDataType().equals("n")) {
                // A number cell with no value stores only its format index.
                if(cell.getCellValue() == null) {
                    sheet.setCellData(row, cell.getCol(), cell.getXfIndex());
                }
                else {
                    // A value that is not a number throws NumberFormatException, which end() does
                    // not catch.
                    double value = Double.parseDouble(cell.getCellValue());
                    
                    if(data == null) {
                        sheet.setCellData(row, cell.getCol(), value, cell.getXfIndex());
                    }
                    else {
                        // The cached result goes beside the tokens as the raw bits of the double.
                        sheet.setCellData(row, cell.getCol(), data, Double.doubleToRawLongBits(value), (byte) 0, cell.getXfIndex());
                    }
                }
            }
            //shared string
            else if(cell.getDataType().equals("s")) {
                if(data == null) {
                    // An s cell with neither tokens nor a value stores nothing;
                    // defaultStringChange() runs before the index is stored.
                    if(cell.getCellValue() != null){
                        defaultStringChange();
                        sheet.setCellData(row, cell.getCol(), cell.getSstIndex(), cell.getXfIndex());
                    }
                }
                else {
                    // With tokens, the raw value text is stored as the result text instead of a
                    // shared-string index.
                    sheet.setCellData(row, cell.getCol(), data, cell.getCellValue(), (byte) 0, cell.getXfIndex());
                }
            }
            else if(cell.getDataType().equals("b")) {
                if(data == null) {
                    boolean b = XlsxReadUtil.isTrue(cell.getCellValue());
                    sheet.setCellData(row, cell.getCol(), b, cell.getXfIndex());
                }
                else {
                    // The cached value is parsed as a number: "1" selects the first constant and
                    // any other number, such as "0", the second.
                    long l = Double.parseDouble(cell.getCellValue()) == 1 ? 0xffff000000010001L : 0xffff000000000001L;
                    sheet.setCellData(row, cell.getCol(), data, l, (byte) 0, cell.getXfIndex());
                }
                
            }
            else if(cell.getDataType().equals("e")){
                if(data == null) {
                    // Without tokens, the error text is mapped to a byte code by
                    // CVErr.getErrorType.
                    byte err = CVErr.getErrorType(cell.getCellValue()); 
                    sheet.setCellData(row, cell.getCol(), err, cell.getXfIndex());
                }
                else {
                    // Each of the six known error strings picks its own constant; any other text
                    // falls to the last one.
                    long l = (cell.getCellValue().equals(ErrorValues.getVALUEString()) ? 0xffff0000000f0002L : (
                                    cell.getCellValue().equals(ErrorValues.getDIVString()) ? 0xffff000000070002L : (
                                    		cell.getCellValue().equals(ErrorValues.getNAString()) ? 0xffff0000002a0002L : (
                                    				cell.getCellValue().equals(ErrorValues.getNAMEString()) ? 0xffff0000001d0002L : (
                                    						cell.getCellValue().equals(ErrorValues.getNULLString()) ? 0xffff000000000002L : (
                                    								cell.getCellValue().equals(ErrorValues.getNUMString()) ? 0xffff000000240002L : 0xffff000000170002L
                                    								))))));
                    sheet.setCellData(row, cell.getCol(), data, l, (byte) 0, cell.getXfIndex());
                }
            }
            else if(cell.getDataType().equals("str")) {
                if(data == null) {
                    // Without tokens, the text is resolved to an index in the book's shared-string
                    // table and that index is stored.
                    int sstIndex = sheet.getBook().getSSTIndex(cell.getCellValue());
                    sheet.setCellData(row, cell.getCol(), sstIndex, cell.getXfIndex());
                } 
                else {
                    // A missing value becomes the empty string, so the formula cell still gets
                    // result text.
                    String text = cell.getCellValue() != null ? cell.getCellValue() : "";
                    sheet.setCellData(row, cell.getCol(), data, text, (byte) 0, cell.getXfIndex());
                }
            }
        }
    }
    
    /**
     * Prunes the open formula ranges as each row element begins.
     */
    class Row extends CVWorksheetImporter.Row {
        
        private void removeUnnessaryAbstractFormula(AbstractFormulaManager mgr, int rowIndex) {
            // Removes each entry whose range does not contain rowIndex; i-- re-checks the same
            // index after a removal: with entries A and B where A is removed, B shifts to index 0
            // and is checked next instead of being skipped.
            for (int i = 0; i < mgr.size(); i++) {
                if(!mgr.getAbstractFormula(i).getRange().containsRow(rowIndex)) {
                    mgr.remove(i);
                    i--;
                }
            }
        }
        
        @Override
        public void start(String localName, Attributes attributes)
            throws SAXException {
            // Pruning runs after the base start and uses curRowIndex as it stands then, so later
            // join lookups see only ranges that cover that row.
            super.start(localName, attributes);
            
            removeUnnessaryAbstractFormula(activeArrayFormulaMgr, curRowIndex);
            removeUnnessaryAbstractFormula(activeSharedFormulaMgr, curRowIndex);
        }
    }
}
