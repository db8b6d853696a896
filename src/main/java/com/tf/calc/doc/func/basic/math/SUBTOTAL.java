package com.tf.calc.doc.func.basic.math;

import com.tf.base.Debug;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
import com.tf.calc.doc.func.basic.statistical.COUNT;
import com.tf.calc.doc.func.basic.statistical.COUNTA;
import com.tf.calc.doc.func.basic.statistical.MAX;
import com.tf.calc.doc.func.basic.statistical.MIN;
import com.tf.calc.doc.func.basic.statistical.STDEV;
import com.tf.calc.doc.func.basic.statistical.VAR;
import com.tf.calc.doc.func.standard.math.PRODUCT;
import com.tf.calc.doc.func.standard.statistical.STDEVP;
import com.tf.calc.doc.func.standard.statistical.VARP;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaInfoExtractor;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.cvcalc.doc.util.ParamConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * SUBTOTAL(function_num, ref1, ref2...)
 */
public class SUBTOTAL extends Function {

	/**
	 * Constructor. 
	 */
	public SUBTOTAL() {
		super();
		missArgPolicy = 1;
		missArg = MISS_ARG_AS_VALUE_ERR;
	    setparamDefIndex((byte) 82);
        setParamTypeIndex((byte) 4);
	}

	/**
	 * convert from range to double values.
	 */
	private final int rangeToDouble(double[] out,int outoff,
	                      final CVBook book,final int currentSheet,
	                      final CVRange range,
	                      boolean isTreatTextAsZero,boolean isSkipErr,
	                      boolean ignoreHidden,CVRange filterRange)
	                                              throws FunctionException{
		int row1 = range.getRow1();int row2 = range.getRow2();
		int col1 = range.getCol1();int col2 = range.getCol2();
		CVSheet sheet = book.getSheet(currentSheet);
		ICell cell = null;
		
		for(;row1 <= row2; row1++) {
			// A hidden row is skipped when hidden rows are ignored, or when it lies inside an
			// active autofilter range, so filtered-out rows are excluded for every function code.
			if(ignoreHidden || (filterRange != null && filterRange.containsRow(row1))) {
				if(sheet.isHiddenRow(row1)){					
					continue;
				}
			}
			for(int col = col1;col <= col2;col++) {
				try{
					cell = sheet.getCell(row1,col);
					if(cell.isErrorCell()){
						throw new FunctionException(CVErr.getErrorIndex(
						                                cell.getCellErrorData()));
					}
					if(cell.isNumericCell()){
						// Cells holding a SUBTOTAL formula are left out so that nested subtotals
						// are not counted twice.
						if(!cell.isFormulaCell()||
						   !CVFormulaInfoExtractor.isSubTotalFormula(book,
						                        ((FormulaCell)cell).getFormula())){														
						
							if(isTreatTextAsZero||!cell.isErrorCell()){
								out[outoff] = cell.getCellDoubleData();								
								outoff++;
							}else{
								if(isSkipErr) continue;
								out[outoff++] = 0d;
							}
						}
					}
				}catch(FunctionException e){
					throw e;
				}catch(Exception e){
					// skip cells whose value can't be read
				}
			}
		}
		// Returns the next free index in out, so the following range continues filling the same
		// buffer.
		return outoff;
	}

	/**
	 * convert from range to double values.
	 */
	private final double[] rangeToDoubleSeries(final CVBook book,final int currentSheet,
	                                final CVRange[] range,
	                                boolean isTreatTextAsZero,boolean isSkipErr,
	                                boolean ignoreHidden)
	                                     throws FunctionException{
		// Sized for every cell of every range, e.g. A1:A3 plus B1:B2 gives 5 slots; skipped cells
		// leave the tail unused.
		double[] out = new double[ParamConverter.getTotalSize(range,0,range.length - 1)];
		int outOff = 0;
		
		CVAutoFilterManager afmgr = book.getSheet(currentSheet).getAutoFilterManager();
		// Without an active autofilter there is no filter range, and only ignoreHidden decides
		// whether hidden rows are skipped.
		CVRange filterRange = (afmgr != null && afmgr.isActive()) ? 
				afmgr.getFilterRange() : null; 
		for(int p = 0;p < range.length;p++){
			outOff = rangeToDouble(out,outOff,book,currentSheet,range[p],isTreatTextAsZero,
			                         isSkipErr,ignoreHidden,filterRange);
		}		
		// Trimmed to the filled count so the statistical functions see only collected values, e.g.
		// 3 of the 5 slots above.
		double[] arr = new double[outOff];
		System.arraycopy(out, 0, arr, 0, outOff);
		return arr;
	}

	/**
	 * subTotal
	 */
	private final double subtotal(final CVBook xssfBook,final int sheetIndex,
	                      int functionNum,final CVRange[] range)
	                                                  throws FunctionException{
		double result = 0d;				
		
		boolean ignoreHidden = false;//by default hidden rows does not ignored.
		// Codes 101-111 run the same functions as 1-11 but also skip manually hidden rows, e.g.
		// 109 becomes 9 (SUM) with ignoreHidden set.
		if(functionNum>=101 && functionNum<=111){//idenfity if the hidden rows are ignored.
			ignoreHidden = true;
			functionNum = functionNum - 100;
		}
		try {									
			switch(functionNum){
				default:
					// the cells are still read so that their errors come first
					rangeToDoubleSeries(xssfBook,sheetIndex,
		                                            range,true,true,ignoreHidden);
					throw new FunctionException((byte) 2);
				case 1://AVERAGE
					result = AVERAGE.average(rangeToDoubleSeries(xssfBook,sheetIndex,
		                                            range,true,true,ignoreHidden));
					break;				
				case 2://COUNT
					// counts the numeric cells, honouring hidden rows
					result = rangeToDoubleSeries(xssfBook,sheetIndex,
		                                            range,false,true,ignoreHidden).length;
					break;					
				case 4://MAX
					result = MAX.max(rangeToDoubleSeries(xssfBook,sheetIndex,
                                            range,true,true,ignoreHidden));
					break;
				case 5://MIN
					result = MIN.min(rangeToDoubleSeries(xssfBook,sheetIndex,
                                            range,true,true,ignoreHidden));
					break;
				case 6://PRODUCT
					result = PRODUCT.product(rangeToDoubleSeries(xssfBook,sheetIndex,
                                            range,true,true,ignoreHidden));
					break;

				case 3://COUNTA
					// COUNTA also counts non-numeric cells, which the numeric series drops, so it
					// scans the sheet itself.
					result = COUNTA.countaForSubTotal(xssfBook.getSheet(sheetIndex), range, ignoreHidden);
					break;
				
				case 7://STDEV
					result = STDEV.stdev(rangeToDoubleSeries(xssfBook,sheetIndex,
                                            range,true,true,ignoreHidden));
					break;
				case 8://STDEVP
					result = STDEVP.stdevp(rangeToDoubleSeries(xssfBook,sheetIndex,
                                            range,true,true,ignoreHidden));
					break;
				case 9://SUM
					result = SUM.sum(rangeToDoubleSeries(xssfBook,sheetIndex,
                                            range,true,true,ignoreHidden));
					break;
				case 10://VAR
					result = VAR.var(rangeToDoubleSeries(xssfBook,sheetIndex,
                                            range,true,true,ignoreHidden));
					break;
				case 11://VARP
					result = VARP.varp(rangeToDoubleSeries(xssfBook,sheetIndex,
                                            range,true,true,ignoreHidden));
				}
		}catch(FunctionException e) {
			throw e;
		}		
		return result;
	}
	
	/**
	 * subTotal of status bar
	 */
	public final static double subtotalForStatusBar(final CVSheet sheet,
	                             final int functionNum,final CVRange[] range) {

		// Only codes 1-5 and 9 are supported here; any other code gives 0. Hidden rows and nested
		// subtotals are not excluded on this path.
		switch(functionNum){
			case 1://AVERAGE
				return 	AVERAGE.average(sheet, range);				
			case 2://COUNT
				return 	COUNT.count(sheet, range);				
			case 3://COUNTA
				return 	COUNTA.counta(sheet, range);				
			case 4://MAX
				return 	MAX.max(sheet, range);				
			case 5://MIN
				return 	MIN.min(sheet, range);				
			case 9://SUM
				return 	SUM.sum(sheet, range);								
		}

		return 0.0d;
	}
	
	/**
	 * SUBTOTAL depends on hidden rows, so it is recalculated when they change.
	 */
	public boolean HiddenDependentRecalc() {
		return true;
	}

	/**
	 * get the value of this function.
	 */
	protected final Object get(CVBook book,Object[] param,
	                       int currentSheet,int row,int col,
	                       int existRow,int existCol,
	                       byte option,boolean isArrayCalc)
	                       {

		Object funcResult = null;
		
		try {
			double functionNum = ParamConverter.typeToDouble(book,
			                        book.getOptions().is1904Date(), false, param[0]);
			int eval = intValue(functionNum);	
			//get vector range.
			List vectorRange = new ArrayList();
			// Arguments after function_num are flattened into one range list; a region adds each
			// of its references.
			for(int i=1;i<param.length;i++) {
				if(param[i] instanceof CVRegion){
					CVRegion reg = (CVRegion)param[i];
					for(int n = 0;n < reg.getRefCount();n++){
						vectorRange.add(reg.getRef(n));
					}
				}else{
					// Any reference argument that is not a range or region makes the whole result
					// error 3.
					if(!(param[i] instanceof CVRange)) {						
						return new CVErr((byte) 3);
					}
					vectorRange.add((CVRange)param[i]);
				}
			}
			CVRange[] range = new CVRange[vectorRange.size()];
			vectorRange.toArray(range);

			funcResult =  new Double(subtotal(book, currentSheet,eval,range));
		} catch (FunctionException e) {
			// Errors raised while reading cells or computing become the matching error value;
			// anything unexpected becomes error 2.
			funcResult = new CVErr(e.getErrorType());
		} catch (Throwable e) {
			if(Debug.isDebug()){
				e.printStackTrace();
			}			
			funcResult = new CVErr((byte) 2);
		}

		return funcResult;
	}
	
	/**
     * get array of parameters' classes.
     * 
     * @return array of parameters' classes.
     */
    public int[] getParamClasses() {
    	return paramClasses;
    }

    /**
     * get return class.
     * 
     * @return return class of this function.
     */
	public int getReturnClass() {
		return 1;
	} 
    
    /**
     * array of parameters' classes.
     */
    private static final int[] paramClasses = new int[] {
    	1,
    	6
    	};
}
